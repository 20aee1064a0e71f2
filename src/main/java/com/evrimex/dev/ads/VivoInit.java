/*
 * Connects the vivo SDK to the framework's startup steps and registers one ad adapter per
 * placement. activityInit reports success at once; gameInit records privacy consent with the vivo
 * union SDK, reports success, then passes this object to the three instance helpers. The add
 * methods map each placement id to its vivo adapter in the shared proxy collection, and gameInit
 * also registers a refresh-icon ad under the configured refresh position id.
 */
package com.evrimex.dev.ads;

import android.app.Activity;
import android.app.Application;

import com.vivo.unionsdk.open.VivoUnionSDK;
import com.evrimex.base.interf.normal.IInitListener;
import com.evrimex.base.proxy.AInit;
import com.evrimex.base.proxy.AProxyCollection;
import com.evrimex.core.ovm.helper.BannerInstanceHelper;
import com.evrimex.core.ovm.helper.InterInstanceHelper;
import com.evrimex.core.ovm.helper.RewardInstanceHelper;
import com.evrimex.core.ovm.interf.IBannerInstance;
import com.evrimex.core.ovm.interf.IInterInstance;
import com.evrimex.core.ovm.interf.IRewardInstance;
import com.evrimex.dev.config.ArgsHelper;

public final class VivoInit extends AInit implements IInterInstance, IRewardInstance, IBannerInstance {

    @Override
    public void appInit(Application application) {

    }

    @Override
    public void activityInit(Activity activity, IInitListener iInitListener) {
        if (iInitListener != null) {
            iInitListener.onInitSuccess();
        }
    }

    @Override
    public void gameInit(Activity activity, IInitListener iInitListener) {
        // Consent is recorded before any ad adapter is created below.
        VivoUnionSDK.onPrivacyAgreed(activity);

        if (iInitListener != null) {
            // Success is reported before the adapters are registered, so the listener runs before
            // any placement has an adapter.
            iInitListener.onInitSuccess();
        }

        // Each helper receives this object and is expected to call back into the matching add
        // methods with placement ids.
        InterInstanceHelper.generate(this);
        RewardInstanceHelper.generate(this);
        BannerInstanceHelper.generate(this);
        String posRefresh = ArgsHelper.args().getPosRefresh();
        // The refresh-icon placement id comes from the app's args rather than from the helpers.
        AProxyCollection.addAdImpl(posRefresh, new VivoRefreshIconAD(posRefresh));
    }

    @Override
    public void addInterNormalInstance(String placementId) {
        // Each add method registers one adapter keyed by its placement id; an id that is added
        // again goes to addAdImpl once more, and how duplicates are handled is up to that
        // collection.
        AProxyCollection.addAdImpl(placementId, new VivoOvmInterPictureAD(placementId));
    }

    @Override
    public void addInterFullInstance(String placementId) {
        AProxyCollection.addAdImpl(placementId, new VivoOvmInterVideoAD(placementId));
    }

    @Override
    public void addInterNativeTemplateInstance(String placementId) {
        AProxyCollection.addAdImpl(placementId, new VivoOvmNTemplateAD(placementId));
    }

    @Override
    public void addInterNativeExpressInstance(String placementId) {
    }

    @Override
    public void addRewardInstance(String placementId) {
        AProxyCollection.addAdImpl(placementId, new VivoGameReward(placementId));
    }

    @Override
    public void addBannerNormalInstance(String placementId) {
        AProxyCollection.addAdImpl(placementId, new VivoBannerAD(placementId));
    }

    @Override
    public void addBannerNativeInstance(String placementId) {
        AProxyCollection.addAdImpl(placementId, new VivoBannerNTemplateAD(placementId));
    }
}
