// Stand-in for the vivo account SDK's entry point: login and exit are plain dialogs, the account
// handed out on login is generated locally.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.UUID;

public final class VivoUnionSDK {
    private static boolean privacyAgreed;
    private static VivoAccountCallback accountCallback;

    private VivoUnionSDK() {
    }

    /**
     * This stub only sets the flag and never reads it.
     */
    public static void onPrivacyAgreed(Context context) {
        privacyAgreed = true;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /**
     * This stub never contacts a vivo account: pressing Login makes a random open id, a user name
     * from its first eight characters and a random token, so each login gives a different account.
     */
    public static void login(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("vivo account")
                .setMessage("Log in with a stand-in account?")
                .setCancelable(false)
                .create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Login", (d, which) -> {
            VivoAccountCallback callback = accountCallback;
            if (callback != null) {
                String id = UUID.randomUUID().toString().replace("-", "");
                callback.onVivoAccountLogin("user_" + id.substring(0, 8), id,
                        UUID.randomUUID().toString());
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (d, which) -> {
            VivoAccountCallback callback = accountCallback;
            if (callback != null) {
                callback.onVivoAccountLoginCancel();
            }
        });
        dialog.show();
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Exit")
                .setMessage("Exit the game?")
                .setCancelable(false)
                .create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Exit", (d, which) -> {
            if (callback != null) {
                callback.onExitConfirm();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (d, which) -> {
            if (callback != null) {
                callback.onExitCancel();
            }
        });
        dialog.show();
    }
}
