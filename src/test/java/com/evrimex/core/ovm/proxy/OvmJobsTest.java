/*
 * Robolectric tests of game init, the splash and each ad type, driven through AProxyCollection and
 * the ad classes. setUp runs appInit and gameInit so every plan entry is registered, bound and
 * loaded, and adds a container frame for splash and banner views. The shared listener records
 * show, close and fail as strings, and timed behaviour is checked by moving the paused main
 * looper's clock. Load failures are injected by reflection, and instances built with a blank
 * placement id serve as the failure cases.
 */
package com.evrimex.core.ovm.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evrimex.base.data.BannerConfig;
import com.evrimex.base.data.Constants;
import com.evrimex.base.proxy.AProxyCollection;
import com.evrimex.core.ovm.OVMManager;
import com.evrimex.core.ovm.interf.IOVMADListener;
import com.evrimex.dev.ads.VivoBannerAD;
import com.evrimex.dev.ads.VivoBannerNTemplateAD;
import com.evrimex.dev.ads.VivoGameReward;
import com.evrimex.dev.ads.VivoOvmInterPictureAD;
import com.evrimex.dev.ads.VivoOvmInterVideoAD;
import com.evrimex.dev.ads.VivoOvmNTemplateAD;
import com.evrimex.dev.ads.VivoRefreshIconAD;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Game init, the splash and the ad jobs, from AProxyCollection. */
@RunWith(RobolectricTestRunner.class)
public class OvmJobsTest {

    private Activity activity;
    private FrameLayout content;
    /**
     * A frame of its own inside content, so splash and banner children are counted apart from the
     * ad views added straight to content.
     */
    private FrameLayout container;
    private final List<String> events = new ArrayList<>();

    /**
     * Writes failures as "fail:code:msg" so the tests can compare exact strings.
     */
    private final IOVMADListener listener = new IOVMADListener() {
        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }

