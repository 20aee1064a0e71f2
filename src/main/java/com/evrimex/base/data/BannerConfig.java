/*
 * Carries the FrameLayout a banner goes into, plus its width and height, which default to full
 * width and content height until setBannerSize changes both.
 */
package com.evrimex.base.data;

import android.widget.FrameLayout;

/**
 * Where a banner is shown, and at which size.
 */
public final class BannerConfig {

    private final FrameLayout container;
    private int bannerWidth = FrameLayout.LayoutParams.MATCH_PARENT;
    private int bannerHeight = FrameLayout.LayoutParams.WRAP_CONTENT;

    public BannerConfig(FrameLayout container) {
        this.container = container;
    }

    public FrameLayout getContainer() {
        return container;
    }

    /**
     * Both values are layout-param sizes: MATCH_PARENT, WRAP_CONTENT or a size in pixels.
     */
    public void setBannerSize(int width, int height) {
        bannerWidth = width;
        bannerHeight = height;
    }

    public int getBannerWidth() {
        return bannerWidth;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }
}
