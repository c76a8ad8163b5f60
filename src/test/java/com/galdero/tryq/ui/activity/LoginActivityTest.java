/*
 * Drives the login screen step by step: agreeing to the protocol, choosing phone or password
 * login, typing, and asking for a code. Each test starts signed out on a fresh screen. The tests
 * cover signing up a new user with an SMS code, carrying on after recreation, signing in with a
 * password, and each refusal toast the screens raise.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.EncryptUtils;
import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.base.App;
import com.galdero.tryq.helper.UserHelper;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.other.ViewClickDelay;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

public class LoginActivityTest extends BackendTest {
    /**
     * Every helper reads this field, so it must be reassigned whenever the activity is recreated.
     */
    private LoginActivity login;

    @Before
    public void openLogin() {
        // Signs out before the screen is built, so every test starts without a user.
        UserHelper.INSTANCE.clearUser();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void tap(int id) {
        // Resets the click-delay hash, so quick repeated taps still count, and then idles the
        // looper so the step's views exist.
        ViewClickDelay.INSTANCE.setHash(0);
        login.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** The phone screens up to the code: agree, phone, send the code. */
    private void askForCode(String phone) {
        tap(R.id.cb_agree_protocol);
        tap(R.id.layout_phone);
        type(R.id.et_phone, phone);
        tap(R.id.btn_get_code);
        // The code field only appears once the code step is shown, after the server accepts the
        // request.
        await(() -> login.findViewById(R.id.et_vcode) != null);
    }

    @Test
    public void anSmsCodeSignsUpANewUserAndAsksForTheProfile() {
        askForCode("13700070201");
        // Fetches the code issued for this phone; it must have four characters.
        String code = smsCode("13700070201");
        assertEquals(4, code.length());
        type(R.id.et_vcode, code);
        tap(R.id.btn_login);
        // Both conditions are needed: the screen finishes only after the sign-in, and the current
        // user is set asynchronously.
        await(() -> login.isFinishing() && App.Companion.getMCurrentUser() != null);
        assertEquals("13700070201", App.Companion.getMCurrentUser().getPhone());
        // A newly created account is sent on to complete its profile.
        assertEquals(FillInfoActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTurnedScreenGoesOnFromThePhoneStep() {
        // The controller is kept so that recreate acts on this same activity. recreate returns a
        // new instance, which is why login is reassigned.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        login = controller.get();
        tap(R.id.cb_agree_protocol);
        tap(R.id.layout_phone);
        login = controller.recreate().get();
        type(R.id.et_phone, "13700070204");
        tap(R.id.btn_get_code);
        await(() -> login.findViewById(R.id.et_vcode) != null);
    }

    @Test
    public void aPasswordSignsIn() {
        // Signs in first, because setting a password needs a session and a fresh SMS code. It then
        // signs out again, so the already open screen performs the password login.
        login("13700070202");
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", sendSms("13700070202", 4));
        // The server is given the MD5 hex string of secret1, while the screen is typed the plain
        // text.
        params.put("password", EncryptUtils.encryptMD5ToString("secret1"));
        NetClient.INSTANCE.getApi().setLoginPwd(params).blockingFirst();
        UserHelper.INSTANCE.clearUser();

        tap(R.id.cb_agree_protocol);
        tap(R.id.layout_pwd);
        type(R.id.et_phone, "13700070202");
        type(R.id.et_pwd, "secret1");
        tap(R.id.btn_login);
        await(() -> login.isFinishing() && App.Companion.getMCurrentUser() != null);
        assertEquals("13700070202", App.Companion.getMCurrentUser().getPhone());
        // An existing account finishes the screen without starting any further activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theScreensRefuseWhatTheyCheck() {
        // Without agreeing to the protocol, choosing phone login only raises a toast and never
        // shows the phone field.
        tap(R.id.layout_phone);
        assertEquals(login.getString(R.string.pls_agree_protocol), ShadowToast.getTextOfLatestToast());
        assertNull(login.findViewById(R.id.et_phone));

        tap(R.id.cb_agree_protocol);
        tap(R.id.layout_phone);
        tap(R.id.btn_get_code);
        // An empty phone number raises the field's own hint as a toast.
        assertEquals(((EditText) login.findViewById(R.id.et_phone)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        // Seven digits are refused as a malformed phone number.
        type(R.id.et_phone, "1370007");
        tap(R.id.btn_get_code);
        assertEquals(login.getString(R.string.pls_input_right_phone), ShadowToast.getTextOfLatestToast());
        type(R.id.et_phone, "13700070203");
        tap(R.id.btn_get_code);
        await(() -> login.findViewById(R.id.et_vcode) != null);
        // Picks a code that surely differs from the issued one: 1111 if the real code is 0000, and
        // 0000 otherwise.
        type(R.id.et_vcode, smsCode("13700070203").equals("0000") ? "1111" : "0000");
        tap(R.id.btn_login);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // Two pops leave the code step and then the phone step, returning to the choice between
        // phone and password.
        login.getSupportFragmentManager().popBackStackImmediate();
        login.getSupportFragmentManager().popBackStackImmediate();
        tap(R.id.layout_pwd);
        type(R.id.et_phone, "13700070203");
        type(R.id.et_pwd, "wrong");
        tap(R.id.btn_login);
        await(() -> "该手机号未设置登录密码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The refused sign-ins store no token.
        assertTrue(UserHelper.INSTANCE.getUserToken().isEmpty());
    }
}
