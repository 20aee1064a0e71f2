package com.evrimex.core.ovm.model;

import org.json.JSONObject;

/**
 * One banner entry of the ovm plan.
 */
public final class OvmPlanBannerBean {

    private final String id;
    private final String type;
    private final int refresh_time;

    public OvmPlanBannerBean(JSONObject entry) {
        id = entry.optString("id");
        type = entry.optString("type");
        refresh_time = entry.optInt("refresh_time");
    }

    /** Seconds between the banner's refreshes. */
    public int getRefresh_time() {
        return refresh_time;
    }
}
