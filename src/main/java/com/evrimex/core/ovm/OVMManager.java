/*
 * Single shared holder of whether the ad SDK init succeeded; it reads false until setAdInitResult
 * stores a result.
 */
package com.evrimex.core.ovm;

/**
 * Keeps the result of the channel's ad SDK init.
 */
public final class OVMManager {

    private static final OVMManager manager = new OVMManager();
    private boolean adInitResult;

    public static OVMManager get() {
        return manager;
    }

    private OVMManager() {
    }

    public void setAdInitResult(boolean adInitResult) {
        this.adInitResult = adInitResult;
    }

    public boolean isAdInitSuccess() {
        return adInitResult;
    }
}
