/*
 * Single shared store of what the splash may show: splash ads kept in registration order by
 * placement id, plus one second interstitial and one banner. init records the splash's activity
 * weakly, along with the container, and attaches the second interstitial and banner to that
 * activity, so those two are attached only if they were registered before init. getSplashInstance
 * hands out the first splash ad registered. onDestroy destroys and clears every held ad, while the
 * activity and container stay stored until the next init.
 */
package com.evrimex.core.ovm.helper;

import android.app.Activity;
import android.widget.FrameLayout;

import com.evrimex.core.ovm.proxy.AOvmBanner;
import com.evrimex.core.ovm.proxy.AOvmInterAD;
import com.evrimex.core.ovm.proxy.AOvmSplash;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds what the splash can show: the splash ads, a second interstitial and a banner.
 */
public final class SplashDisplayHelper {

    private static final SplashDisplayHelper helper = new SplashDisplayHelper();

    /**
     * Insertion order defines which ad is "first"; re-registering an existing id replaces its ad
     * but keeps its original position.
     */
    private final Map<String, AOvmSplash> splashInstances = new LinkedHashMap<>();
    private AOvmInterAD secondInter;
    private AOvmBanner splashBanner;
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private FrameLayout container;

    public static SplashDisplayHelper get() {
        return helper;
    }

    private SplashDisplayHelper() {
    }

    /** Keeps the splash's activity and container, and binds the second inter and banner to it. */
    public void init(Activity activity, FrameLayout container) {
        activityRef = new WeakReference<>(activity);
        this.container = container;
        if (secondInter != null) secondInter.attach(activity);
        if (splashBanner != null) splashBanner.attach(activity);
    }

    public void addSplashInstance(String placementId, AOvmSplash splash) {
        splashInstances.put(placementId, splash);
    }

    public void addSplashSecondInterInstance(AOvmInterAD interAD) {
        // Only one is held, and a later call replaces it.
        secondInter = interAD;
    }

    public void addSplashBannerInstance(AOvmBanner banner) {
        splashBanner = banner;
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public FrameLayout getContainer() {
        return container;
    }

    /** The first splash ad registered, or null. */
    public AOvmSplash getSplashInstance() {
        return splashInstances.isEmpty() ? null : splashInstances.values().iterator().next();
    }

    public AOvmInterAD getSecondInter() {
        return secondInter;
    }

    public AOvmBanner getSplashBanner() {
        return splashBanner;
    }

    /** Destroys and lets go of all it holds. */
    public void onDestroy() {
        for (AOvmSplash splash : splashInstances.values()) {
            // The activity passed here is null if it has already been collected.
            splash.onDestroy(activityRef.get());
        }
        splashInstances.clear();
        if (secondInter != null) {
            secondInter.onDestroy();
            secondInter = null;
        }
        if (splashBanner != null) {
            splashBanner.onDestroy();
            splashBanner = null;
        }
    }
}
