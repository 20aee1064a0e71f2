/*
 * Reads the activity's current configuration to tell portrait from other orientations; landscape
 * and undefined both give false.
 */
package com.evrimex.base.util.common;

import android.app.Activity;
import android.content.res.Configuration;

public final class AppUtil {

    private AppUtil() {
    }

    /** Whether the activity is in portrait. */
    public static boolean isVertical(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
