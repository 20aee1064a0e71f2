/*
 * Callback told when an init step succeeds; it has no failure method.
 */
package com.evrimex.base.interf.normal;

public interface IInitListener {
    void onInitSuccess();
}
