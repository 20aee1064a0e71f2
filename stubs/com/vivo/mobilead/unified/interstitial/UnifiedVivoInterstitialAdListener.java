// Stand-in for the vivo ad SDK's interstitial ad listener.
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoInterstitialAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClose();

    void onAdClick();

    void onAdFailed(VivoAdError error);
}
