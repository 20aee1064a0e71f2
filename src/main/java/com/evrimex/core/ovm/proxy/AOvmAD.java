package com.evrimex.core.ovm.proxy;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * The common base of the ovm ads: bound to the game activity, then loaded.
 */
public abstract class AOvmAD {

    protected final String placementId;
    protected WeakReference<Activity> wGameActivity = new WeakReference<>(null);
    protected boolean isReady;
    protected boolean isFullScreenDisplay;

    /** A message sent here loads the ad again. */
    protected final Handler retryHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            realLoad();
        }
    };

    public AOvmAD(String placementId) {
        this.placementId = placementId;
    }

    public void attach(Activity activity) {
        wGameActivity = new WeakReference<>(activity);
        initSelf();
        load();
    }

    public abstract void initSelf();

    public abstract void load();

    public abstract void realLoad();

    public abstract void onDestroy();
}
