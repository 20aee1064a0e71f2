/*
 * Abstract account jobs a channel implements: login reports through ILoginListener, and exit
 * reports whether the player confirmed or cancelled.
 */
package com.evrimex.base.proxy;

import android.app.Activity;

import com.evrimex.base.interf.normal.IExitListener;
import com.evrimex.base.interf.normal.ILoginListener;

/**
 * The channel's account jobs.
 */
public abstract class AUser {

    public abstract void login(Activity activity, ILoginListener listener);

    public abstract void exit(Activity activity, IExitListener listener);
}
