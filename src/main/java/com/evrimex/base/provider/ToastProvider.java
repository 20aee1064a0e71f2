/*
 * Single shared instance that shows a message as a short toast, using whatever context the caller
 * passes.
 */
package com.evrimex.base.provider;

import android.content.Context;
import android.widget.Toast;

public final class ToastProvider {

    private static final ToastProvider provider = new ToastProvider();

    public static ToastProvider provider() {
        return provider;
    }

    private ToastProvider() {
    }

    public void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
