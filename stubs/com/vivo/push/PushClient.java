// Stand-in for vivo push's PushClient (com.vivo.push, not served by any registry; a device push
// service): initialising and turning push on succeed, and no token arrives.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(0);
    }
}
