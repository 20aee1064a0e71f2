package com.evrimex.core.ovm.interf;

/** Registers the plan's splash entries, one method a type. */
public interface ISplashInstance {
    void addSplashNormalInstance(String placementId);

    void addSplashNativeInstance(String placementId);

    void addSplashSecInterInstance(String placementId);

    void addSplashBannerInstance(String placementId);
}
