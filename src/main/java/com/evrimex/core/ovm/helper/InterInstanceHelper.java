/*
 * Turns the config's inter plan into registrations, sending each entry's id to the IInterInstance
 * method for its type: "normal", "full", "native_template" or "native_express". Any other type
 * returns false, so PlanHelper logs the entry and skips it.
 */
package com.evrimex.core.ovm.helper;

import com.evrimex.core.ovm.interf.IInterInstance;

public final class InterInstanceHelper {

    private InterInstanceHelper() {
    }

    public static void generate(IInterInstance instance) {
        PlanHelper.generate("inter", (id, type) -> {
            switch (type) {
                case "normal":
                    instance.addInterNormalInstance(id);
                    return true;
                case "full":
                    instance.addInterFullInstance(id);
                    return true;
                case "native_template":
                    instance.addInterNativeTemplateInstance(id);
                    return true;
                case "native_express":
                    instance.addInterNativeExpressInstance(id);
                    return true;
                default:
                    return false;
            }
        });
    }
}
