/*
 * Writes debug and error messages to the Android log under one shared tag.
 */
package com.evrimex.base.util.common;

import android.util.Log;

public final class ZyLog {

    private static final String TAG = "ZySdk";

    private ZyLog() {
    }

    public static void showLog(String msg) {
        Log.d(TAG, msg);
    }

    public static void showError(String msg) {
        Log.e(TAG, msg);
    }
}
