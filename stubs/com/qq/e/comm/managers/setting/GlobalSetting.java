// Stand-in for the GDT ad SDK's global settings: only keeps the flag it is given.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private static boolean enableCollectAppInstallStatus;

    private GlobalSetting() {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        enableCollectAppInstallStatus = enable;
    }
}
