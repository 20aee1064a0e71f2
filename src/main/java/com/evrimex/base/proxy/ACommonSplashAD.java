/*
 * Drives a splash through its steps: start stores the activity weakly along with the container and
 * listener, then calls initSplash and startLoad on the subclass. The subclass reports back through
 * mSplashCallback(): a successful load calls startDisplay, and a failed one ends the splash with
 * "splash load failed". Ending always runs onDestroy before the listener hears the reason, so the
 * listener sees a splash that is already torn down.
 */
package com.evrimex.base.proxy;

import android.app.Activity;
import android.widget.FrameLayout;

import com.evrimex.base.interf.normal.ISplashListener;

import java.lang.ref.WeakReference;

/**
 * The channel's splash: init, then load, then display; the subclass reports to mSplashCallback().
 */
public abstract class ACommonSplashAD {

    /** What a splash reports while it runs. */
    public interface SplashCallback {
        /** true starts the display; false ends the splash. */
        void loadResult(boolean success);

        void onSplashEnd(String reason);
    }

    /**
     * Held weakly so that a running splash does not keep a finished activity in memory.
     */
    protected WeakReference<Activity> mActRef;
    protected FrameLayout container;
    private ISplashListener splashListener;

    private final SplashCallback splashCallback = new SplashCallback() {
        @Override
        public void loadResult(boolean success) {
            if (success) {
                startDisplay();
            } else {
                onSplashEnd("splash load failed");
            }
        }

        @Override
        public void onSplashEnd(String reason) {
            onDestroy();
            if (splashListener != null) {
                splashListener.onSplashEnd(reason);
            }
        }
    };

    public void start(Activity activity, FrameLayout container, ISplashListener listener) {
        mActRef = new WeakReference<>(activity);
        this.container = container;
        splashListener = listener;
        initSplash();
        startLoad();
    }

    protected SplashCallback mSplashCallback() {
        return splashCallback;
    }

    public abstract void initSplash();

    public abstract void startLoad();

    public abstract void startDisplay();

    public abstract void onDestroy();
}
