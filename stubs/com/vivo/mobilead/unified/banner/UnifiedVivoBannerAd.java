// Stand-in for the vivo ad SDK's banner ad: a plain TextView labelled with the position id;
// attaching it is the show, tapping it is the close.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd {
    private static final String TAG = "UnifiedVivoBannerAd";

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /**
     * This stub answers with onAdReady or onAdFailed before loadAd returns and only logs the
     * refresh interval, unlike the vivo SDK, which fetches the ad over the network and calls back
     * later; no tap here ever gives onAdClick.
     */
    public void loadAd() {
        String positionId = params == null ? null : params.getPositionId();
        int refresh = params == null ? 0 : params.getRefreshIntervalSeconds();
        Log.d(TAG, "loadAd position id: " + positionId + ", refresh interval: " + refresh + " s");
        if (destroyed || listener == null) {
            return;
        }
        VivoAdError blank = AdParams.blankPositionError(positionId);
        if (blank != null) {
            listener.onAdFailed(blank);
            return;
        }
        TextView view = new TextView(activity);
        view.setText(positionId);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!destroyed) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> {
            if (!destroyed) {
                listener.onAdClose();
            }
        });
        listener.onAdReady(view);
    }

    public void destroy() {
        destroyed = true;
    }
}
