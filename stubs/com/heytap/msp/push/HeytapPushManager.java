// Stand-in for OPPO/HeyTap push's HeytapPushManager (com.heytap.msp.push, not served by any
// registry; a device push service): initialising succeeds and nothing else happens.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    public static void init(Context context, boolean debug) {
    }
}
