/*
 * Abstract interstitial ad on AOvmAD: a readiness check, a show that reports through the listener,
 * and a reload.
 */
package com.evrimex.core.ovm.proxy;

import com.evrimex.core.ovm.interf.IOVMADListener;

public abstract class AOvmInterAD extends AOvmAD {

    public AOvmInterAD(String placementId) {
        super(placementId);
    }

    public abstract boolean isInterAdReady();

    public abstract void showInterAd(IOVMADListener listener);

    public abstract void doReload();
}
