package com.evrimex.core.ovm.helper;

import com.evrimex.core.ovm.interf.IRewardInstance;

public final class RewardInstanceHelper {

    private RewardInstanceHelper() {
    }

    /** Reward entries have no type: each one is registered. */
    public static void generate(IRewardInstance instance) {
        PlanHelper.generate("reward", (id, type) -> {
            instance.addRewardInstance(id);
            return true;
        });
    }
}