        @Override
        public void onAdFail(int errCode, String errMsg) {
            events.add("fail:" + errCode + ":" + errMsg);
        }
    };

    @Before
    public void setUp() {
        AProxyCollection.appInit(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        container = new FrameLayout(activity);
        content.addView(container);
        // gameInit's own callback would leave "init" in events, so it is removed here and every
        // test starts empty.
        AProxyCollection.gameInit(activity, () -> events.add("init"));
        events.remove("init");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // Moves the virtual clock forward by millis and runs every task that falls due up to then;
        // repeated calls add up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static long errorLogs(String text) {
        // Counts the "ZySdk" log lines that contain the text; the tests use these to count load
        // attempts and shows.
        return ShadowLog.getLogsForTag("ZySdk").stream().filter(l -> l.msg.contains(text)).count();
    }

    /** The ad SDK answers the ad's latest load with a failure, as it does when it has no ad. */
    private static void loadFails(AOvmAD ad) throws Exception {
        Field field = ad.getClass().getDeclaredField("listener");
        field.setAccessible(true);
        Object callback = field.get(ad);
        Method failed = callback.getClass().getMethod("onAdFailed", VivoAdError.class);
        failed.setAccessible(true);
        failed.invoke(callback, new VivoAdError(3, "no ad"));
    }

    private List<String> takeEvents() {
        // Copies the events and clears them, so each check sees only what happened since the last
        // take.
        List<String> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }

    @Test
    public void gameInitRegistersEachPlanEntryBoundAndLoaded() {
        // Calling gameInit a second time must still report back.
        AProxyCollection.gameInit(activity, () -> events.add("init"));
        assertEquals(Arrays.asList("init"), events);
        // Pairs each plan placement with the concrete class it must be built as.
        Object[][] plan = {{"p_inter_01", VivoOvmInterPictureAD.class}, {"p_inter_full_01", VivoOvmInterVideoAD.class},
                {"p_inter_template_01", VivoOvmNTemplateAD.class}, {"p_reward_01", VivoGameReward.class},
                {"p_banner_01", VivoBannerAD.class}, {"p_banner_native_01", VivoBannerNTemplateAD.class},
                {"p_refresh_01", VivoRefreshIconAD.class}};
        for (Object[] entry : plan) {
            AOvmAD ad = AProxyCollection.getAdImpl((String) entry[0]);
            assertSame(entry[1], ad.getClass());
            assertSame(activity, ad.wGameActivity.get());
            // Every entry must be bound to this activity; all but banners and the refresh icon
            // must also be ready after gameInit.
            if (!(ad instanceof AOvmBanner || ad instanceof AOvmNativeRefreshAD)) assertTrue(ad.isReady);
        }
        // The express interstitial entry gets no instance at all.
        assertNull(AProxyCollection.getAdImpl("p_inter_express_01"));
    }

    @Test
    public void splashShowsAndEndsOnSkipOrAfter3s() {
        // Two runs: the first ends the splash by tapping its view, the second by waiting 3000 ms.
        // Each run must produce exactly one close.
        for (int run = 0; run < 2; run++) {
            AProxyCollection.showSplash(activity, container, reason -> events.add(reason));
            idle();
            assertTrue(OVMManager.get().isAdInitSuccess());
            // One child after each run, so the first run's view is gone before the second is
            // shown.
            assertEquals(1, container.getChildCount());
            assertEquals(run + 1, errorLogs("VivoSplash#onAdShow"));
            if (run == 0) container.getChildAt(0).performClick(); else idleFor(3000);
            assertEquals(Arrays.asList("close"), takeEvents());
            // A further 5000 ms must add no event, so no second close or late failure follows.
            idleFor(5000);
            assertEquals(Arrays.asList(), events);
        }
    }

    @Test
    public void bannerShowsAtTheBottomAndCloses() {
        AOvmBanner banner = (AOvmBanner) AProxyCollection.getAdImpl("p_banner_01");
        banner.showBanner(new BannerConfig(container), listener);
        idle();
        View view = container.getChildAt(0);
        // The banner uses exactly bottom and horizontal centre gravity, matching what
        // buildBannerLayoutParams produces.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
        assertEquals(Arrays.asList("show"), takeEvents());
        view.performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("close"), takeEvents());

        // A second show ended by hideBanner instead of a tap must also empty the container.
        banner.showBanner(new BannerConfig(container), listener);
        idle();
        banner.hideBanner();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void blankBannerFailsOnceAndRetriesAfter10s() {
        VivoBannerAD banner = new VivoBannerAD("");
        banner.attach(activity);
        // With a blank id, the show fails at once, with no idle, and reports one failure.
        banner.showBanner(new BannerConfig(container), listener);
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("fail:"));
        idleFor(9999);
        // At 9999 ms only the failure logged at attach exists; the retry load lands at exactly
        // 10000 ms. The listener is not told a second time.
        assertEquals(1, errorLogs("VivoBannerAD#onAdFailed"));
        idleFor(1);
        assertEquals(2, errorLogs("VivoBannerAD#onAdFailed"));
        assertEquals(1, events.size());
    }

    @Test
    public void nativeBannerShowsFullWidthAndCloses() {
        AOvmBanner banner = (AOvmBanner) AProxyCollection.getAdImpl("p_banner_native_01");
        banner.showBanner(new BannerConfig(container), listener);
        idle();
        View view = container.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Unlike the plain banner, the native one spans the full width; only its bottom gravity
        // bit is checked.
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(Gravity.BOTTOM, params.gravity & Gravity.BOTTOM);
        assertEquals(Arrays.asList("show"), takeEvents());
        view.performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("close"), takeEvents());

        VivoBannerNTemplateAD blank = new VivoBannerNTemplateAD("");
        blank.attach(activity);
        blank.showBanner(new BannerConfig(container), listener);
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("fail:"));
    }

    @Test
    public void interstitialsShowCloseAndReload() throws Exception {
        // Each of the two interstitials is shown twice. After the dialog is closed, loadFails
        // answers its latest load with a failure, and the next show must still succeed.
        for (String id : new String[]{"p_inter_01", "p_inter_full_01"}) {
            AOvmInterAD inter = (AOvmInterAD) AProxyCollection.getAdImpl(id);
            for (int show = 0; show < 2; show++) {
                inter.showInterAd(listener);
                idle();
                assertEquals(Arrays.asList("show"), takeEvents());
                press(DialogInterface.BUTTON_POSITIVE);
                loadFails(inter);
                assertEquals(Arrays.asList("close"), takeEvents());
            }
        }
        VivoOvmInterVideoAD video = new VivoOvmInterVideoAD("");
        video.attach(activity);
        video.showInterAd(listener);
        // A blank video interstitial must fail its show with this exact code and message.
        assertEquals(Arrays.asList("fail:2:ad not loaded"), events);
    }

    @Test
    public void pictureFailureIsToldAndRetriedAfter2And4And8sOnly() {
        VivoOvmInterPictureAD picture = new VivoOvmInterPictureAD("");
        picture.attach(activity);
        // Attach itself makes the first load fail and log once.
        assertEquals(1, errorLogs("VivoInterPictureAD#onAdFailed"));
        long[] waits = {2000, 4000, 8000};
        // The waits are measured from the previous retry, so retries land at 2000, 6000 and 14000
        // ms after attach; at one millisecond short of each, the count has not yet grown.
        for (int i = 0; i < waits.length; i++) {
            idleFor(waits[i] - 1);
            assertEquals(i + 1, errorLogs("VivoInterPictureAD#onAdFailed"));
            idleFor(1);
            assertEquals(i + 2, errorLogs("VivoInterPictureAD#onAdFailed"));
        }
        // Sixty more seconds add no fourth retry, so the count stays at 4.
        idleFor(60000);
        assertEquals(4, errorLogs("VivoInterPictureAD#onAdFailed"));

        // After all retries have failed, a show reports exactly one failure.
        picture.showInterAd(listener);
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("fail:"));
    }

    @Test
    public void nativeTemplateShowsCentredClosesAndReloads() {
        AOvmNTemplate template = (AOvmNTemplate) AProxyCollection.getAdImpl("p_inter_template_01");
        int before = content.getChildCount();
        for (int show = 0; show < 2; show++) {
            template.showNativeTemplateAd(listener);
            idle();
            // The template view is appended to content itself, at index before, not to the
            // container.
            View view = content.getChildAt(before);
            assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
            assertEquals(Arrays.asList("show"), takeEvents());
            view.performClick();
            assertEquals(before, content.getChildCount());
            assertEquals(Arrays.asList("close"), takeEvents());
        }
        // After onDestroy, a fresh load followed by a show adds no view and reports the same
        // failure as the blank instance.
        template.onDestroy();
        template.load();
        template.showNativeTemplateAd(listener);
        assertEquals(before, content.getChildCount());
        VivoOvmNTemplateAD blank = new VivoOvmNTemplateAD("");
        blank.attach(activity);
        blank.showNativeTemplateAd(listener);
        // Two identical failures are expected: one from the destroyed template and one from the
        // blank instance.
        assertEquals(Collections.nCopies(2, "fail:" + Constants.ERR_CODE
                + ":VivoNativeTemplateAD#showNativeTemplateAd ad view is null."), events);
    }

    @Test
    public void rewardClosesWhenWatchedFailsWhenSkippedAndFastShows() throws Exception {
        AOvmGameReward reward = (AOvmGameReward) AProxyCollection.getAdImpl("p_reward_01");
        reward.showGameRewardAD(listener);
        idle();
        // Pressing positive (watched) gives show then close; pressing negative (skipped) gives
        // show then a failure with this exact code and "skip".
        press(DialogInterface.BUTTON_POSITIVE);
        loadFails(reward);
        assertEquals(Arrays.asList("show", "close"), takeEvents());
        reward.showGameRewardAD(listener);
        idle();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("show", "fail:11259615:skip"), takeEvents());

        // fastShowAd must bring up the ad dialog, and closing it must reach no listener, so events
        // stays empty.
        reward.fastShowAd();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(), events);
    }

    @Test
    public void floatIconShowsAndClosesOnTap() {
        AOvmNativeRefreshAD icon = (AOvmNativeRefreshAD) AProxyCollection.getAdImpl("p_refresh_01");
        int before = content.getChildCount();
        // The icon is appended to content; a tap removes it and reports close.
        icon.show(listener);
        idle();
        assertEquals(Arrays.asList("show"), takeEvents());
        content.getChildAt(before).performClick();
        assertEquals(before, content.getChildCount());
        assertEquals(Arrays.asList("close"), takeEvents());

        VivoRefreshIconAD blank = new VivoRefreshIconAD("");
        blank.attach(activity);
        blank.show(listener);
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("fail:"));
        // The blank icon fails and must add no view to content.
        assertFalse(content.getChildCount() > before);
    }
}
