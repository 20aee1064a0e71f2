/*
 * Immutable value for one float-ball menu entry: its label, a drawable resource id drawn above the
 * label, and the click listener BallControl sets on the entry.
 */
package com.evrimex.base.view.floatview.entity;

import android.view.View;

/**
 * One item of the float ball's menu.
 */
public final class MenuItemInfo {

    private final String name;
    /**
     * A drawable id; 0 draws no icon, and 0 is also what ResIdHelper returns for an unknown name.
     */
    private final int icon;
    private final View.OnClickListener listener;

    public MenuItemInfo(String name, int icon, View.OnClickListener listener) {
        this.name = name;
        this.icon = icon;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
