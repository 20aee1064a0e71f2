/*
 * Callbacks for the outcome of an exit request: confirmed or cancelled.
 */
package com.evrimex.base.interf.normal;

public interface IExitListener {
    void onExitSuccess();

    void onExitCancel();
}
