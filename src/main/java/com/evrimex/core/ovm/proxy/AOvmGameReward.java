package com.evrimex.core.ovm.proxy;

import com.evrimex.core.ovm.interf.IOVMADListener;

public abstract class AOvmGameReward extends AOvmAD {

    public AOvmGameReward(String placementId) {
        super(placementId);
    }

    public abstract boolean isGameRewardAdReady();

    public abstract void showGameRewardAD(IOVMADListener rewardAdListener);

    /** Loads an ad and shows it as soon as it is ready, telling no listener. */
    public abstract void fastShowAd();

    public abstract void doReload();
}
