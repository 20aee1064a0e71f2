/*
 * Wraps a vivo unified interstitial image ad behind the AOvmInterAD contract. initSelf builds a
 * fresh SDK ad bound to the shared listener, load asks it for an ad, and showInterAd stores the
 * caller's IOVMADListener and then shows the ad. The SDK listener turns show, close and failure
 * events into calls on that stored caller. A close starts doReload, and a failure schedules up to
 * three delayed retries on the inherited retryHandler. initSelf must run before load or
 * showInterAd, since both need the SDK instance.
 */
package com.evrimex.dev.ads;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.evrimex.base.data.Constants;
import com.evrimex.base.util.common.ZyLog;
import com.evrimex.core.ovm.interf.IOVMADListener;
import com.evrimex.core.ovm.proxy.AOvmInterAD;

import java.util.concurrent.TimeUnit;

/**
 * Vivo ovm 插屏广告-图片广告
 */

public final class VivoOvmInterPictureAD extends AOvmInterAD {

    /**
     * Caller of the current show; set by showInterAd and cleared in onAdClose.
     */
    private IOVMADListener iovmadListener;
    /**
     * Consecutive load failures since the last onAdReady, which resets it to 0.
     */
    private int retryCount = 0;
    private UnifiedVivoInterstitialAd vivoInterstitialAd;

    public VivoOvmInterPictureAD(String placementId) {
        super(placementId);
    }


    @Override
    public void initSelf() {
        // onDestroy leaves the reference null, so the check below always passes and every call
        // creates a new SDK ad.
        onDestroy();
        if (vivoInterstitialAd == null) {
            vivoInterstitialAd = new UnifiedVivoInterstitialAd(wGameActivity.get(), buildParams(), listener);
        }
    }


    private AdParams buildParams() {
        return new AdParams.Builder(placementId).build();
    }

    @Override
    public void load() {
        realLoad();
    }

    @Override
    public void realLoad() {
        // Without a prior initSelf the instance is null, so only an error is logged and no retry
        // is scheduled.
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.loadAd();
        } else {
            ZyLog.showError("VivoInterPictureAD#load, vivo ad instance is null.");
        }
    }

    @Override
    public void onDestroy() {
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd = null;
        }
    }

    /**
     * 插屏是否已经准备好，可以显示。
     *
     * @return 是否准备好
     */
    @Override
    public boolean isInterAdReady() {
        // Returns true unconditionally, so showInterAd rejects only a missing instance.
        return true;
    }


    @Override
    public void showInterAd(IOVMADListener listener) {
        this.iovmadListener = listener;
        if (vivoInterstitialAd == null) {
            listener.onAdFail(Constants.ERR_CODE, "VivoInterPictureAD#showInterAd,vivo ad instance is null.");
            return;
        }
        if (!isInterAdReady()) {
            this.iovmadListener.onAdFail(Constants.ERR_CODE, "VivoInterPictureAD#showInterAd,vivo ad is not ready.");
            return;
        }
        vivoInterstitialAd.showAd();
    }


    @Override
    public void doReload() {
        // Replaces the SDK instance and loads again; onAdClose calls this so the next show has a
        // new ad.
        initSelf();
        load();
    }

    /**
     * 广告回调
     */
    private final UnifiedVivoInterstitialAdListener listener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            isReady = true;
            retryCount = 0;
        }

        @Override
        public void onAdShow() {
            if (iovmadListener != null) {
                iovmadListener.onAdShow();
            }
        }

        @Override
        public void onAdClose() {
            if (iovmadListener != null) {
                iovmadListener.onAdClose();
            }
            // The play is over for this caller; the reload's callbacks reach no one.
            iovmadListener = null;
            doReload();
        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            ZyLog.showError("VivoInterPictureAD#onAdFailed code:" + vivoAdError.getCode() + ";msg:" + vivoAdError.getMsg() + ";placement:" + placementId);
            isReady = false;
            if (iovmadListener != null) {
                iovmadListener.onAdFail(vivoAdError.getCode(), vivoAdError.getMsg());
            }
            // The caller is told of each failure before this check. Worked example: the first
            // failure has retryCount 0, waits 2^1 = 2 s and sets it to 1; the next failures wait 4
            // s and then 8 s; a fourth failure in a row finds retryCount 3 and stops.
            if (retryCount > 2) {
                ZyLog.showError("vivo inter pic ad retry 3 times, but no available ad. stop!");
                return;
            }
            //  2，4，8 秒后重试
            long delayInter = TimeUnit.SECONDS.toMillis((long) Math.pow(2, retryCount + 1));
            retryHandler.sendEmptyMessageDelayed(0, delayInter);
            retryCount++;
        }
    };


}
