/*
 * Singleton that reads the banner list of the ovm plan from the SDK properties and wraps the
 * list's first entry in a bean. It keeps no state between calls, so each getTarget reads the
 * current properties again.
 */
package com.evrimex.core.ovm.logic;

import com.evrimex.base.data.SdkConfig;
import com.evrimex.base.data.SdkProperties;
import com.evrimex.core.ovm.model.OvmPlanBannerBean;

import org.json.JSONObject;

public final class BannerStrategy {

    private static final BannerStrategy strategy = new BannerStrategy();

    public static BannerStrategy strategy() {
        return strategy;
    }

    private BannerStrategy() {
    }

    /** The plan's first banner entry, or null when it has none. */
    public OvmPlanBannerBean getTarget() {
        SdkProperties properties = SdkConfig.get().properties();
        // Because optJSONObject takes an int, the plan is a JSON array, and the call gives null
        // when there is no element at index 0 or that element is not an object; missing properties
        // also end in null.
        JSONObject entry = properties == null ? null : properties.getOvmPlan("banner").optJSONObject(0);
        return entry == null ? null : new OvmPlanBannerBean(entry);
    }
}
