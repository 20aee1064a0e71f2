package com.evrimex.base.util.ui;

import android.content.Context;

/**
 * Finds the app's resources by name.
 */
public final class ResIdHelper {

    private static final ResIdHelper helper = new ResIdHelper();
    private Context context;

    public static ResIdHelper get() {
        return helper;
    }

    private ResIdHelper() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The drawable's id, or 0 when the app has none of that name. */
    public int getDrawableId(String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
