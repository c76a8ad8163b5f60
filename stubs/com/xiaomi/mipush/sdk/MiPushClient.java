// Stand-in for Xiaomi MiPush's MiPushClient (com.xiaomi.mipush.sdk, not served by any registry; a
// device push service): registering succeeds and nothing else happens; no token arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
