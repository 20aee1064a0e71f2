/*
 * Shared loop behind the instance helpers: it takes the loaded config's plan array for one kind
 * and passes each object entry's id and type to a handler. A missing config logs one error and
 * registers nothing, and non-object entries are skipped without a log. When a handler returns
 * false, an error naming the type and id is logged.
 */
package com.evrimex.core.ovm.helper;

import com.evrimex.base.data.SdkConfig;
import com.evrimex.base.data.SdkProperties;
import com.evrimex.base.util.common.ZyLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Walks the ovm plan's entries of one kind.
 */
final class PlanHelper {

    /** Registers one entry; false when its type is unknown. */
    interface EntryHandler {
        boolean add(String id, String type);
    }

    private PlanHelper() {
    }

    static void generate(String kind, EntryHandler handler) {
        SdkProperties properties = SdkConfig.get().properties();
        if (properties == null) {
            ZyLog.showError("PlanHelper#generate, no sdk config for the " + kind + " plan.");
            return;
        }
        JSONArray entries = properties.getOvmPlan(kind);
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry == null) continue;
            // Missing fields come back from optString as empty strings, so an entry without a type
            // reaches the handler's default case and is logged as unknown.
            String id = entry.optString("id");
            String type = entry.optString("type");
            if (!handler.add(id, type)) {
                ZyLog.showError("PlanHelper#generate, unknown " + kind + " type: " + type + ", " + id + " skipped.");
            }
        }
    }
}
