// Stand-in for the vivo ad SDK's init entry: answers at once, failing only on a blank media id.
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public final class VivoAdManager {
    private static final int ERROR_BLANK_MEDIA_ID = 1;
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    private VivoAdManager() {
    }

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        String mediaId = config == null ? null : config.getMediaId();
        if (callback == null) {
            return;
        }
        if (mediaId == null || mediaId.trim().isEmpty()) {
            callback.failed(new VivoAdError(ERROR_BLANK_MEDIA_ID, "media id is blank"));
        } else {
            callback.suceess();
        }
    }
}
