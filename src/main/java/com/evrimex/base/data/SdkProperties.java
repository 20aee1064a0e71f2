package com.evrimex.base.data;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The parts of the SDK config: the channel's arguments and the ovm ad plan.
 */
public final class SdkProperties {

    private final JSONObject channelArgs;
    private final JSONObject ovmPlan;

    SdkProperties(JSONObject config) {
        channelArgs = config.optJSONObject("channel_args");
        ovmPlan = config.optJSONObject("ovm");
    }

    public JSONObject getChannelArgs() {
        return channelArgs;
    }

    /**
     * The plan's entries of one kind (splash, inter, reward, banner); empty when it has none.
     */
    public JSONArray getOvmPlan(String kind) {
        JSONArray entries = ovmPlan == null ? null : ovmPlan.optJSONArray(kind);
        return entries == null ? new JSONArray() : entries;
    }
}
