// Stand-in for the vivo account SDK's login callback.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String openId, String authToken);

    void onVivoAccountLogout(int errorCode);

    void onVivoAccountLoginCancel();
}
