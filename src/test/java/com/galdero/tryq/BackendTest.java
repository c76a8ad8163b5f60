package com.galdero.tryq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.galdero.tryq.base.App;
import com.galdero.tryq.helper.UserHelper;
import com.galdero.tryq.http.NetClient;
import com.netease.nimlib.sdk.NimStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Server;

/**
 * The base of the app's tests: the backend stand-in runs, and the app is pointed at it with
 * -Dtryq.server, before the app first starts; helpers to wait for the app's answers and to sign in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    private static Server server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = Server.start();
            System.setProperty("tryq.server", server.address);
        } else {
            // Each test class starts on a server with nothing stored but what a new one holds
            server.reset();
        }
    }

    protected final List<ActivityController<?>> screens = new ArrayList<>();

    /** Starts the screen as the app does; it is closed after the test, so that no screen hears another test's events. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Closes the screens; the app's requests still under way when a test ends would answer into the next test: let them finish. */
    @After
    public void settle() {
        for (ActivityController<?> controller : screens) controller.destroy();
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(
                t -> t.getName().startsWith("RxCachedThreadScheduler") && t.getState() == Thread.State.RUNNABLE));
    }

    /** Robolectric gives each test new preferences, but SPUtils keeps those it opened first: empty them. */
    @Before
    public void forgetPreferences() {
        SPUtils.getInstance().clear(true);
        SPUtils.getInstance("sp_user").clear(true);
    }

    /** Robolectric's MediaPlayer plays only media it is told of: MainActivity prepares its new-message sound. */
    @Before
    public void knowMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    public static Server server() {
        return server;
    }

    /** Runs the main looper until the condition holds, and returns while it holds: the app's requests answer on other threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) { Thread.getAllStackTraces().forEach((t, st) -> { System.out.println("DUMP " + t.getName() + " " + t.getState()); for (StackTraceElement e : st) System.out.println("DUMP    " + e); }); throw new AssertionError("timed out"); }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits with the main looper's clock moving (animations, delays). */
    public static void until(BooleanSupplier condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Taps the view once more, as a user does after the app's guard against double taps has passed. */
    public static void tapAgain(View view) {
        long end = System.currentTimeMillis() + 700;
        until(() -> System.currentTimeMillis() > end);
        view.performClick();
    }

    /** Waits out PictureSelector's guard, which takes a second opening within 800 ms for a double tap. */
    public static void pickerReady() {
        long end = System.currentTimeMillis() + 850;
        until(() -> System.currentTimeMillis() > end);
    }

    public static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The last SMS code the server sent to this phone (the server's log stands in for the SMS gateway). */
    public static String smsCode(String phone) {
        List<String> log = server().log;
        synchronized (log) {
            for (int i = log.size() - 1; i >= 0; i--) {
                String line = log.get(i);
                if (line.startsWith("SMS to " + phone + " ")) return line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        throw new AssertionError("no SMS to " + phone);
    }

    /** Asks the server for an SMS code of this type, as VCodeHelper does, and returns it. */
    public static String sendSms(String phone, int type) {
        int before = server().log.size();
        NetClient.INSTANCE.getApi().getVerify(phone, type).blockingFirst();
        await(() -> server().log.size() > before);
        return smsCode(phone);
    }

    /** Signs in with phone and SMS code through the app's own UserHelper.login, and waits for this phone's profile (not a late answer for the last user) and the IM login. */
    public static void login(String phone) {
        UserHelper.INSTANCE.clearUser();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", sendSms(phone, 0));
        params.put("deviceCode", "");
        params.put("inviteCode", "");
        params.put("agentNo", "");
        params.put("latitude", "");
        params.put("longitude", "");
        params.put("channelCode", "");
        UserHelper.INSTANCE.login(null, UserHelper.LOGIN_TYPE_PHONE, params, (ok, token) -> null);
        await(() -> App.Companion.getMCurrentUser() != null && phone.equals(App.Companion.getMCurrentUser().getPhone())
                && !UserHelper.INSTANCE.getUserToken().isEmpty());
        await(() -> App.Companion.getMCurrentUser().getAccId().equals(NimStore.get().getAccount()));
    }

    /** The next activity of this type that was started; Robolectric lists every start, for a result or not, in both its queues. */
    public static Intent started(Class<? extends Activity> type) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    /** The next activity of this type that the activity started for a result. */
    public static ShadowActivity.IntentForResult startedForResult(Activity from, Class<? extends Activity> type) {
        for (ShadowActivity.IntentForResult started; (started = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (started.intent.getComponent().getClassName().equals(type.getName())) return started;
        }
        throw new AssertionError("no " + type.getSimpleName() + " started for a result");
    }

    /** The signed-in user buys the coin package through the app's recharge call; the order is then paid, as only tests may, and the profile shows the new balance. */
    public static void paidRecharge(String packageCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("rechargeTypeCode", packageCode);
        params.put("type", "recharge_type_weChat");
        server().store.markPaid(NetClient.INSTANCE.getApi().recharge(params).blockingFirst().getData().getOrderNo());
        long before = App.Companion.getMCurrentUser().getBalanceCurrency();
        UserHelper.INSTANCE.refreshUserInfo(null, user -> null);
        await(() -> App.Companion.getMCurrentUser().getBalanceCurrency() != before);
    }

    /** The user answers the activity's last permission request. */
    public static void answerPermissions(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? 0 : -1);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in with the phone and makes that user an anchor through the app's certification endpoint
     * (the server approves it at once); fields are more key-value pairs (sex, cityId, tagIds...) that
     * replace the defaults. Returns the anchor's id, which is its user id too.
     */
    public static int anchor(String phone, String nickName, Object... fields) {
        login(phone);
        HashMap<String, Object> params = new HashMap<>();
        params.put("nickName", nickName);
        params.put("sex", "1");
        params.put("birthday", "1999-09-09");
        params.put("cityId", NetClient.INSTANCE.getApi().getCities("").blockingFirst().getData().get(0).getId());
        params.put("tagIds", "1,2");
        for (int k = 0; k < fields.length; k += 2) params.put((String) fields[k], fields[k + 1]);
        NetClient.INSTANCE.getApi().updateUserInfo(params).blockingFirst();
        NetClient.INSTANCE.getApi().setAnchorInfoBehind(params).blockingFirst();
        UserHelper.INSTANCE.refreshUserInfo(null, user -> null);
        await(() -> App.Companion.getMCurrentUser().isAnchor());
        return App.Companion.getMCurrentUser().getId();
    }
}
