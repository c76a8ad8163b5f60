/*
 * Covers the SMS login path of UserHelper against the backend. One test checks that a successful
 * login stores a long token and the current user, then reaches IM LOGINED. The other checks that a
 * wrong code reports failure through the callback and leaves the token empty and no current user.
 */
package com.galdero.tryq.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.base.App;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public class UserHelperTest extends BackendTest {

    @Test
    public void smsLoginStoresTheTokenAndTheUserAndSignsIntoIm() {
        login("13900000001");
        // A successful login leaves a token of at least 128 characters.
        assertTrue(UserHelper.INSTANCE.getUserToken().length() >= 128);
        assertEquals("13900000001", App.Companion.getMCurrentUser().getPhone());
        await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
    }

    @Test
    public void aWrongCodeIsRefused() {
        UserHelper.INSTANCE.clearUser();
        sendSms("13900000002", 0);
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", "13900000002");
        params.put("code", "000000x");
        AtomicReference<Boolean> result = new AtomicReference<>();
        // The callback sets result once the login resolves; result stays null until then, which is
        // what the await polls.
        UserHelper.INSTANCE.login(null, UserHelper.LOGIN_TYPE_PHONE, params, (ok, token) -> {
            result.set(ok);
            return null;
        });
        await(() -> result.get() != null);
        assertFalse(result.get());
        assertEquals("", UserHelper.INSTANCE.getUserToken());
        assertNull(App.Companion.getMCurrentUser());
    }
}
