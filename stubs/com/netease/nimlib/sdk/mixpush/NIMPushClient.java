// Stand-in for the NetEase IM SDK's NIMPushClient: plain stand-in. Vendor push is a device service that does not
// reach this machine, so the config and the handler are not used.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    public static void initPush(MixPushConfig config) {
    }

    public static void registerMixPushMessageHandler(MixPushMessageHandler handler) {
    }
}
