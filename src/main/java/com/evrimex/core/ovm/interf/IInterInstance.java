package com.evrimex.core.ovm.interf;

/** Registers the plan's inter entries, one method a type. */
public interface IInterInstance {
    void addInterNormalInstance(String placementId);

    void addInterFullInstance(String placementId);

    void addInterNativeTemplateInstance(String placementId);

    void addInterNativeExpressInstance(String placementId);
}
