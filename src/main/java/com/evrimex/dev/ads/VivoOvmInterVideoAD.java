/*
 * Wraps a vivo unified interstitial video ad behind the AOvmInterAD contract. initSelf creates a
 * new SDK ad tied to the shared listener, realLoad requests a video, and showInterAd plays it on
 * the current activity. The listener keeps the inherited isFullScreenDisplay and isReady flags and
 * forwards show, close and failure events to the caller stored by showInterAd. A close reloads
 * through doReload. A failure schedules up to three delayed retries with growing waits.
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
 * Vivo 插屏广告-视频广告
 */

public final class VivoOvmInterVideoAD extends AOvmInterAD {

    /**
     * Caller of the current show; cleared in onAdClose so reload callbacks go nowhere.
     */
    private IOVMADListener iovmadListener;
    /**
     * Consecutive failures since the last onAdReady; it bounds the retry schedule.
     */
    private int retryCount = 0;
    private UnifiedVivoInterstitialAd vivoInterstitialAd;

    public VivoOvmInterVideoAD(String placementId) {
        super(placementId);
    }


    @Override
    public void initSelf() {
        // onDestroy nulls the reference, so the check below always passes and a new SDK ad is
        // built each time.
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
        if (vivoInterstitialAd != null) {
            // Uses the video load call; showInterAd pairs it with showVideoAd.
            vivoInterstitialAd.loadVideoAd();
        } else {
            ZyLog.showError("VivoInterVideoAD#load, vivo ad instance is null.");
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
        // Returns true unconditionally, so showInterAd checks only that an instance exists.
        return true;
    }


    @Override
    public void showInterAd(IOVMADListener listener) {
        // The caller's listener is stored before any check, so later show, close and failure
        // callbacks reach this caller.
        this.iovmadListener = listener;
        if (vivoInterstitialAd == null) {
            listener.onAdFail(Constants.ERR_CODE, "VivoInterVideoAD#showInterAd,vivo ad instance is null.");
            return;
        }
        if (!isInterAdReady()) {
            this.iovmadListener.onAdFail(Constants.ERR_CODE, "VivoInterVideoAD#showInterAd,vivo ad is not ready.");
            return;
        }
        // The video is shown on the activity currently held by wGameActivity.
        vivoInterstitialAd.showVideoAd(wGameActivity.get());
    }


    @Override
    public void doReload() {
        // Builds a new SDK ad and requests a video; onAdClose calls this after each play.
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
            // Stays true while the video is on screen; onAdClose and onAdFailed set it back to
            // false.
            isFullScreenDisplay = true;
            if (iovmadListener != null) {
                iovmadListener.onAdShow();
            }
        }

        @Override
        public void onAdClose() {
            isFullScreenDisplay = false;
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
            ZyLog.showError("VivoInterVideoAD#onAdFailed code:" + vivoAdError.getCode() + ";msg:" + vivoAdError.getMsg());
            // Clears the full-screen and ready flags.
            isFullScreenDisplay = false;
            isReady = false;
            if (iovmadListener != null) {
                iovmadListener.onAdFail(vivoAdError.getCode(), vivoAdError.getMsg());
            }
            // Worked example: the first failure has retryCount 0, waits 2^1 = 2 s and sets it to
            // 1; then waits are 4 s and 8 s; a fourth failure in a row sees retryCount 3 and
            // stops. The caller has already received onAdFail before this check.
            if (retryCount > 2) {
                ZyLog.showError("vivo inter video ad retry 3 times, but no available ad. stop!");
                return;
            }
            //  2，4，8 秒后重试
            long delayInter = TimeUnit.SECONDS.toMillis((long) Math.pow(2, retryCount + 1));
            retryHandler.sendEmptyMessageDelayed(0, delayInter);
            retryCount++;
        }
    };


}
