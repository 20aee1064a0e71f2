// Stand-in for the vivo ad SDK's interstitial (picture or video) ad: loads answer at once; a
// loaded ad shows as a dialog and is used up by showing it.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoInterstitialAd {
    private static final int ERROR_NOT_LOADED = 2;

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private boolean loaded;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /**
     * This stub answers at once, failing only on a blank position id, unlike the vivo SDK, which
     * fetches the ad over the network; loadVideoAd does the same, and nothing here ever calls
     * onAdClick.
     */
    public void loadAd() {
        load();
    }

    public void loadVideoAd() {
        load();
    }

    public void showAd() {
        show(activity);
    }

    public void showVideoAd(Activity activity) {
        show(activity);
    }

    private String positionId() {
        return params == null ? null : params.getPositionId();
    }

    private void load() {
        String positionId = positionId();
        VivoAdError blank = AdParams.blankPositionError(positionId);
        if (blank != null) {
            loaded = false;
            if (listener != null) {
                listener.onAdFailed(blank);
            }
            return;
        }
        loaded = true;
        if (listener != null) {
            listener.onAdReady();
        }
    }

    private void show(Activity host) {
        if (!loaded) {
            if (listener != null) {
                listener.onAdFailed(new VivoAdError(ERROR_NOT_LOADED, "ad not loaded"));
            }
            return;
        }
        loaded = false;
        AlertDialog dialog = new AlertDialog.Builder(host)
                .setTitle("Ad")
                .setMessage(positionId())
                .setCancelable(false)
                .create();
        dialog.setOnShowListener(d -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Close", (d, which) -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
        dialog.show();
    }
}
