/*
 * Adapts a vivo native express (template) ad so it can serve as a banner in the framework.
 * showBanner stores the config and listener and triggers a load; realLoad first tears down the
 * previous view, then creates and loads a new express ad. When the SDK delivers a view, it is
 * attached to the configured container on the UI thread at full width and wrapped height. Show,
 * fail and close callbacks are forwarded to the caller's listener each time they occur. Hiding and
 * destroying both remove and destroy the current view.
 */
package com.evrimex.dev.ads;

import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.evrimex.base.data.BannerConfig;
import com.evrimex.base.util.common.ZyLog;
import com.evrimex.base.util.ui.ViewUtil;
import com.evrimex.core.ovm.interf.IOVMADListener;
import com.evrimex.core.ovm.proxy.AOvmBanner;

/**
 * 横幅模板广告
 */
public final class VivoBannerNTemplateAD extends AOvmBanner {
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    /**
     * The view delivered by onAdReady; it is the object that is attached, removed and destroyed,
     * while nativeExpressAd only issues requests.
     */
    private VivoNativeExpressView nativeExpressView;
    private IOVMADListener iovmadListener;
    private BannerConfig mBannerConfig;

    private final UnifiedVivoNativeExpressAdListener loadCallback = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
            nativeExpressView = vivoNativeExpressView;
            // Attaching views must happen on the UI thread, and the SDK callback may not run
            // there.
            wGameActivity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startDisplayBanner();
                }
            });
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            ZyLog.showError("VivoBannerNTemplateAD#onAdFailed code:" + vivoAdError.getCode() +
                    ";msg:" + vivoAdError.getMsg());
            // Unlike the plain banner adapter, no retry is scheduled here; the caller decides what
            // happens after a failure.
            if (iovmadListener != null) {
                iovmadListener.onAdFail(vivoAdError.getCode(), vivoAdError.getMsg());
            }
        }

        @Override
        public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {

        }

        @Override
        public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
            if (iovmadListener != null) {
                iovmadListener.onAdShow();
            }
        }

        @Override
        public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
            // Removes and destroys the view before notifying, so the container is already empty
            // when the caller handles the close.
            onDestroy();
            if (iovmadListener != null) {
                iovmadListener.onAdClose();
            }
        }
    };

    public VivoBannerNTemplateAD(String ovmBannerId) {
        super(ovmBannerId);
    }

    @Override
    public void initSelf() {
    }

    private AdParams buildParams() {
        AdParams.Builder builder = new AdParams.Builder(placementId);
        // Passes a fixed video policy value to the SDK for this ad type.
        builder.setVideoPolicy(2);
        return builder.build();
    }

    @Override
    public void load() {
        realLoad();
    }

    @Override
    public void realLoad() {
        // Because onDestroy also nulls nativeExpressAd, the null check below is true on every load
        // and a new SDK object is built each time.
        onDestroy();
        // With no config there is no container to show into, so nothing is requested until
        // showBanner has run.
        if (mBannerConfig == null) {
            return;
        }

        if (nativeExpressAd == null) {
            nativeExpressAd = new UnifiedVivoNativeExpressAd(
                    wGameActivity.get(),
                    buildParams(),
                    loadCallback);
        }
        nativeExpressAd.loadAd();
    }

    @Override
    public void onDestroy() {
        if (nativeExpressView != null) {
            ViewUtil.removeFromParent(nativeExpressView);
            // The view is removed from its parent before destroy so the container holds no
            // reference to a destroyed view.
            nativeExpressView.destroy();
            nativeExpressView = null;
        }

        if (nativeExpressAd != null) {
            nativeExpressAd = null;
        }
    }

    @Override
    public boolean isBannerAdReady() {
        return true;
    }

    @Override
    public void showBanner(BannerConfig bannerConfig, IOVMADListener bannerAdListener) {
        iovmadListener = bannerAdListener;
        mBannerConfig = bannerConfig;
        load();
    }

    private void startDisplayBanner() {
        if (nativeExpressView == null || mBannerConfig == null) {
            return;
        }
        ViewUtil.removeFromParent(nativeExpressView);
        // Overwrites the caller's banner size on the shared config, so the layout params built
        // next are full width and content height.
        mBannerConfig.setBannerSize(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mBannerConfig.getContainer().addView(nativeExpressView, buildBannerLayoutParams(mBannerConfig));
    }

    @Override
    public void doReload() {
        load();
    }

    @Override
    public void hideBanner() {
        onDestroy();
    }
}
