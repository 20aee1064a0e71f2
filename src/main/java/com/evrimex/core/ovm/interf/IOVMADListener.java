/*
 * Callbacks through which an ad reports that it was shown, that it closed, or that it failed with
 * a code and a message.
 */
package com.evrimex.core.ovm.interf;

public interface IOVMADListener {
    void onAdShow();

    void onAdClose();

    void onAdFail(int errCode, String errMsg);
}
