/*
 * Turns the config's banner plan into registrations: each entry of type "normal" or "native" is
 * passed by id to the matching IBannerInstance method, and PlanHelper logs and skips any other
 * type.
 */
package com.evrimex.core.ovm.helper;

import com.evrimex.core.ovm.interf.IBannerInstance;

public final class BannerInstanceHelper {

    private BannerInstanceHelper() {
    }

    public static void generate(IBannerInstance instance) {
        PlanHelper.generate("banner", (id, type) -> {
            switch (type) {
                case "normal":
                    instance.addBannerNormalInstance(id);
                    return true;
                case "native":
                    instance.addBannerNativeInstance(id);
                    return true;
                default:
                    return false;
            }
        });
    }
}
