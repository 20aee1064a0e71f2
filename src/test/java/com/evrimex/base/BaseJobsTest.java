/*
 * Robolectric tests that drive the base SDK through AProxyCollection: config arguments, activity
 * init, the login dialog with its float ball, the exit dialog and the lock city list. Each test
 * gets a fresh activity after appInit, and callback outcomes go into events as strings that are
 * compared in order. Dialogs and their results are posted to the paused main looper, so the
 * helpers idle it before a button is pressed and again after.
 */
package com.evrimex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.evrimex.base.data.Constants;
import com.evrimex.base.interf.normal.IExitListener;
import com.evrimex.base.interf.normal.ILoginListener;
import com.evrimex.base.proxy.AProxyCollection;
import com.evrimex.dev.R;
import com.evrimex.dev.config.ArgsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The base SDK's jobs, each from AProxyCollection. */
@RunWith(RobolectricTestRunner.class)
public class BaseJobsTest {

    private Activity activity;
    /**
     * The activity's android.R.id.content frame; after a successful login the float ball is its
     * last child.
     */
    private FrameLayout content;
    /**
     * Callback outcomes in arrival order, such as "success" or "code:msg".
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // appInit runs before the activity is built, so the SDK is set up before any
        // activity-level call.
        AProxyCollection.appInit(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the virtual clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the given button of the most recent dialog, then idles so the work the click posts
     * has run before any assertion.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private void login(int button) {
        AProxyCollection.login(activity, new ILoginListener() {
            @Override
            public void onLoginSuccess() {
                events.add("success");
            }

            @Override
            public void onLoginFailed(int code, String msg) {
                events.add(code + ":" + msg);
            }
        });
        // Idles first so the login dialog is on screen before press looks it up.
        idle();
        press(button);
    }

    /** The float ball's menu row: the ball's sibling in the ball's layout. */
    private LinearLayout ballMenu() {
        // Relies on login having added the ball last; without it, this would cast whatever child
        // is last.
        LinearLayout ball = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
        return (LinearLayout) ball.getChildAt(0);
    }

    @Test
    public void configGivesTheChannelArgs() {
        ArgsHelper args = ArgsHelper.args();
        // Expected values are compared as one ordered list, so a swapped pair of getters fails as
        // well.
        assertEquals(Arrays.asList("105000001", "m_sample_media", "p_banner_01", "p_splash_01", "p_inter_01",
                        "p_reward_01", "p_refresh_01"),
                Arrays.asList(args.getAppId(), args.getMediaId(), args.getPosBanner(), args.getPosSplash(),
                        args.getPosInter(), args.getPosReward(), args.getPosRefresh()));
    }

    @Test
    public void activityInitSucceeds() {
        AProxyCollection.activityInit(activity, () -> events.add("init"));
        // No idle here, so the init callback must run before activityInit returns.
        assertEquals(Arrays.asList("init"), events);
    }

    @Test
    public void loginShowsTheBallOnTheRightWithThreeItems() {
        login(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("success"), events);
        View ball = content.getChildAt(content.getChildCount() - 1);
        // Masks with END so the check only needs the END bits to be set, whatever vertical gravity
        // is also present.
        assertEquals(Gravity.END, ((FrameLayout.LayoutParams) ball.getLayoutParams()).gravity & Gravity.END);
        LinearLayout menu = ballMenu();
        int[] icons = {R.drawable.zy_vivo_ball_item_customer_service, R.drawable.zy_vivo_ball_item_privacy,
                R.drawable.zy_vivo_ball_item_game_service};
        assertEquals(3, menu.getChildCount());
        for (int i = 0; i < icons.length; i++) {
            TextView item = (TextView) menu.getChildAt(i);
            // Index 1 of getCompoundDrawables is the top drawable; each of the three items must
            // carry its own icon, in this order.
            assertEquals(icons[i], shadowOf(item.getCompoundDrawables()[1]).getCreatedFromResId());
        }
    }

    @Test
    public void cancelledLoginFailsWithoutBall() {
        int before = content.getChildCount();
        login(DialogInterface.BUTTON_NEGATIVE);
        // Pressing the negative button gives exactly one failure with Constants.ERR_CODE and the
        // message "login cancel".
        assertEquals(Arrays.asList(Constants.ERR_CODE + ":login cancel"), events);
        // An unchanged child count shows that no ball was added.
        assertEquals(before, content.getChildCount());
    }

    @Test
    public void ballMenuItemsRunOnceWithin500ms() {
        login(DialogInterface.BUTTON_POSITIVE);
        ((ViewGroup) ballMenu().getParent()).getChildAt(1).performClick();
        // Tapping the ball layout's second child, just above, must make the menu row visible.
        assertEquals(View.VISIBLE, ballMenu().getVisibility());

        int toasts = ShadowToast.shownToastCount();
        ballMenu().getChildAt(0).performClick();
        // Both clicks happen at the same virtual time, and only one toast is expected, so the
        // repeat within 500 ms is ignored.
        ballMenu().getChildAt(0).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        for (int item = 1; item <= 2; item++) {
            ballMenu().getChildAt(item).performClick();
            idle();
            // Items 1 and 2 both open the fragment tagged "zy_policy", whose view is a WebView on
            // the bundled policy page.
            Fragment policy = activity.getFragmentManager().findFragmentByTag("zy_policy");
            assertNotNull(policy);
            WebView page = (WebView) policy.getView();
            assertEquals("file:///android_asset/zy_policy.html", shadowOf(page).getLastLoadedUrl());
            // commitNow removes the fragment at once, so the null check below proves that the
            // repeat click added none.
            activity.getFragmentManager().beginTransaction().remove(policy).commitNow();
            ballMenu().getChildAt(item).performClick();
            idle();
            assertNull(activity.getFragmentManager().findFragmentByTag("zy_policy"));
            // Moves the clock 500 ms forward before the next item is tried.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private void exit(int button) {
        AProxyCollection.exit(activity, new IExitListener() {
            @Override
            public void onExitSuccess() {
                events.add("exit");
            }

            @Override
            public void onExitCancel() {
                events.add("cancel");
            }
        });
        idle();
        // The positive button is expected to finish the activity and the negative one to leave it
        // running.
        press(button);
    }

    @Test
    public void exitFinishesTheActivity() {
        exit(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("exit"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledExitKeepsTheActivity() {
        exit(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("cancel"), events);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lockCitiesAreThe13Cities() {
        List<String> cities = AProxyCollection.lockCities();
        // Checks the list size and its first and last entries, not every city.
        assertEquals(13, cities.size());
        assertEquals("东莞", cities.get(0));
        assertEquals("廊坊", cities.get(12));
    }
}
