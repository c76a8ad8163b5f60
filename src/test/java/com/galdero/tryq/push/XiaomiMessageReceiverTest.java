/*
 * Checks through the package manager that the manifest routes each push vendor's action to the
 * app's component. That means the Xiaomi and Vivo broadcast receivers and the Huawei HMS service.
 * It then checks that tapping a Xiaomi notification with an empty message starts SplashActivity.
 */
package com.galdero.tryq.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.ui.activity.SplashActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class XiaomiMessageReceiverTest extends BackendTest {

    @Test
    public void vendorPushReachesTheAppsReceiversAndATapOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent xiaomi = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName());
        // Setting the package limits resolution to this app, so the first match is the app's own
        // receiver for that action.
        assertEquals(XiaomiMessageReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(xiaomi, 0).get(0).activityInfo.name);
        Intent vivo = new Intent("com.vivo.pushclient.action.RECEIVE").setPackage(app.getPackageName());
        assertEquals(VivoMessageReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(vivo, 0).get(0).activityInfo.name);
        Intent huawei = new Intent("com.huawei.push.action.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(HmsMessageService.class.getName(), app.getPackageManager().resolveService(huawei, 0).serviceInfo.name);

        new XiaomiMessageReceiver().onNotificationMessageClicked(app, new MiPushMessage());
        // The click handler starts the activity from the context it is given, so the intent is
        // recorded on the application's shadow.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
