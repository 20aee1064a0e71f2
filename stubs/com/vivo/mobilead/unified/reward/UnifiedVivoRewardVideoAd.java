// Stand-in for the vivo ad SDK's reward video ad: loads answer at once; a loaded ad shows as a
// dialog where "Watched" earns the reward and "Skip" does not, and is used up by showing it.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoRewardVideoAd {
    private static final int ERROR_NOT_LOADED = 2;

    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private boolean loaded;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    private String positionId() {
        return params == null ? null : params.getPositionId();
    }

    /**
     * This stub answers at once, failing only on a blank position id, unlike the vivo SDK, which
     * fetches the video over the network; no video plays, the Activity given to the constructor is
     * never kept, and onAdClick is never called.
     */
    public void loadAd() {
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

    public void showAd(Activity activity) {
        if (!loaded) {
            if (listener != null) {
                listener.onAdFailed(new VivoAdError(ERROR_NOT_LOADED, "ad not loaded"));
            }
            return;
        }
        loaded = false;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Reward video")
                .setMessage(positionId())
                .setCancelable(false)
                .create();
        dialog.setOnShowListener(d -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Watched", (d, which) -> {
            if (listener != null) {
                listener.onRewardVerify();
                listener.onAdClose();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Skip", (d, which) -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
        dialog.show();
    }
}
