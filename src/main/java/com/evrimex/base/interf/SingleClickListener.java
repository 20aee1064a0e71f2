package com.evrimex.base.interf;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops a click that comes within 500 ms of the last one it let through.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 500;
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) return;
        lastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
