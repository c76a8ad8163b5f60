/*
 * Opens the login-password screen from settings, which shows the signed-in phone, and requests an
 * SMS code. Mismatched passwords are refused with a toast, and a matching pair finishes the
 * screen. The new password is then proved by calling loginByPwd with the MD5 hex of the plain
 * text.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.galdero.tryq.R;
import com.galdero.tryq.http.NetClient;

import org.junit.Test;

import java.util.HashMap;

public class SetLoginPwdActivityTest extends MeTest {

    /**
     * Only sets the text; no editor action or click is triggered.
     */
    static void type(SetLoginPwdActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aLoginPasswordIsSetWithACodeAndThenSignsIn() {
        login("13700110501");
        SettingActivity settings = start(SettingActivity.class, null);
        settings.findViewById(R.id.layout_login_pwd).performClick();
        SetLoginPwdActivity screen = next(settings, SetLoginPwdActivity.class);
        assertEquals("13700110501", ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
        screen.findViewById(R.id.tv_get_vcode).performClick();
        // smsOfType reads the code sent to this phone with SMS type 4, the type the code button
        // here must request.
        type(screen, R.id.et_vcode, BindPhoneActivityTest.smsOfType("13700110501", 4));
        type(screen, R.id.et_login_pwd, "secret11");
        type(screen, R.id.et_login_pwd_confirm, "secret12");
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals("两次密码不一致", toast());
        type(screen, R.id.et_login_pwd_confirm, "secret11");
        tapAgain(screen.findViewById(R.id.btn_confirm));
        until(screen::isFinishing);
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", "13700110501");
        // The API receives the password as an MD5 hex string, so the plain text is hashed the same
        // way before logging in.
        params.put("password", EncryptUtils.encryptMD5ToString("secret11"));
        assertTrue(NetClient.INSTANCE.getApi().loginByPwd(params).blockingFirst().isSuccess());
    }
}
