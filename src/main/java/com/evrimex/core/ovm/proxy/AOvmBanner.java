/*
 * Abstract banner ad built on AOvmAD. Subclasses report whether they are ready, show into a
 * BannerConfig's container with a listener, hide and reload. They can reuse
 * buildBannerLayoutParams to place the banner at the bottom centre.
 */
package com.evrimex.core.ovm.proxy;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.evrimex.base.data.BannerConfig;
import com.evrimex.core.ovm.interf.IOVMADListener;

public abstract class AOvmBanner extends AOvmAD {

    public AOvmBanner(String placementId) {
        super(placementId);
    }

    public abstract boolean isBannerAdReady();

    public abstract void showBanner(BannerConfig bannerConfig, IOVMADListener bannerAdListener);

    public abstract void hideBanner();

    public abstract void doReload();

    /** The config's size, at the bottom centre of its container. */
    protected FrameLayout.LayoutParams buildBannerLayoutParams(BannerConfig bannerConfig) {
        // Width and height pass straight from the config, so a MATCH_PARENT or WRAP_CONTENT value
        // there reaches the layout unchanged.
        return new FrameLayout.LayoutParams(bannerConfig.getBannerWidth(), bannerConfig.getBannerHeight(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
}
