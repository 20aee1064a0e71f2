// Stand-in for the vivo ad SDK's splash ad: a view labelled "Skip"; attaching it is the show,
// tapping it is the skip, and 3 s after the show the time is over.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoSplashAd {
    /**
     * This stub always ends the splash after this fixed 3 s and ignores the fetch timeout in the
     * AdParams, unlike the vivo SDK, whose splash length comes from the ad itself; onAdClick is
     * never called here.
     */
    private static final long SHOW_MILLIS = 3000L;

    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            if (!destroyed && listener != null) {
                listener.onAdTimeOver();
            }
        }
    };
    private boolean destroyed;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    /**
     * This stub answers before loadAd returns, unlike the vivo SDK, which fetches the splash over
     * the network within the fetch timeout set in the AdParams.
     */
    public void loadAd() {
        if (destroyed || listener == null) {
            return;
        }
        String positionId = params == null ? null : params.getPositionId();
        VivoAdError blank = AdParams.blankPositionError(positionId);
        if (blank != null) {
            listener.onAdFailed(blank);
            return;
        }
        TextView view = new TextView(activity);
        view.setText("Skip");
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (destroyed) {
                    return;
                }
                listener.onAdShow();
                handler.removeCallbacks(timeOver);
                handler.postDelayed(timeOver, SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> {
            if (!destroyed) {
                handler.removeCallbacks(timeOver);
                listener.onAdSkip();
            }
        });
        listener.onAdReady(view);
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacks(timeOver);
    }
}
