/*
 * Sorts the config's splash plan into four registrations by type: normal and native splash ads, a
 * second interstitial ("sec_inter") and a splash banner. Any other type is left to PlanHelper to
 * log and skip.
 */
package com.evrimex.core.ovm.helper;

import com.evrimex.core.ovm.interf.ISplashInstance;

public final class SplashInstanceHelper {

    private SplashInstanceHelper() {
    }

    public static void generate(ISplashInstance instance) {
        PlanHelper.generate("splash", (id, type) -> {
            switch (type) {
                case "normal":
                    instance.addSplashNormalInstance(id);
                    return true;
                case "native":
                    instance.addSplashNativeInstance(id);
                    return true;
                case "sec_inter":
                    instance.addSplashSecInterInstance(id);
                    return true;
                case "banner":
                    instance.addSplashBannerInstance(id);
                    return true;
                default:
                    return false;
            }
        });
    }
}
