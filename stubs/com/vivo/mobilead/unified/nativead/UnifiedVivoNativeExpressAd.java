// Stand-in for the vivo ad SDK's native express (template) ad: loads answer at once with a
// VivoNativeExpressView.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd {

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /**
     * This stub hands back a view before loadAd returns, unlike the vivo SDK, which fetches the ad
     * over the network first; no tap here ever gives onAdClick.
     */
    public void loadAd() {
        if (listener == null) {
            return;
        }
        String positionId = params == null ? null : params.getPositionId();
        VivoAdError blank = AdParams.blankPositionError(positionId);
        if (blank != null) {
            listener.onAdFailed(blank);
            return;
        }
        listener.onAdReady(new VivoNativeExpressView(activity, positionId, listener));
    }
}
