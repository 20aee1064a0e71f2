/*
 * Reads channel parameters from the SDK's configured properties and hands out single IDs by key,
 * through a lazily created singleton. The private constructor captures the channel JSON object
 * once. Each getter looks up its key on first use and caches the string in a field. When no
 * properties exist, every lookup yields null.
 */
package com.evrimex.dev.config;

import com.evrimex.base.data.SdkConfig;
import com.evrimex.base.data.SdkProperties;
import com.evrimex.base.util.common.StringUtil;

import org.json.JSONObject;

/**
 * 读取渠道参数
 */
public class ArgsHelper {

    /**
     * The holder idiom creates the instance only when args() first touches this nested class, and
     * class initialisation makes that happen once.
     */
    private static final class Single{
        private static final ArgsHelper helper = new ArgsHelper();
    }

    public static ArgsHelper args(){
        return Single.helper;
    }

    /**
     * If properties are absent when the singleton is built, channelArgs stays null for the
     * singleton's whole life, and every getter then returns null.
     */
    private ArgsHelper(){
        SdkProperties properties = SdkConfig.get().properties();
        if( null != properties ){
            channelArgs = properties.getChannelArgs();
        }
    }

    /**
     * Returns null both when no channel args exist and when the key is missing, because optString
     * alone would give an empty string for a missing key; non-string values come back converted to
     * strings.
     */
    private String arg(String key){
        if( channelArgs == null ) return null;
        if( !channelArgs.has(key) ) return null;
        return channelArgs.optString(key);
    }

    private JSONObject channelArgs;

    /** AppId */
    private String appId;

    /** MediaId */
    private String mediaId;

    /** 广告Banner的广告位ID*/
    private String posBanner;
    /** 开屏广告的广告位ID */
    private String posSplash;
    /** 插页广告的广告位ID*/
    private String posInter;
    /** 激励视频的广告位ID*/
    private String posReward;
    /** 刷新的广告位ID*/
    private String posRefresh;


    /**
     * This caching pattern is shared by every getter: a value that StringUtil.isEmpty rejects is
     * looked up again on the next call, and any other value is kept for good.
     */
    public String getAppId() {
        if( StringUtil.isEmpty(appId) )
            appId = arg("app_id");
        return appId;
    }

    public String getMediaId() {
        if( StringUtil.isEmpty(mediaId) )
            mediaId = arg("media_id");
        return mediaId;
    }

    public String getPosBanner() {
        if( StringUtil.isEmpty(posBanner) )
            posBanner = arg("pos_banner");
        return posBanner;
    }

    public String getPosSplash() {
        if( StringUtil.isEmpty(posSplash) )
            posSplash = arg("pos_splash");
        return posSplash;
    }

    public String getPosInter() {
        if( StringUtil.isEmpty(posInter) )
            posInter = arg("pos_inter");
        return posInter;
    }

    public String getPosReward() {
        if( StringUtil.isEmpty(posReward) )
            posReward = arg("pos_reward");
        return posReward;
    }

    public String getPosRefresh() {
        if( StringUtil.isEmpty(posRefresh) )
            posRefresh = arg("pos_refresh");
        return posRefresh;
    }
}
