/*
 * Singleton whose start sends one splash request down a fixed fallback chain. It reads the
 * activity, the container and the candidate ads from the SplashDisplayHelper singleton, so that
 * helper must be filled before start is called. Exactly one branch runs per call: the listener is
 * either handed to the chosen ad or told of the failure directly.
 */
package com.evrimex.core.ovm.logic;

import com.evrimex.base.data.BannerConfig;
import com.evrimex.base.data.Constants;
import com.evrimex.core.ovm.OVMManager;
import com.evrimex.core.ovm.helper.SplashDisplayHelper;
import com.evrimex.core.ovm.interf.IOVMADListener;

/**
 * Picks what the splash shows: the splash ad, else the second interstitial, else the banner.
 */
public final class SplashStrategy {

    private static final SplashStrategy strategy = new SplashStrategy();

    public static SplashStrategy get() {
        return strategy;
    }

    private SplashStrategy() {
    }

    public void start(IOVMADListener listener) {
        SplashDisplayHelper display = SplashDisplayHelper.get();
        // This check comes first, so when the ad SDK did not initialise, no candidate is tried
        // even if one is set.
        if (!OVMManager.get().isAdInitSuccess()) {
            listener.onAdFail(Constants.ERR_CODE, "ad sdk init failed");
        } else if (display.getSplashInstance() != null) {
            display.getSplashInstance().loadAndShowSplash(display.getActivity(), display.getContainer(), listener);
        } else if (display.getSecondInter() != null) {
            display.getSecondInter().showInterAd(listener);
        } else if (display.getSplashBanner() != null) {
            // The banner fallback goes into the same container the splash would use, wrapped in a
            // new BannerConfig on each call.
            display.getSplashBanner().showBanner(new BannerConfig(display.getContainer()), listener);
        } else {
            // Reached only when all three candidates are null; the failure uses the shared
            // Constants.ERR_CODE.
            listener.onAdFail(Constants.ERR_CODE, "no splash ad to show");
        }
    }
}
