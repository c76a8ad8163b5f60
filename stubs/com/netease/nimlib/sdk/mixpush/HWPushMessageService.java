// Stand-in for the NetEase IM SDK's HWPushMessageService: plain stand-in for the Huawei push service, a device service
// that does not reach this machine; a new token is not passed on.
package com.netease.nimlib.sdk.mixpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HWPushMessageService extends Service {
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
