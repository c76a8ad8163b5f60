/*
 * Drives the app end to end the way a person would and records every screen it passes through.
 * seed builds the backend data through the app's own Api calls, then signs out locally so the
 * launch starts signed out. start follows the activities each screen actually launches, from the
 * consent dialog through SMS login to the tabs after sign-in. Each stop calls shot, which settles
 * the main looper and real time before drawing the window into target/start, and texts, which
 * prints the visible strings.
 */
package com.galdero.tryq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galdero.tryq.base.App;
import com.galdero.tryq.helper.ImUserHelper;
import com.galdero.tryq.helper.QiniuOssManager;
import com.galdero.tryq.helper.SimpleOnFileUploadListener;
import com.galdero.tryq.helper.UserHelper;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.ui.activity.MainActivity;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The start, as a user starts the app: the backend stand-in on a loopback port with a few anchors, their
 * trends and one registered user; then App and the manifest's launcher activity, the consent dialog, the
 * main screen, login by SMS code and the four tabs. Saves a PNG of each screen under target/start and
 * prints the texts on it. Not part of the suite: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class Start extends BackendTest {
    /**
     * One phone number serves both seed, which registers it with a profile, and the UI login,
     * where smsCode(USER) reads the code the server issued for it.
     */
    static final String USER = "13700070000";
    /**
     * Counts the screenshots taken so far; shot pre-increments it, so files are numbered from 01
     * in the order they were taken.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // Seeding has to come first: the home list needs anchors to render, and seed ends signed
        // out so the launcher behaves as on a fresh start.
        seed();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The consent dialog is shot before it is agreed to, so it is drawn dimmed over the splash
        // window.
        shot("consent", splash, consent);
        consent.findViewById(R.id.tv_agree).performClick();
        answerPermissions(splash, true);

        // The splash's started intent is passed on, so MainActivity receives exactly the extras
        // the splash put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The home list fills asynchronously from the backend, so the shot waits until the
        // RecyclerView has at least one child.
        await(() -> ((ViewGroup) main.findViewById(R.id.rv)).getChildCount() > 0);
        shot("home", main, null);

        main.findViewById(R.id.layout_tab_dynamic).performClick();
        shot("trends", main, null);

        // The message tab asks for login
        main.findViewById(R.id.layout_tab_msg).performClick();
        // The login screen is built from the intent MainActivity started, so whatever activity the
        // message tab opens when signed out is the one exercised.
        FragmentActivity login = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(shadowOf(main).getNextStartedActivity().getComponent().getClassName()).asSubclass(Activity.class)).setup().get();
        shot("login", login, null);
        login.findViewById(R.id.cb_agree_protocol).performClick();
        login.findViewById(R.id.layout_phone).performClick();
        // Idling lets the switch to the phone layout run its pending work before et_phone is
        // filled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_phone)).setText(USER);
        shot("login-phone", login, null);
        // The backend log size is recorded before the code is requested, so the next await can
        // tell when the SMS request has reached the server.
        int logged = server().log.size();
        login.findViewById(R.id.btn_get_code).performClick();
        await(() -> server().log.size() > logged && login.findViewById(R.id.et_vcode) != null);
        ((EditText) login.findViewById(R.id.et_vcode)).setText(smsCode(USER));
        shot("login-code", login, null);
        login.findViewById(R.id.btn_login).performClick();
        // Waiting for the login screen to finish, then for the app's current user to match the IM
        // account, ensures both sign-ins completed before the tabs are revisited.
        await(login::isFinishing);
        await(() -> App.Companion.getMCurrentUser() != null && App.Companion.getMCurrentUser().getAccId().equals(NimStore.get().getAccount()));
        // The server side of IM: a welcome from the service account
        NimStore.deliver("tryqadmin", MessageBuilder.createTextMessage(USER, SessionTypeEnum.P2P, "欢迎来到 tryq"));

        // Now that a user is signed in, the message tab shows messages in place of starting the
        // login screen.
        main.findViewById(R.id.layout_tab_msg).performClick();
        shot("messages", main, null);
        main.findViewById(R.id.layout_tab_mine).performClick();
        shot("mine", main, null);
        main.findViewById(R.id.layout_tab_home).performClick();
        shot("home-logged-in", main, null);
    }

    /** Runs the main looper for the given time. */
    private static void pause(long millis) {
        // The deadline uses wall-clock time while await keeps the looper running, so both posted
        // work and other threads get this much real time.
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Anchors with avatars and trends, and a registered user with a complete profile, made through the app's own API. */
    private void seed() throws Exception {
        // Six anchors, each given as name, sex and avatar colour; k indexes both this table and
        // the derived fields below.
        String[][] anchors = {{"小鹿", "1", "#FF6A8C"}, {"阿星", "0", "#7B61FF"}, {"晴天", "1", "#2DB7F5"},
                {"木子", "1", "#19BE6B"}, {"北北", "0", "#FF9900"}, {"糖糖", "1", "#ED4014"}};
        for (int k = 0; k < anchors.length; k++) {
            // Each anchor gets its own phone number: k=0 gives 13700071000 and k=5 gives
            // 13700071005.
            login("1370007100" + k);
            HashMap<String, Object> apply = new HashMap<>();
            apply.put("avatar", upload(anchors[k][0], Color.parseColor(anchors[k][2])));
            apply.put("nickName", anchors[k][0]);
            apply.put("sex", anchors[k][1]);
            // Heights run 160 to 175 cm in steps of 3, and weights run 45 to 50.
            apply.put("height", 160 + 3 * k);
            apply.put("weight", 45 + k);
            // Both tag ids fall in 1..8; k=0 gives "1,4" and k=5 gives "6,1".
            apply.put("tagIds", (k % 8 + 1) + "," + ((k + 3) % 8 + 1));
            apply.put("cityId", 1);
            // The single-digit day is only valid while k stays below 9; k=0 gives 1995-05-01.
            apply.put("birthday", (1995 + k) + "-05-0" + (k + 1));
            // The same map goes to updateUserInfo and then setAnchorInfoBehind, and blockingFirst
            // makes each call finish before the next one starts.
            NetClient.INSTANCE.getApi().updateUserInfo(apply).blockingFirst();
            NetClient.INSTANCE.getApi().setAnchorInfoBehind(apply).blockingFirst();
            HashMap<String, Object> cover = new HashMap<>();
            // The anchor cover reuses the uploaded avatar key, so no second upload is needed.
            cover.put("cover", apply.get("avatar"));
            NetClient.INSTANCE.getApi().updateAnchorInfo(cover).blockingFirst();
            HashMap<String, Object> trend = new HashMap<>();
            trend.put("content", "#今日心情# 大家好，我是" + anchors[k][0] + "，欢迎来聊天～");
            trend.put("resourceType", 0);
            NetClient.INSTANCE.getApi().publishTrend(trend).blockingFirst();
        }
        login(USER);
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("avatar", upload("我", Color.parseColor("#3C8DBC")));
        profile.put("nickName", "新用户");
        profile.put("sex", "0");
        profile.put("birthday", "1998-08-08");
        NetClient.INSTANCE.getApi().updateUserInfo(profile).blockingFirst();
        // The server keeps USER registered, but the local token and the IM session are dropped, so
        // the app launches signed out.
        UserHelper.INSTANCE.clearUser();
        ImUserHelper.INSTANCE.logout();
    }

    /** Uploads a plain avatar (a colour with a word) through the app's Qiniu helper; returns the key. */
    private static String upload(String word, int color) throws Exception {
        // Draws a 200×200 tile: the fill colour, then the first character of word, centred
        // horizontally at x=100 on baseline 128; an empty word makes substring throw.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(80);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(word.substring(0, 1), 100, 128, paint);
        File file = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The upload completes on another thread, so the key is handed back through an
        // AtomicReference and polled by await.
        AtomicReference<String> key = new AtomicReference<>();
        // The upload starts only inside the token callback, because it needs the loaded token; the
        // lambda returns null because it implements a Kotlin function type.
        QiniuOssManager.INSTANCE.loadToken(token -> {
            QiniuOssManager.INSTANCE.upload(file.getPath(), new SimpleOnFileUploadListener() {
                @Override
                public void onSuccess(String k) {
                    key.set(k);
                }
            });
            return null;
        });
        await(() -> key.get() != null);
        return key.get();
    }

    /** Saves the activity's window, with the dialog over it, as target/start/NN-name.png and prints its texts. */
    private void shot(String name, Activity activity, Dialog dialog) throws Exception {
        // Frames (which size the images) run on the looper's clock, which moves only when told; the images load
        // on other threads meanwhile, and fade in from the first time they are drawn
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's size at this moment, so the window must already be laid out
        // by the activity's setup.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The first draw starts each image's fade-in. The extra second of looper time lets the
        // fades finish, and the second draw overwrites the half-faded frame.
        pause(1500);
        decor.draw(canvas);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        decor.draw(canvas);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        texts(decor);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // Dims the whole screen with translucent black, then centres the dialog's window on it
            // by the difference in sizes.
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
            System.out.println("-- dialog");
            texts(window);
        }
        File dir = new File("target/start");
        dir.mkdirs();
        // Files are named like 01-consent.png, sorting in shot order.
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shots, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the view tree depth first, skipping any subtree that is hidden or fully clipped off
     * screen. For each TextView it prints the text, or the hint in brackets when the text is
     * empty.
     */
    private static void texts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) System.out.println("  " + text.getText());
            else if (text.getHint() != null) System.out.println("  [" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) texts(((ViewGroup) view).getChildAt(k));
        }
    }
}
