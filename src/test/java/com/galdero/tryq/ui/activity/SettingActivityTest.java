/*
 * Covers the settings screen: logout, account deactivation behind a confirm dialog, the mute
 * switch, cache size and clearing, the service dialog, the about page, and the trade-password row.
 * That row first requires a phone to be bound through BindPhoneDialog and only then opens
 * SetDealPwdActivity. Each test signs in with its own phone. profileCode swaps in an old token to
 * ask the server how it treats that session.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.galdero.tryq.R;
import com.galdero.tryq.base.App;
import com.galdero.tryq.helper.UserHelper;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.ui.dialog.BindPhoneDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class SettingActivityTest extends MeTest {

    /** The old session, asked for the profile: 403 once the server has ended it. */
    static int profileCode(String token) {
        // The current token is restored in finally, so the login in use keeps its token even if
        // the request throws; after logout that token is "" and stays "".
        String now = UserHelper.INSTANCE.getUserToken();
        UserHelper.INSTANCE.setUserToken(token);
        try {
            return NetClient.INSTANCE.getApi().getUserInfo().blockingFirst().getCode();
        } finally {
            UserHelper.INSTANCE.setUserToken(now);
        }
    }

    @Test
    public void logOutEndsTheSessionTheImLoginAndTheLocalUser() {
        login("13700110301");
        // The IM login follows the app login asynchronously, so it is awaited before logout is
        // checked to end it.
        await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        String token = UserHelper.INSTANCE.getUserToken();
        SettingActivity settings = start(SettingActivity.class, null);
        View logout = settings.findViewById(R.id.btn_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        // Logout finishes the screen at once; clearing the cached user is awaited separately.
        assertTrue(settings.isFinishing());
        until(() -> App.Companion.getMCurrentUser() == null);
        assertEquals("", UserHelper.INSTANCE.getUserToken());
        assertNotEquals(StatusCode.LOGINED, NIMClient.getStatus());
        // The server may end the old session only after the local logout, so the old token is
        // polled until the profile call returns 403.
        await(() -> profileCode(token) == 403);
    }

    @Test
    public void deactivationAsksFirstThenDeletesTheAccount() {
        login("13700110302");
        int id = App.Companion.getMCurrentUser().getId();
        SettingActivity settings = start(SettingActivity.class, null);
        settings.findViewById(R.id.layout_dismiss_account).performClick();
        // Cancel in the confirm dialog must leave the account and the screen untouched.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_doubledialog_cancel).performClick();
        assertFalse(settings.isFinishing());
        tapAgain(settings.findViewById(R.id.layout_dismiss_account));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_doubledialog_ok).performClick();
        until(settings::isFinishing);
        until(() -> App.Companion.getMCurrentUser() == null);
        // Logging in again with the same phone yields a different id, showing the old account was
        // deleted and a new one was created.
        login("13700110302");
        assertNotEquals(id, App.Companion.getMCurrentUser().getId());
    }

    @Test
    public void muteCacheAboutAndServiceRows() throws IOException {
        login("13700110303");
        File cached = new File(App.mContext.getCacheDir(), "i2.bin");
        // A 4096-byte file in the cache dir ensures a non-zero size before the screen reads it.
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity settings = start(SettingActivity.class, null);
        // I1: the switch is kept for the new-message sound
        settings.findViewById(R.id.sw_mute).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("mute", false));
        tapAgain(settings.findViewById(R.id.sw_mute));
        // Each default is the opposite of the expected value, so the assertion fails if the key
        // was never written.
        assertFalse(SPUtils.getInstance().getBoolean("mute", true));
        // I2: the cache's size, then cleared
        TextView size = settings.findViewById(R.id.tv_cache_size);
        assertNotEquals("0.0B", size.getText().toString());
        settings.findViewById(R.id.layout_clear_cache).performClick();
        assertFalse(cached.exists());
        // The cleared size reads "0kb", a different format from the "0.0B" that the non-empty
        // check above rules out.
        assertEquals("0kb", size.getText().toString());
        assertEquals("清除成功", toast());
        // I4: the service account
        settings.findViewById(R.id.layout_connect_sesrvice).performClick();
        assertEquals("客服微信：tryq_service", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // I3: about us, with the version
        settings.findViewById(R.id.layout_about_us).performClick();
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        assertEquals("v" + AppUtils.getAppVersionName(), ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void theTradePasswordWaitsForABoundPhone() {
        login("13700110304");
        // The phone is removed on the server side, and the refresh then pulls the empty phone into
        // the cached user.
        server().store.unbindPhone(App.Companion.getMCurrentUser().getId());
        UserHelper.INSTANCE.refreshUserInfo(null, user -> null);
        until(() -> App.Companion.getMCurrentUser().getPhone().isEmpty());
        SettingActivity settings = start(SettingActivity.class, null);
        // B5: the gate asks to bind a phone first
        settings.findViewById(R.id.layout_set_deal_pwd).performClick();
        until(() -> !settings.getSupportFragmentManager().getFragments().isEmpty());
        BindPhoneDialog dialog = (BindPhoneDialog) settings.getSupportFragmentManager().getFragments().get(0);
        // The bind dialog appears instead of SetDealPwdActivity, so no activity has been started
        // yet.
        assertNull(shadowOf(settings).getNextStartedActivity());
        View sheet = dialog.getDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.et_phone)).setText("13700110314");
        sheet.findViewById(R.id.tv_get_vcode).performClick();
        // smsCode throws AssertionError while no code has arrived, so the poll treats that as "not
        // yet".
        until(() -> {
            try {
                return smsCode("13700110314") != null;
            } catch (AssertionError e) {
                return false;
            }
        });
        ((EditText) sheet.findViewById(R.id.et_vcode)).setText(smsCode("13700110314"));
        sheet.findViewById(R.id.btn_bind).performClick();
        until(() -> !dialog.isAdded());
        until(() -> "13700110314".equals(App.Companion.getMCurrentUser().getPhone()));
        // B8: then the trade password is set with a code sent to that phone
        tapAgain(settings.findViewById(R.id.layout_set_deal_pwd));
        SetDealPwdActivity deal = next(settings, SetDealPwdActivity.class);
        // The phone is shown masked, with the first three and last four digits kept and four
        // asterisks between them.
        assertEquals("137****0314", ((TextView) deal.findViewById(R.id.tv_phone)).getText().toString());
        deal.findViewById(R.id.tv_get_vcode).performClick();
        // The newest server log entry must be a type 2 SMS to the new phone, which tells it apart
        // from the bind code sent earlier.
        until(() -> server().log.get(server().log.size() - 1).startsWith("SMS to 13700110314 type 2"));
        ((EditText) deal.findViewById(R.id.et_vcode)).setText(smsCode("13700110314"));
        ((EditText) deal.findViewById(R.id.et_deal_pwd)).setText("246810");
        ((EditText) deal.findViewById(R.id.et_confirm_pwd)).setText("246810");
        deal.findViewById(R.id.btn_confirm).performClick();
        until(deal::isFinishing);
        until(() -> App.Companion.getMCurrentUser().isDeal());
        // Leaving and returning makes the screen read the updated user, so the row label switches
        // to changing the trade password.
        leaveAndReturn(settings);
        assertEquals("修改交易密码", ((TextView) settings.findViewById(R.id.tv_deal_pwd)).getText().toString());
    }
}
