/*
 * Shows a vivo floating icon ad on demand. show stores the caller and starts a load. realLoad
 * destroys any previous icon ad and creates a new one. When the SDK reports the ad ready, display
 * runs on the UI thread and shows it on the current activity. Show, close and failure events go to
 * the stored callback, and no retry is attempted.
 */
package com.evrimex.dev.ads;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.evrimex.base.util.common.ZyLog;
import com.evrimex.core.ovm.interf.IOVMADListener;
import com.evrimex.core.ovm.proxy.AOvmNativeRefreshAD;

public class VivoRefreshIconAD extends AOvmNativeRefreshAD {

    /**
     * Caller from the latest show; realLoad does nothing while it is null.
     */
    private IOVMADListener callback;
    private UnifiedVivoFloatIconAd vivoFloatIconAd;

    public VivoRefreshIconAD(String placementId) {
        super(placementId);
    }

    @Override
    public void initSelf() {
    }

    private AdParams buildParams() {
        return new AdParams.Builder(placementId)
                .setVideoPolicy(2)
                .build();
    }

    @Override
    public void load() {
        realLoad();
    }

    @Override
    public void realLoad() {
        // A load before any show does nothing, because only show supplies the callback.
        if (callback == null) {
            return;
        }
        // onDestroy destroys and nulls the old ad, so every load builds a new SDK instance.
        onDestroy();
        if (vivoFloatIconAd == null) {
            vivoFloatIconAd = new UnifiedVivoFloatIconAd(wGameActivity.get(), buildParams(), loadListener);
        }
        vivoFloatIconAd.loadAd();
    }

    @Override
    public void onDestroy() {
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
            vivoFloatIconAd = null;
        }
    }

    @Override
    public void show(IOVMADListener callback) {
        this.callback = callback;
        load();
    }

    /**
     * Runs after onAdReady on the UI thread and re-checks the instance, which onDestroy may have
     * dropped by then.
     */
    private void display() {
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.showAd(wGameActivity.get());
        }
    }

    /**
     * 广告相关回调
     */
    private final UnifiedVivoFloatIconAdListener loadListener = new UnifiedVivoFloatIconAdListener() {

        @Override
        public void onAdShow() {
            if (callback != null) {
                callback.onAdShow();
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            ZyLog.showError("VivoRefreshIconAD#onAdFailed code:" + vivoAdError.getCode() + ";msg:" + vivoAdError.getMsg());
            if (callback != null) {
                callback.onAdFail(vivoAdError.getCode(), vivoAdError.getMsg());
            }
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdClose() {
            if (callback != null) {
                callback.onAdClose();
            }
        }

        @Override
        public void onAdReady() {
            ZyLog.showLog("VivoRefreshIconAD#onAdReady");
            // runOnUiThread runs display immediately if already on the UI thread, otherwise posts
            // it there.
            wGameActivity.get().runOnUiThread(VivoRefreshIconAD.this::display);
        }
    };

}
