/*
 * Builds a plain test screen for the SDK: app and activity init run first, then a full-screen
 * splash container is laid over a column of buttons and handed to the SDK. Game init and login run
 * only inside the splash-end callback, after the container is removed, so they always follow the
 * splash. Each button looks up an ad object by placement id in AProxyCollection, casts it to the
 * type that placement should hold, and logs its callbacks through a listener tagged with the job's
 * name.
 */
package com.evrimex.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evrimex.base.data.BannerConfig;
import com.evrimex.base.interf.normal.IExitListener;
import com.evrimex.base.interf.normal.ILoginListener;
import com.evrimex.base.proxy.AProxyCollection;
import com.evrimex.base.util.common.ZyLog;
import com.evrimex.core.ovm.interf.IOVMADListener;
import com.evrimex.core.ovm.proxy.AOvmBanner;
import com.evrimex.core.ovm.proxy.AOvmGameReward;
import com.evrimex.core.ovm.proxy.AOvmInterAD;
import com.evrimex.core.ovm.proxy.AOvmNTemplate;
import com.evrimex.core.ovm.proxy.AOvmNativeRefreshAD;

/**
 * The host game's part: starts the SDK, shows the splash, then offers a button for each job.
 * The placement ids are those of the shipped zy_sdk_config.json.
 */
public class GameActivity extends Activity {

    private FrameLayout gameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: it loads the config asset and the resource helper before the channel's
        // own app init runs.
        AProxyCollection.appInit(getApplication());
        AProxyCollection.activityInit(this, () -> ZyLog.showLog("Example activityInit: success"));

        // The root view; it is also the container that every banner is placed in.
        gameView = new FrameLayout(this);
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        gameView.addView(buttons);
        // Added after the buttons, so this full-size layer sits above them and takes the taps
        // until the splash ends.
        FrameLayout splash = new FrameLayout(this);
        gameView.addView(splash, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(gameView);

        // Each tap builds a fresh BannerConfig with the default size, which is full width and
        // content height.
        addButton(buttons, "Banner", v -> banner("p_banner_01").showBanner(new BannerConfig(gameView), log("banner")));
        addButton(buttons, "Native banner",
                v -> banner("p_banner_native_01").showBanner(new BannerConfig(gameView), log("native banner")));
        addButton(buttons, "Hide banners", v -> {
            banner("p_banner_01").hideBanner();
            banner("p_banner_native_01").hideBanner();
            ZyLog.showLog("Example hide banners: done");
        });
        addButton(buttons, "Picture interstitial", v -> inter("p_inter_01").showInterAd(log("picture interstitial")));
        addButton(buttons, "Video interstitial", v -> inter("p_inter_full_01").showInterAd(log("video interstitial")));
        addButton(buttons, "Template interstitial", v -> ((AOvmNTemplate) AProxyCollection.getAdImpl("p_inter_template_01"))
                .showNativeTemplateAd(log("template interstitial")));
        addButton(buttons, "Reward video", v -> reward().showGameRewardAD(log("reward video")));
        addButton(buttons, "Fast reward", v -> {
            reward().fastShowAd();
            ZyLog.showLog("Example fast reward: started");
        });
        addButton(buttons, "Float icon", v -> ((AOvmNativeRefreshAD) AProxyCollection.getAdImpl("p_refresh_01"))
                .show(log("float icon")));
        // Logs the channel's city list in the List's string form.
        addButton(buttons, "Lock cities", v -> ZyLog.showLog("Example lock cities: " + AProxyCollection.lockCities()));
        addButton(buttons, "Exit", v -> AProxyCollection.exit(this, new IExitListener() {
            @Override
            public void onExitSuccess() {
                ZyLog.showLog("Example exit: success");
            }

            @Override
            public void onExitCancel() {
                ZyLog.showLog("Example exit: cancel");
            }
        }));

        AProxyCollection.showSplash(this, splash, reason -> {
            ZyLog.showLog("Example splash end: " + reason);
            // Removing the layer uncovers the buttons underneath.
            gameView.removeView(splash);
            // gameInit stores this activity in AProxyCollection; ads registered afterwards through
            // addAdImpl are attached to it.
            AProxyCollection.gameInit(this, () -> ZyLog.showLog("Example gameInit: success"));
            AProxyCollection.login(this, new ILoginListener() {
                @Override
                public void onLoginSuccess() {
                    ZyLog.showLog("Example login: success");
                }

                @Override
                public void onLoginFailed(int code, String msg) {
                    ZyLog.showLog("Example login: failed " + code + " " + msg);
                }
            });
        });
    }

    /**
     * Buttons are appended in call order, so they appear top to bottom in the order onCreate adds
     * them.
     */
    private void addButton(LinearLayout buttons, String text, View.OnClickListener onClick) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(onClick);
        buttons.addView(button);
    }

    /**
     * Each helper casts what getAdImpl returns, so a placement registered with another ad type
     * throws ClassCastException at the cast.
     */
    private static AOvmBanner banner(String placementId) {
        return (AOvmBanner) AProxyCollection.getAdImpl(placementId);
    }

    private static AOvmInterAD inter(String placementId) {
        return (AOvmInterAD) AProxyCollection.getAdImpl(placementId);
    }

    private static AOvmGameReward reward() {
        return (AOvmGameReward) AProxyCollection.getAdImpl("p_reward_01");
    }

    /**
     * A new listener is built on each tap, and every message starts with "Example" and the job
     * name so the log shows which button it came from.
     */
    private static IOVMADListener log(String job) {
        return new IOVMADListener() {
            @Override
            public void onAdShow() {
                ZyLog.showLog("Example " + job + ": show");
            }

            @Override
            public void onAdClose() {
                ZyLog.showLog("Example " + job + ": close");
            }

            @Override
            public void onAdFail(int errCode, String errMsg) {
                ZyLog.showLog("Example " + job + ": fail " + errCode + " " + errMsg);
            }
        };
    }
}
