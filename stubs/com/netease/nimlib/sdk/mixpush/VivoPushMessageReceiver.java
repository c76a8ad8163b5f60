// Stand-in for the NetEase IM SDK's VivoPushMessageReceiver: plain stand-in for the vivo push receiver, a device
// service that does not reach this machine; a registration id is not passed on.
package com.netease.nimlib.sdk.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class VivoPushMessageReceiver extends BroadcastReceiver {
    public void onReceiveRegId(Context context, String regId) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
