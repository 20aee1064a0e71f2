/*
 * Static entry point the host game calls: each call is passed on to one fixed channel object for
 * init, account, lock-city or splash jobs. appInit first loads the SDK config and the resource
 * helper, so it must run before anything reads the config. gameInit remembers the game activity
 * weakly, and addAdImpl attaches each ad it registers to that activity and stores it by placement
 * id for getAdImpl. Registering the same id a second time replaces the first ad.
 */
package com.evrimex.base.proxy;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.evrimex.base.data.SdkConfig;
import com.evrimex.base.interf.normal.IExitListener;
import com.evrimex.base.interf.normal.IInitListener;
import com.evrimex.base.interf.normal.ILoginListener;
import com.evrimex.base.interf.normal.ISplashListener;
import com.evrimex.base.util.ui.ResIdHelper;
import com.evrimex.core.ovm.proxy.AOvmAD;
import com.evrimex.dev.ads.VivoInit;
import com.evrimex.dev.ads.VivoLockCity;
import com.evrimex.dev.ads.VivoSplash;
import com.evrimex.dev.ads.VivoUser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's start, called by the game: it hands each job to the channel's classes.
 */
public final class AProxyCollection {

    private static final AInit init = new VivoInit();
    private static final AUser user = new VivoUser();
    private static final ALockCity lockCity = new VivoLockCity();
    private static final Map<String, AOvmAD> adImpls = new HashMap<>();
    /**
     * Empty until gameInit runs, so get() returns null before then.
     */
    private static WeakReference<Activity> gameActivity = new WeakReference<>(null);

    private AProxyCollection() {
    }

    public static void appInit(Application application) {
        SdkConfig.get().init(application);
        ResIdHelper.get().init(application);
        init.appInit(application);
    }

    public static void activityInit(Activity activity, IInitListener listener) {
        init.activityInit(activity, listener);
    }

    public static void showSplash(Activity activity, FrameLayout container, ISplashListener listener) {
        // Each call builds a new splash object of its own.
        new VivoSplash().start(activity, container, listener);
    }

    public static void gameInit(Activity activity, IInitListener listener) {
        gameActivity = new WeakReference<>(activity);
        init.gameInit(activity, listener);
    }

    public static void login(Activity activity, ILoginListener listener) {
        user.login(activity, listener);
    }

    public static void exit(Activity activity, IExitListener listener) {
        user.exit(activity, listener);
    }

    public static List<String> lockCities() {
        return lockCity.lockCities();
    }

    /**
     * Binds the ad to the game activity, which loads it, and keeps it under its placement id.
     */
    public static void addAdImpl(String placementId, AOvmAD ad) {
        ad.attach(gameActivity.get());
        adImpls.put(placementId, ad);
    }

    /**
     * Returns null for an id that was never registered.
     */
    public static AOvmAD getAdImpl(String placementId) {
        return adImpls.get(placementId);
    }
}
