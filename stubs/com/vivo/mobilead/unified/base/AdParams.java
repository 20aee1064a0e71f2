// Stand-in for the vivo ad SDK's ad request parameters: the values its builder was given.
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String positionId;
    /**
     * The fetch timeout, splash orientation, refresh interval and video policy are stored, but
     * only the refresh interval is read, and only to be logged by the banner stub.
     */
    private final int fetchTimeout;
    private final int splashOrientation;
    private final int refreshIntervalSeconds;
    private final int videoPolicy;

    private AdParams(Builder builder) {
        positionId = builder.positionId;
        fetchTimeout = builder.fetchTimeout;
        splashOrientation = builder.splashOrientation;
        refreshIntervalSeconds = builder.refreshIntervalSeconds;
        videoPolicy = builder.videoPolicy;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getRefreshIntervalSeconds() {
        return refreshIntervalSeconds;
    }

    /** The load error of a blank position id, or null when there is an id. */
    public static VivoAdError blankPositionError(String positionId) {
        // The blank-id check and its error code 1 belong to this stub alone; every load in these
        // stubs fails on this check and on nothing else.
        return positionId == null || positionId.trim().isEmpty() ? new VivoAdError(1, "position id is blank") : null;
    }

    public static class Builder {
        private final String positionId;
        private int fetchTimeout;
        private int splashOrientation;
        private int refreshIntervalSeconds;
        private int videoPolicy;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setSplashOrientation(int splashOrientation) {
            this.splashOrientation = splashOrientation;
            return this;
        }

        public Builder setRefreshIntervalSeconds(int refreshIntervalSeconds) {
            this.refreshIntervalSeconds = refreshIntervalSeconds;
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            this.videoPolicy = videoPolicy;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
