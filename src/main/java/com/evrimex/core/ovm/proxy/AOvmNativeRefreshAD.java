/*
 * Abstract refreshing native ad on AOvmAD; its only extra call is a show that reports to the
 * callback.
 */
package com.evrimex.core.ovm.proxy;

import com.evrimex.core.ovm.interf.IOVMADListener;

public abstract class AOvmNativeRefreshAD extends AOvmAD {

    public AOvmNativeRefreshAD(String placementId) {
        super(placementId);
    }

    public abstract void show(IOVMADListener callback);
}
