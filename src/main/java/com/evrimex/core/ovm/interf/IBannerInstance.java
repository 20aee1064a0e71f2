package com.evrimex.core.ovm.interf;

/** Registers the plan's banner entries, one method a type. */
public interface IBannerInstance {
    void addBannerNormalInstance(String placementId);

    void addBannerNativeInstance(String placementId);
}
