/*
 * Loads a vivo splash ad and shows it in a caller-supplied container. loadAndShowSplash stores the
 * container and listener, replaces any earlier splash object and starts a load; when the SDK hands
 * over the ad view, it replaces the container's contents. A skip or the end of the countdown hides
 * that view and tells the caller the splash closed, while failures and shows are forwarded as they
 * arrive.
 */
package com.evrimex.dev.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.evrimex.base.util.common.AppUtil;
import com.evrimex.base.util.common.ZyLog;
import com.evrimex.core.ovm.interf.IOVMADListener;
import com.evrimex.core.ovm.proxy.AOvmSplash;

public final class VivoNormalSplash extends AOvmSplash {
    private UnifiedVivoSplashAd splashAd;
    private FrameLayout container;
    private IOVMADListener iVivoSplashListener;
    /**
     * Passed to setFetchTimeout as the SDK's fetch timeout.
     */
    private static final int FETCH_TIME_OUT = 5;
    private View splashView;

    public VivoNormalSplash(String ovmSplashId) {
        super(ovmSplashId);
    }

    private final UnifiedVivoSplashAdListener listener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdShow() {
            if (iVivoSplashListener != null) {
                iVivoSplashListener.onAdShow();
            }
            ZyLog.showLog("VivoNormalSplash#onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            ZyLog.showError("SplashInstance#onAdFailed code:" + vivoAdError.getCode() +
                    ";msg:" + vivoAdError.getMsg());
            if (iVivoSplashListener != null) {
                iVivoSplashListener.onAdFail(vivoAdError.getCode(), vivoAdError.getMsg());
            }
        }

        @Override
        public void onAdReady(View view) {
            // The view is kept so close can hide it later.
            splashView = view;
            startRealShow();
            ZyLog.showLog("VivoNormalSplash#onAdReady");
        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdSkip() {
            // Skip and countdown end share one close path, so the caller gets a single onAdClose
            // for either.
            close();
        }

        @Override
        public void onAdTimeOver() {
            close();
        }

    };

    @Override
    public void loadAndShowSplash(Activity activity, FrameLayout container, IOVMADListener splashLoadListener) {
        iVivoSplashListener = splashLoadListener;
        this.container = container;
        // Destroys the previous splash before creating a new one, so a repeated call leaves only
        // one SDK splash alive.
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = new UnifiedVivoSplashAd(activity, listener, buildAdParams(activity));
        splashAd.loadAd();
        ZyLog.showLog("VivoNormalSplash#loadAndShowSplash");
    }

    private AdParams buildAdParams(Activity activity) {
        AdParams.Builder builder = new AdParams.Builder(placementId);
        builder.setFetchTimeout(FETCH_TIME_OUT);

        // 是否竖屏
        boolean vertical = AppUtil.isVertical(activity);

        // Orientation 1 is requested for portrait and 2 for landscape, based on the activity's
        // current orientation.
        if (vertical) {
            builder.setSplashOrientation(1);
        } else {
            builder.setSplashOrientation(2);
        }

        return builder.build();
    }

    private void startRealShow() {
        if (container != null && splashView != null) {
            // Clears the container first so only the ad view is shown in it.
            container.removeAllViews();
            container.addView(splashView);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // The object is destroyed but the field keeps the reference, so a later loadAndShowSplash
        // calls destroy on it again before replacing it.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    private void close() {
        if (splashView != null) {
            // The view is hidden, not removed; taking it out of the container is left to the
            // caller after onAdClose.
            splashView.setVisibility(View.GONE);
        }

        // 跳过或倒计时结束时通知关闭
        if (iVivoSplashListener != null) {
            iVivoSplashListener.onAdClose();
        }
    }
}
