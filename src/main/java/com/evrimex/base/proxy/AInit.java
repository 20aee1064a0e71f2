/*
 * Abstract init steps a channel implements; AProxyCollection forwards each of the host's three
 * init calls to the matching method here.
 */
package com.evrimex.base.proxy;

import android.app.Activity;
import android.app.Application;

import com.evrimex.base.interf.normal.IInitListener;

/**
 * The channel's init steps.
 */
public abstract class AInit {

    public abstract void appInit(Application application);

    public abstract void activityInit(Activity activity, IInitListener iInitListener);

    public abstract void gameInit(Activity activity, IInitListener iInitListener);
}
