// Stand-in for the vivo ad SDK's native express (template) ad: loads answer at once with a
// VivoNativeExpressView.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd {
    private static final int ERROR_BLANK_POSITION_ID = 1;

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (listener == null) {
            return;
        }
        String positionId = params == null ? null : params.getPositionId();
        if (positionId == null || positionId.trim().isEmpty()) {
            listener.onAdFailed(new VivoAdError(ERROR_BLANK_POSITION_ID, "position id is blank"));
            return;
        }
        listener.onAdReady(new VivoNativeExpressView(activity, positionId, listener));
    }
}
