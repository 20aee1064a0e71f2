package com.evrimex.base.data;

import android.content.Context;

import com.evrimex.base.util.common.ZyLog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The SDK config, read once from the asset zy_sdk_config.json.
 */
public final class SdkConfig {

    private static final String CONFIG_FILE = "zy_sdk_config.json";
    private static final SdkConfig config = new SdkConfig();

    private boolean loaded;
    private SdkProperties properties;

    public static SdkConfig get() {
        return config;
    }

    private SdkConfig() {
    }

    /**
     * Reads the config asset on the first call; later calls keep what was read. A missing or bad
     * file leaves properties() null.
     */
    public synchronized void init(Context context) {
        if (loaded) return;
        loaded = true;
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            properties = new SdkProperties(new JSONObject(out.toString("UTF-8")));
        } catch (Exception e) {
            ZyLog.showError("SdkConfig#init, " + CONFIG_FILE + " can not be read: " + e);
        }
    }

    public SdkProperties properties() {
        return properties;
    }
}
