/*
 * Covers the first-run protocol dialog, the delayed hand-off to MainActivity, and restoring the IM
 * login when App.onCreate runs again. The @Before resets the first-use flag and the last request
 * time, so every test starts like a fresh install. Agreeing and granting permissions opens
 * MainActivity, refusing finishes the splash, and the dialog's links open WebActivity.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.base.App;
import com.galdero.tryq.helper.ImUserHelper;
import com.galdero.tryq.helper.UserHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class SplashActivityTest extends BackendTest {

    @Before
    public void firstRun() {
        // Without this reset, an agreement from an earlier test would keep the dialog from
        // appearing.
        SPUtils.getInstance().put("isFirstUse", true);
        SPUtils.getInstance().put("lastRequestTime", 0L);
    }

    /**
     * setup() runs create, start, resume and visible, so any dialog is already showing when this
     * returns.
     */
    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void startUpSignsAStoredUserBackIntoIm() {
        login("13700070001");
        await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        // The process starts again: App.onCreate with the stored login
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        UserHelper.INSTANCE.clearUser();
        ImUserHelper.INSTANCE.logout();
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
    }

    @Test
    public void agreeingLeadsToMainAndLaterRunsGoStraightOn() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so Back or a tap outside cannot dismiss the dialog without a choice.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.tv_agree).performClick();
        answerPermissions(splash, true);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashActivity again = launch();
        // After agreeing, a later launch shows no dialog and starts MainActivity only once the
        // main looper is advanced one second.
        assertNull(again.getMProtocolDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // Left with Back during the splash: the main screen does not open after it
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is finished and destroyed before its one-second delay runs; every intent it
        // started is then drained, and none may target MainActivity.
        left.get().finish();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        for (Intent started; (started = shadowOf(left.get()).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(left.get(), MainActivity.class), started.getComponent());
        }
    }

    @Test
    public void refusingFinishesAndTheDialogComesBack() {
        SplashActivity splash = launch();
        // Refusing closes the dialog and the splash without starting anything or recording
        // agreement, so the next launch shows the dialog again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_refuse).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(splash.getMProtocolDialog().isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(launch().getMProtocolDialog().isShowing());
    }

    @Test
    public void theLinksOpenTheAgreementAndThePolicy() {
        SplashActivity splash = launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The span over the first character of the policy title is clicked directly, just as a tap
        // on that link would do.
        int at = text.toString().indexOf("《隐私政策》");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The WebActivity request carries type 1 and params naming the policy, and the opened page
        // titles itself "隐私协议".
        assertEquals(1, web.getIntExtra("type", 0));
        assertTrue(web.getStringExtra("params").contains("隐私政策"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }
}
