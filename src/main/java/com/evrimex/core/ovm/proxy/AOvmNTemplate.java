/*
 * Abstract native template ad on AOvmAD, with the same ready, show and reload contract as the
 * interstitials.
 */
package com.evrimex.core.ovm.proxy;

import com.evrimex.core.ovm.interf.IOVMADListener;

public abstract class AOvmNTemplate extends AOvmAD {

    public AOvmNTemplate(String placementId) {
        super(placementId);
    }

    public abstract boolean isNativeTemplateAdReady();

    public abstract void showNativeTemplateAd(IOVMADListener listener);

    public abstract void doReload();
}
