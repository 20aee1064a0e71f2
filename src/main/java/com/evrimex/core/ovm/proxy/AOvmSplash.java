package com.evrimex.core.ovm.proxy;

import android.app.Activity;
import android.widget.FrameLayout;

import com.evrimex.core.ovm.interf.IOVMADListener;

/**
 * A splash ad: loaded and shown in one go into the splash's container.
 */
public abstract class AOvmSplash {

    protected final String placementId;

    public AOvmSplash(String placementId) {
        this.placementId = placementId;
    }

    public abstract void loadAndShowSplash(Activity activity, FrameLayout container, IOVMADListener splashLoadListener);

    public abstract void onDestroy(Activity activity);
}
