/*
 * Wraps the vivo unified banner SDK as a banner adapter for the surrounding ad framework.
 * showBanner stores the container config and caller listener, then load and realLoad tear down any
 * previous banner and request a fresh one. The SDK's onAdReady hands back a view, which is
 * attached to the configured container on the UI thread. SDK callbacks are forwarded to the
 * caller's listener, but the show and fail events are forwarded only once per showBanner call. A
 * close from the SDK, hideBanner and onDestroy all drop both the view and the SDK object.
 */
package com.evrimex.dev.ads;

import android.view.View;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.evrimex.base.data.BannerConfig;
import com.evrimex.base.util.common.ZyLog;
import com.evrimex.base.util.ui.ViewUtil;
import com.evrimex.core.ovm.interf.IOVMADListener;
import com.evrimex.core.ovm.logic.BannerStrategy;
import com.evrimex.core.ovm.model.OvmPlanBannerBean;
import com.evrimex.core.ovm.proxy.AOvmBanner;

public final class VivoBannerAD extends AOvmBanner {
    /**
     * Rebuilt on every realLoad and destroyed in onDestroy, so at most one SDK banner is alive at
     * a time.
     */
    private UnifiedVivoBannerAd vivoBannerAd;
    private View bannerAdView;
    private IOVMADListener iBannerAdListener;
    private BannerConfig mBannerConfig;
    /**
     * Set by showBanner and cleared by the first show or fail that follows, so repeat shows from
     * the SDK's own refresh cycle are not reported as new shows.
     */
    private boolean isInvokeShowBanner = false;

    private final UnifiedVivoBannerAdListener vbCallback = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            ZyLog.showLog("vivo banner show callback");
            if (iBannerAdListener != null && isInvokeShowBanner) {
                isInvokeShowBanner = false;
                iBannerAdListener.onAdShow();
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            ZyLog.showError("VivoBannerAD#onAdFailed code:" + vivoAdError.getCode() +
                    ";msg:" + vivoAdError.getMsg());
            if (iBannerAdListener != null && isInvokeShowBanner) {
                isInvokeShowBanner = false;
                iBannerAdListener.onAdFail(vivoAdError.getCode(), vivoAdError.getMsg());
            }
            // Fires on every failure, including refresh failures that the flag above keeps from
            // the listener; what message 0 does is up to the inherited retryHandler.
            retryHandler.sendEmptyMessageDelayed(0, 10000);
        }

        @Override
        public void onAdReady(View view) {
            bannerAdView = view;
            // The callback may arrive off the UI thread, and views may only be attached on it.
            wGameActivity.get().runOnUiThread(() -> startDisplayBanner());
        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdClose() {
            // Tear down first so the container is empty before the caller hears of the close.
            onDestroy();
            if (iBannerAdListener != null) {
                iBannerAdListener.onAdClose();
            }
        }
    };

    public VivoBannerAD(String ovmBannerId) {
        super(ovmBannerId);
        ZyLog.showLog("VivoBannerAD#placementId:" + ovmBannerId);
    }

    @Override
    public void initSelf() {
    }

    /**
     * The refresh interval comes from the strategy's current target, or 30 seconds when no target
     * is set.
     */
    private AdParams build() {
        AdParams.Builder builder = new AdParams.Builder(placementId);
        OvmPlanBannerBean bannerBean = BannerStrategy.strategy().getTarget();
        if (bannerBean != null)
            builder.setRefreshIntervalSeconds(bannerBean.getRefresh_time());
        else
            builder.setRefreshIntervalSeconds(30);
        return builder.build();
    }

    @Override
    public void load() {
        realLoad();
    }

    @Override
    public void realLoad() {
        // Clearing the old view and SDK object first keeps a reload from leaving two banners in
        // the container.
        onDestroy();

        // mBannerConfig is set only by showBanner, so load or doReload before any showBanner logs
        // and requests nothing.
        if (mBannerConfig != null) {
            vivoBannerAd = new UnifiedVivoBannerAd(wGameActivity.get(), build(), vbCallback);
            vivoBannerAd.loadAd();
        } else {
            ZyLog.showLog("vivo banner ad real load failed, vivo banner config not initialize.");
        }
    }

    @Override
    public boolean isBannerAdReady() {
        // Reports ready without checking, because a banner is loaded on demand inside showBanner.
        return true;
    }

    @Override
    public void showBanner(BannerConfig bannerConfig, IOVMADListener bannerAdListener) {
        mBannerConfig = bannerConfig;
        iBannerAdListener = bannerAdListener;
        isInvokeShowBanner = true;
        load();
    }

    /**
     * A View can have only one parent, so it is detached from any previous container before being
     * added; a null view or container just logs.
     */
    private void startDisplayBanner() {
        if (bannerAdView != null && mBannerConfig.getContainer() != null) {
            ViewUtil.removeFromParent(bannerAdView);
            mBannerConfig.getContainer().addView(bannerAdView, buildBannerLayoutParams(mBannerConfig));
        } else {
            ZyLog.showError("VivoBannerAD#startDisplayBanner,banner view is null.");
        }
    }

    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            ViewUtil.removeFromParent(bannerAdView);
            bannerAdView = null;
        }

        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
            vivoBannerAd = null;
        }
    }

    @Override
    public void hideBanner() {
        onDestroy();
    }

    @Override
    public void doReload() {
        load();
    }
}
