/*
 * Sets up the vivo ad SDK and drives the splash flow through shared helpers. initSplash configures
 * the SDK with a restrictive privacy controller and reports the asynchronous init result to
 * OVMManager. startLoad registers this object as the splash instance source, prepares
 * SplashDisplayHelper and reports a successful load at once. startDisplay hands
 * iVivoSplashListener to SplashStrategy. The add methods supply the normal splash,
 * second-interstitial and banner ad objects for a placement id. The splash ends when that listener
 * receives a close or a failure.
 */
package com.evrimex.dev.ads;

import android.app.Application;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.evrimex.base.proxy.ACommonSplashAD;
import com.evrimex.base.util.common.ZyLog;
import com.evrimex.core.ovm.OVMManager;
import com.evrimex.core.ovm.helper.SplashDisplayHelper;
import com.evrimex.core.ovm.helper.SplashInstanceHelper;
import com.evrimex.core.ovm.interf.IOVMADListener;
import com.evrimex.core.ovm.interf.ISplashInstance;
import com.evrimex.core.ovm.logic.SplashStrategy;
import com.evrimex.dev.config.ArgsHelper;

/**
 * Vivo ad sdk splash.
 */
public class VivoSplash extends ACommonSplashAD implements ISplashInstance {

    @Override
    public void initSplash() {
        VAdConfig.Builder builder = new VAdConfig.Builder();
        builder.setMediaId(ArgsHelper.args().getMediaId()).setDebug(false);
        // The controller denies phone state, location, external write, IMSI, app list, Android ID,
        // MAC and IP, and returns null for IMEI, location and OAID. Only personalized
        // recommendation is allowed.
        builder.setCustomController(new VCustomController() {
            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public String getImei() {
                return null;
            }

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public VLocation getLocation() {
                return null;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }

            @Override
            public boolean isCanUseImsi() {
                return false;
            }

            @Override
            public boolean isCanUseApplist() {
                return false;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public boolean isCanUseMac() {
                return false;
            }

            @Override
            public boolean isCanPersonalRecommend() {
                return true;
            }

            @Override
            public boolean isCanUseIp() {
                return false;
            }

            @Override
            public String getOaid() {
                return null;
            }
        });
        //是否允许sdk采集异装信息
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        // Init completes asynchronously, and OVMManager's init result is set only inside these
        // callbacks. The application context is cast to Application for the SDK.
        VivoAdManager.getInstance().init((Application) mActRef.get().getApplicationContext(), builder.build(), new VInitCallback() {
            @Override
            public void suceess() {
                // 初始化成功
                OVMManager.get().setAdInitResult(true);
                GlobalSetting.setEnableCollectAppInstallStatus(false);
                ZyLog.showLog("Vivo Ad Init Success!");
            }

            @Override
            public void failed(VivoAdError error) {
                // 初始化失败
                ZyLog.showError("Vivo init failed code:" + error.getCode() + ";msg:" + error.getMsg());
                OVMManager.get().setAdInitResult(false);
            }
        });
    }

    @Override
    public void startLoad() {
        // init
        SplashInstanceHelper.generate(this);
        SplashDisplayHelper.get().init(mActRef.get(), container);
        // Reports load success immediately; this method requests no ad.
        mSplashCallback().loadResult(true);
    }

    @Override
    public void startDisplay() {
        // start display
        SplashStrategy.get().start(iVivoSplashListener);
    }

    @Override
    public void onDestroy() {
        SplashDisplayHelper.get().onDestroy();
    }

    @Override
    public void addSplashNormalInstance(String placementId) {
        SplashDisplayHelper.get().addSplashInstance(placementId, new VivoNormalSplash(placementId));
    }

    @Override
    public void addSplashNativeInstance(String placementId) {
    }

    @Override
    public void addSplashSecInterInstance(String placementId) {
        // The second interstitial of the splash flow uses the video interstitial class.
        SplashDisplayHelper.get().addSplashSecondInterInstance(new VivoOvmInterVideoAD(placementId));
    }

    @Override
    public void addSplashBannerInstance(String placementId) {
        SplashDisplayHelper.get().addSplashBannerInstance(new VivoBannerAD(placementId));
    }

    //region listener
    /**
     * public ad sdk listener callback for splash instance.
     */
    private final IOVMADListener iVivoSplashListener = new IOVMADListener() {

        @Override
        public void onAdShow() {
            ZyLog.showLog("VivoSplash#onAdShow");
        }

        @Override
        public void onAdClose() {
            ZyLog.showLog("VivoSplash#onAdClose");
            // Ends the splash with the reason "close".
            mSplashCallback().onSplashEnd("close");
        }

        @Override
        public void onAdFail(int errCode, String errMsg) {
            ZyLog.showError("VivoSplash#onAdFail code:" + errCode + "; msg:" + errMsg);
            // The error message itself is passed as the end reason; onAdShow only logs.
            mSplashCallback().onSplashEnd(errMsg);
        }
    };
    //endregion
}
