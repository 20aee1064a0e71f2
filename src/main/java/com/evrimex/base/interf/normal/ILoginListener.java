/*
 * Callbacks for a login's result, with a code and a message on failure.
 */
package com.evrimex.base.interf.normal;

public interface ILoginListener {
    void onLoginSuccess();

    void onLoginFailed(int code, String msg);
}
