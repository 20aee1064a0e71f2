package com.evrimex.base.interf.normal;

public interface ISplashListener {
    /** The splash is over; reason is "close" or what made it fail. */
    void onSplashEnd(String reason);
}
