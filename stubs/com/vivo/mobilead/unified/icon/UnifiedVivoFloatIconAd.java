// Stand-in for the vivo ad SDK's float icon ad: a small "AD" label laid over the activity's
// content; tapping it removes it and is the close.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoFloatIconAd {
    private static final int ERROR_NOT_LOADED = 2;
    private static final int ICON_SIZE_DP = 48;

    private final AdParams params;
    private final UnifiedVivoFloatIconAdListener listener;
    private boolean loaded;
    private boolean destroyed;
    private View iconView;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    /**
     * This stub answers before loadAd returns, failing only on a blank position id, unlike the
     * vivo SDK, which loads the icon over the network; the Activity given to the constructor is
     * never kept, and onAdClick is never called.
     */
    public void loadAd() {
        if (destroyed || listener == null) {
            return;
        }
        String positionId = params == null ? null : params.getPositionId();
        VivoAdError blank = AdParams.blankPositionError(positionId);
        if (blank != null) {
            loaded = false;
            listener.onAdFailed(blank);
            return;
        }
        loaded = true;
        listener.onAdReady();
    }

    public void showAd(Activity activity) {
        if (destroyed || listener == null) {
            return;
        }
        ViewGroup content = activity == null ? null : activity.findViewById(android.R.id.content);
        if (!loaded || content == null) {
            listener.onAdFailed(new VivoAdError(ERROR_NOT_LOADED, "ad not loaded"));
            return;
        }
        removeIcon();
        TextView view = new TextView(activity);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> {
            removeIcon();
            if (!destroyed) {
                listener.onAdClose();
            }
        });
        int size = Math.round(ICON_SIZE_DP * activity.getResources().getDisplayMetrics().density);
        content.addView(view, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        iconView = view;
        listener.onAdShow();
    }

    public void destroy() {
        destroyed = true;
        removeIcon();
    }

    private void removeIcon() {
        if (iconView != null && iconView.getParent() instanceof ViewGroup) {
            ((ViewGroup) iconView.getParent()).removeView(iconView);
        }
        iconView = null;
    }
}
