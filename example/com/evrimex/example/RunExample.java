package com.evrimex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the example game under Robolectric, as a player would: lets the splash run out, logs in,
 * taps each button once and answers what it opens. Run with -Dtest=RunExample.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void run() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        answer(content, null, Integer.MAX_VALUE);

        ViewGroup buttons = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Dialog before = ShadowDialog.getLatestDialog();
            int children = content.getChildCount();
            buttons.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            answer(content, before, children);
        }
    }

    /** Presses the positive button of a new dialog, or taps a view newly laid over the content. */
    private static void answer(ViewGroup content, Dialog before, int children) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != before && dialog != null && dialog.isShowing()) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else if (content.getChildCount() > children) {
            content.getChildAt(content.getChildCount() - 1).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
