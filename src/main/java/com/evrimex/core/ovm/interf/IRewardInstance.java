package com.evrimex.core.ovm.interf;

/** Registers the plan's reward entries. */
public interface IRewardInstance {
    void addRewardInstance(String placementId);
}
