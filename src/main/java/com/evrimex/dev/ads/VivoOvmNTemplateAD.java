/*
 * Loads a vivo native express (template) ad and places its view centered over the activity's
 * content frame. initSelf clears any previous view, builds the SDK ad and looks up the
 * android.R.id.content container. load requests an ad, and onAdReady hands over the view that
 * showNativeTemplateAd later attaches. A close removes the view and reloads. Failures are logged
 * and retried up to three times with growing delays; the caller's listener is not told of them.
 */
package com.evrimex.dev.ads;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.evrimex.base.data.Constants;
import com.evrimex.base.util.common.ZyLog;
import com.evrimex.base.util.ui.ViewUtil;
import com.evrimex.core.ovm.interf.IOVMADListener;
import com.evrimex.core.ovm.proxy.AOvmNTemplate;

import java.util.concurrent.TimeUnit;

public final class VivoOvmNTemplateAD extends AOvmNTemplate {

    /**
     * SDK ad created in initSelf; it delivers its view through loadCallback.
     */
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    /**
     * View from the latest onAdReady; null until a load succeeds.
     */
    private VivoNativeExpressView nativeExpressView;

    private IOVMADListener iovmadListener;
    /**
     * The activity's content frame, looked up in each initSelf; showNativeTemplateAd adds the ad
     * view to it.
     */
    private FrameLayout container;
    private int retryCount = 0;


    public VivoOvmNTemplateAD(String placementId) {
        super(placementId);
    }


    @Override
    public void initSelf() {
        // Destroys, detaches and drops the old express view; the next onAdReady brings a new one.
        onDestroy();
        if (nativeExpressAd == null) {
            nativeExpressAd = new UnifiedVivoNativeExpressAd(wGameActivity.get(), buildParams(), loadCallback);
        }
        container = wGameActivity.get().findViewById(android.R.id.content);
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
        if (nativeExpressAd != null) {
            nativeExpressAd.loadAd();
        } else {
            ZyLog.showError("VivoNativeTemplateAD#realLoad native ad is null.");
            // A missing ad triggers initSelf here, but no load follows in this call, so the ad is
            // only requested on a later load.
            initSelf();
        }
    }

    @Override
    public void onDestroy() {
        if (nativeExpressView != null) {
            // The view is destroyed before it is detached and its reference dropped.
            nativeExpressView.destroy();
            ViewUtil.removeFromParent(nativeExpressView);
            nativeExpressView = null;
        }
        if (nativeExpressAd != null) {
            nativeExpressAd = null;
        }
    }


    @Override
    public boolean isNativeTemplateAdReady() {
        return true;
    }

    @Override
    public void showNativeTemplateAd(IOVMADListener listener) {
        this.iovmadListener = listener;
        if (nativeExpressAd == null) {
            listener.onAdFail(Constants.ERR_CODE, "VivoNativeTemplateAD#showNativeTemplateAd ad is null.");
            return;
        }
        // The view exists only after onAdReady, so a show before the first load completes fails
        // here.
        if (nativeExpressView == null) {
            listener.onAdFail(Constants.ERR_CODE, "VivoNativeTemplateAD#showNativeTemplateAd ad view is null.");
            return;
        }
        if (!isNativeTemplateAdReady()) {
            this.iovmadListener.onAdFail(Constants.ERR_CODE, "VivoNativeTemplateAD#showNativeTemplateAd ad is not ready.");
            return;
        }

        // Detaches the view from any earlier parent first, because Android's addView throws
        // IllegalStateException for a child that still has a parent.
        ViewUtil.removeFromParent(nativeExpressView);

        // 广告视图居中显示
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT keeps the ad at its own size inside the frame.
        layoutParams.gravity = Gravity.CENTER;
        container.addView(nativeExpressView, layoutParams);
    }


    @Override
    public void doReload() {
        initSelf();
        load();
    }


    private final UnifiedVivoNativeExpressAdListener loadCallback = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView view) {
            // This view is the one showNativeTemplateAd adds. It is kept until onDestroy drops it.
            nativeExpressView = view;
            isReady = true;
            retryCount = 0;
        }

        @Override
        public void onAdClick(VivoNativeExpressView view) {

        }

        @Override
        public void onAdShow(VivoNativeExpressView view) {
            isFullScreenDisplay = true;
            if (iovmadListener != null) {
                iovmadListener.onAdShow();
            }
        }

        @Override
        public void onAdClose(VivoNativeExpressView view) {
            isFullScreenDisplay = false;
            // Takes the view off screen before doReload, whose initSelf then destroys and drops
            // it.
            ViewUtil.removeFromParent(nativeExpressView);
            if (iovmadListener != null) {
                iovmadListener.onAdClose();
            }
            doReload();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            ZyLog.showError("VivoNativeTemplateAD#onAdFailed code:" + vivoAdError.getCode() + ";msg:" + vivoAdError.getMsg());
            isFullScreenDisplay = false;
            isReady = false;
            // The caller is not notified here. Worked example: retryCount 0 gives a 2 s wait, then
            // 4 s, then 8 s; a fourth consecutive failure sees 3 and stops.
            if (retryCount > 2) {
                ZyLog.showError("VivoNativeTemplateAD#retry 3 times, but no available ad. stop!");
                return;
            }
            long delayInter = TimeUnit.SECONDS.toMillis((long) Math.pow(2, retryCount + 1));
            retryHandler.sendEmptyMessageDelayed(0, delayInter);
            retryCount++;
        }
    };

}
