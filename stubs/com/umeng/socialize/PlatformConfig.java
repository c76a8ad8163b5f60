// Stand-in for Umeng share's PlatformConfig (com.umeng.socialize, not served by any registry): keeps
// the platform keys; the WeChat app id is the one WXCallbackActivity answers WeChat with.
package com.umeng.socialize;

public class PlatformConfig {
    public static String sWeixinAppId;

    public static void setWeixin(String appId, String appSecret) {
        sWeixinAppId = appId;
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
