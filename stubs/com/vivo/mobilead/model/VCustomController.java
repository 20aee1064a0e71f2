// Stand-in for the vivo ad SDK's privacy controller: the permissions the app grants the SDK.
package com.vivo.mobilead.model;

public abstract class VCustomController {
    public abstract boolean isCanUsePhoneState();

    public abstract String getImei();

    public abstract boolean isCanUseLocation();

    public abstract VLocation getLocation();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanUseImsi();

    public abstract boolean isCanUseApplist();

    public abstract boolean isCanUseAndroidId();

    public abstract boolean isCanUseMac();

    public abstract boolean isCanPersonalRecommend();

    public abstract boolean isCanUseIp();

    public abstract String getOaid();
}
