/*
 * Drives a vivo rewarded video ad and reports its outcome to one caller listener per play.
 * initSelf creates the SDK object, load resets the reward flag and requests an ad, and the
 * listener's onAdReady marks it ready and, in fast-show mode, plays it at once. A play ends in
 * onAdClose, which reports success only if onRewardVerify fired during it, then drops the listener
 * and rebuilds and reloads the ad for the next play. Failures are retried with growing delays, up
 * to three times in a row.
 */
package com.evrimex.dev.ads;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.evrimex.base.data.Constants;
import com.evrimex.base.util.common.ZyLog;
import com.evrimex.core.ovm.interf.IOVMADListener;
import com.evrimex.core.ovm.proxy.AOvmGameReward;

import java.util.concurrent.TimeUnit;

public class VivoGameReward extends AOvmGameReward {
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    /**
     * Consecutive failures since the last successful load; reset in onAdReady.
     */
    private int retryCount = 0;
    // 加载就绪后立即展示
    private boolean fastShow = false;
    // 当前次播放是否需要回传
    private boolean shouldRewardCallback = false;
    private IOVMADListener iovmadListener;
    private final UnifiedVivoRewardVideoAdListener listener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            isReady = true;
            retryCount = 0;
            if (fastShow) {
                fastShow = false;
                // showAd needs the activity and is run on the UI thread because the ready callback
                // may arrive elsewhere.
                wGameActivity.get().runOnUiThread(() -> vivoRewardVideoAd.showAd(wGameActivity.get()));
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            ZyLog.showError("VivoGameRewardAD#onAdFailed code:" + vivoAdError.getCode() +
                    ";msg:" + vivoAdError.getMsg());
            isFullScreenDisplay = false;
            isReady = false;
            if (iovmadListener != null) {
                iovmadListener.onAdFail(vivoAdError.getCode(), vivoAdError.getMsg());
            }

            // retryCount counts from 0, so three retries are scheduled before this stops: after 2,
            // 4 and 8 seconds.
            if (retryCount > 2) {
                ZyLog.showError("game reward ad retry 3 times, but no available ad. stop!");
                return;
            }

            // Exponential backoff: with retryCount 1, delay is 2^2 = 4 seconds, 4000 ms.
            long delayTime = (long) Math.pow(2, retryCount + 1);
            long delayMillis = TimeUnit.SECONDS.toMillis(delayTime);
            retryHandler.sendEmptyMessageDelayed(0, delayMillis);
            retryCount++;
        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdShow() {
            if (iovmadListener != null) {
                iovmadListener.onAdShow();
            }
            isFullScreenDisplay = true;
        }

        @Override
        public void onAdClose() {
            isFullScreenDisplay = false;
            if (iovmadListener != null) {
                if (shouldRewardCallback) {
                    iovmadListener.onAdClose();
                } else {
                    // Without a verified reward the close is reported as a failure with the
                    // message "skip", so the caller grants nothing.
                    iovmadListener.onAdFail(11259615, "skip");
                }
                // The play is over for this caller; the reload's callbacks reach no one.
                iovmadListener = null;
            }
            // 关闭后，请求新广告
            doReload();
        }

        @Override
        public void onRewardVerify() {
            // Set during the play; read when that play closes, and cleared only by the next load.
            shouldRewardCallback = true;
        }
    };

    public VivoGameReward(String ovmRewardId) {
        super(ovmRewardId);
    }

    @Override
    public void initSelf() {
        // Drops the previous SDK object so each cycle starts from a new one; the old one is not
        // otherwise released here.
        onDestroy();

        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(
                wGameActivity.get(),
                buildParams(),
                listener
        );
    }

    private AdParams buildParams() {
        AdParams.Builder builder = new AdParams.Builder(placementId);
        return builder.build();
    }

    @Override
    public void load() {
        // Each new request starts with no reward earned, so a play cannot inherit the previous
        // one's verification.
        shouldRewardCallback = false;
        realLoad();
    }

    @Override
    public void realLoad() {
        if (vivoRewardVideoAd != null) {
            vivoRewardVideoAd.loadAd();
        } else {
            ZyLog.showError("VivoGameRewardAD#realLoad reward ad is null.");
        }
    }

    @Override
    public void onDestroy() {
        if (vivoRewardVideoAd != null) {
            vivoRewardVideoAd = null;
        }
    }

    @Override
    public boolean isGameRewardAdReady() {
        return true;
    }

    @Override
    public void showGameRewardAD(IOVMADListener rewardAdListener) {
        iovmadListener = rewardAdListener;

        // With no ad object the caller is failed immediately; initSelf then builds one but does
        // not load it, so a later load or reload is still needed.
        if (vivoRewardVideoAd == null) {
            rewardAdListener.onAdFail(Constants.ERR_CODE, "reward ad is null");
            initSelf();
            return;
        }

        if (!isGameRewardAdReady()) {
            iovmadListener.onAdFail(Constants.ERR_CODE, "reward ad is not ready");
            return;
        }

        vivoRewardVideoAd.showAd(wGameActivity.get());
    }

    @Override
    public void fastShowAd() {
        // No caller listener is kept, so this automatic play's show, close and fail events are not
        // forwarded to anyone.
        fastShow = true;
        iovmadListener = null;
        initSelf();
        load();
    }

    @Override
    public void doReload() {
        // Builds a new SDK object before loading, the same order onAdClose relies on for the next
        // play.
        initSelf();
        load();
    }
}
