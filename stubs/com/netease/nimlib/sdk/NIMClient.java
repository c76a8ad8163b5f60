// Stand-in for the NetEase IM SDK's NIMClient: starts the in-memory IM client and server (NimStore) and hands out
// its services.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    /** A new store for this process; with a LoginInfo the account logs in again, as after a restart. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimStore.instance = new NimStore(context, options);
        if (info != null) NimStore.instance.login(info);
    }

    public static <T> T getService(Class<T> service) {
        return service.cast(NimStore.instance);
    }

    public static StatusCode getStatus() {
        return NimStore.instance.status;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        NimStore.instance.notificationConfig = config;
    }

    /** While on, a message from another account to a session that is not open shows in the status bar. */
    public static void toggleNotification(boolean on) {
        NimStore.instance.notify = on;
    }
}
