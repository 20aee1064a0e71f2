/*
 * Connects the app's account and exit flows to the Vivo union SDK. login registers an account
 * callback before it starts the SDK login. The callback reports success or cancellation to the
 * caller's listener and, on success, shows a floating ball. The ball is placed on the right side,
 * gets a menu built by generateMenuList and is handed to the BallControl singleton. exit hands
 * control to the SDK's exit flow and finishes the activity only when the player confirms.
 */
package com.evrimex.dev.ads;

import android.app.Activity;
import android.view.View;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.evrimex.base.data.Constants;
import com.evrimex.base.interf.SingleClickListener;
import com.evrimex.base.interf.normal.IExitListener;
import com.evrimex.base.interf.normal.ILoginListener;
import com.evrimex.base.provider.ToastProvider;
import com.evrimex.base.proxy.AUser;
import com.evrimex.base.util.common.ZyLog;
import com.evrimex.base.util.ui.ResIdHelper;
import com.evrimex.base.view.dialog.PolicyDialogFragment;
import com.evrimex.base.view.floatview.BallConfig;
import com.evrimex.base.view.floatview.BallControl;
import com.evrimex.base.view.floatview.entity.MenuItemInfo;
import com.evrimex.base.view.floatview.interf.BallSide;

import java.util.ArrayList;
import java.util.List;

/**
 * VIVO
 */
public final class VivoUser extends AUser {

    @Override
    public void login(final Activity activity, final ILoginListener listener) {
        // The callback is registered before VivoUnionSDK.login is called, so the login result
        // already has a receiver; the listener may be null, and each branch checks it before use.
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {

            /**
             * 登录成功回调
             */
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                //登录回调返回用户相关信息，游戏方获取到 Token、OpenId 自行处理
                if(listener != null) listener.onLoginSuccess();
                /* 显示浮球 */
                activity.runOnUiThread(new Runnable() {
                    // The ball is shown through runOnUiThread because it creates views, and the
                    // shown code does not establish which thread the SDK callback runs on.
                    @Override
                    public void run() { showBall(activity); }
                });
            }

            /**
             * 退出账户回调
             */
            @Override
            public void onVivoAccountLogout(int errorCode) {
                //用户登出（包括切换账号时），游戏方根据实际业务需求决定是否需要重启游戏
                ZyLog.showLog("vivo log out");
            }

            /**
             * 登录取消回调
             */
            @Override
            public void onVivoAccountLoginCancel() {
                //说明：用户取消登录回调，游戏可根据自身情况进行相应处理。
                if(listener != null)
                    listener.onLoginFailed(Constants.ERR_CODE, "login cancel");
            }
        });
        // Starts the login flow; the outcome arrives later through the callback registered above,
        // and a logout only writes a log line without telling the listener.
        VivoUnionSDK.login(activity);

    }

    @Override
    public void exit(final Activity activity, final IExitListener listener) {
        // Cancel leaves the activity running, while confirm tells the listener first and then
        // finishes the activity, so listener code still runs against a live activity.
        VivoUnionSDK.exit(activity, new VivoExitCallback(){

            @Override
            public void onExitCancel() {
                if(listener != null)
                    listener.onExitCancel();
            }

            @Override
            public void onExitConfirm() {
                if(listener != null)
                    listener.onExitSuccess();
                activity.finish();
            }
        });
    }

    /* 展示浮球 */
    private void showBall(Activity activity) {
        // The three calls below keep a fixed order on the singleton: set the configuration first,
        // then init with this activity, then show.
        BallConfig ballConfig = new BallConfig();
        ballConfig.setBallSide(BallSide.RIGHT).setMenuItems(generateMenuList(activity));

        BallControl.getInstance().setBallConfig(ballConfig);
        BallControl.getInstance().init(activity);
        BallControl.getInstance().show();
    }

    /**
     * Builds the list as customer service, then the item with the privacy icon, then the item with
     * the game-service icon; the last two both open the same web-view policy dialog.
     */
    private List<MenuItemInfo> generateMenuList(Activity activity) {
        List<MenuItemInfo> menuItemInfos = new ArrayList<>();
        MenuItemInfo serviceInfo = generateMenuItemInfo(
                "",
                ResIdHelper.get().getDrawableId("zy_vivo_ball_item_customer_service"),
                new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        //客服
                        ToastProvider.provider().showShort(activity, "" );
                    }
                }
        );
        // 用户协议
        MenuItemInfo userAgreement = generateMenuItemInfo(
                "",
                ResIdHelper.get().getDrawableId("zy_vivo_ball_item_privacy"),
                new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        PolicyDialogFragment.showPolicyWithWebView(activity);
                    }
                }
        );
        MenuItemInfo privacyInfo = generateMenuItemInfo(
                "",
                ResIdHelper.get().getDrawableId("zy_vivo_ball_item_game_service"),
                new SingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        PolicyDialogFragment.showPolicyWithWebView(activity);
                    }
                });

        // The list order set by these adds is the order in which the entries reach BallConfig.
        menuItemInfos.add(serviceInfo);
        menuItemInfos.add(userAgreement);
        menuItemInfos.add(privacyInfo);

        return menuItemInfos;
    }

    /**
     * A thin wrapper, so each menu entry is built through one call shape.
     */
    private MenuItemInfo generateMenuItemInfo(String name, int icon, SingleClickListener clickListener) {
        return new MenuItemInfo(name, icon, clickListener);
    }

}
