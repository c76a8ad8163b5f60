/*
 * Tests changing the bound phone from settings. The user proves the current number with an SMS
 * code, then enters and proves a new number. The user is then signed out and sent to login, and
 * signs in with the new number as the same account. The second test checks that restarting the
 * application after that sign-out leaves the IM store without an account.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdero.tryq.R;
import com.galdero.tryq.base.App;
import com.galdero.tryq.helper.UserHelper;
import com.netease.nimlib.sdk.NimStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BindPhoneActivityTest extends MeTest {

    /** Waits for the SMS of this type to the phone and returns its code. */
    static String smsOfType(String phone, int type) {
        // Polls the server log, under the log's own lock, for a line announcing an SMS of this
        // type to this phone; smsCode is read only after that, so it returns the code just sent.
        // The tests use type 3 for the current phone and 1 for the new one.
        until(() -> {
            synchronized (server().log) {
                return server().log.stream().anyMatch(line -> line.startsWith("SMS to " + phone + " type " + type));
            }
        });
        return smsCode(phone);
    }

    @Test
    public void theBoundPhoneIsCheckedThenChangedAndTheUserSignsInAgain() {
        login("13700110401");
        int id = App.Companion.getMCurrentUser().getId();
        SettingActivity settings = start(SettingActivity.class, null);
        settings.findViewById(R.id.layout_bind_phone).performClick();
        BindPhoneActivity bind = next(settings, BindPhoneActivity.class);
        // The number is shown masked: the first 3 and last 4 digits stay and the 4 in between
        // become *.
        assertEquals("137****0401", ((TextView) bind.findViewById(R.id.tv_phone)).getText().toString());
        // The current phone's code: a wrong one is refused
        bind.findViewById(R.id.tv_get_vcode).performClick();
        String code = smsOfType("13700110401", 3);
        ((EditText) bind.findViewById(R.id.et_vcode)).setText("0" + code);
        bind.findViewById(R.id.btn_next).performClick();
        until(() -> toast().equals("验证码错误"));
        ((EditText) bind.findViewById(R.id.et_vcode)).setText(code);
        tapAgain(bind.findViewById(R.id.btn_next));
        // A second fragment marks that the check passed and the new-phone form was laid over it.
        until(() -> bind.getSupportFragmentManager().getFragments().size() == 2);
        // The new phone's code, on the form laid over the check
        View form = bind.getSupportFragmentManager().getFragments().get(1).getView();
        ((EditText) form.findViewById(R.id.et_phone)).setText("13700110411");
        form.findViewById(R.id.tv_get_vcode).performClick();
        ((EditText) form.findViewById(R.id.et_vcode)).setText(smsOfType("13700110411", 1));
        form.findViewById(R.id.btn_confirm).performClick();
        until(bind::isFinishing);
        assertEquals("手机号修改成功，请重新登录", toast());
        // Sign-out leaves the stored token as an empty string.
        assertEquals("", UserHelper.INSTANCE.getUserToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        login("13700110411");
        // The same id after signing in with the new number shows the account itself moved to it.
        assertEquals(id, App.Companion.getMCurrentUser().getId());
    }

    @Test
    public void theAppStartedAfterThePhoneChangeLeavesImSignedOut() {
        login("13700110402");
        UserHelper.INSTANCE.clearUser(); // all that the phone change does to the user, as above
        // Calling onCreate again replays application startup with the user already cleared.
        RuntimeEnvironment.getApplication().onCreate();
        assertNull(NimStore.get().getAccount());
    }
}
