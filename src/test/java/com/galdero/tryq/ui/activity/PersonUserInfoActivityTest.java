/*
 * Edits the signed-in user's profile: a picked image is uploaded and saved with a new nickname to
 * the current user, while an empty nickname or one held by another user is refused. The avatar
 * case answers the picker's request with a generated 8×8 PNG and watches a private field for the
 * upload's key before tapping save.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galdero.tryq.R;
import com.galdero.tryq.base.App;

import org.junit.Test;

import java.io.IOException;

public class PersonUserInfoActivityTest extends MeTest {

    @Test
    public void theNewAvatarAndNicknameAreSaved() throws IOException {
        login("13700110001");
        PersonUserInfoActivity activity = start(PersonUserInfoActivity.class, null);
        pickerReady();
        activity.findViewById(R.id.layout_sel_avatar).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, picked("image/png", png("f2.png"), 0));
        // The upload is done when the screen's pending avatar value carries the android_ prefix.
        await(() -> String.valueOf(field(activity, "mCurrentAvatarUrl")).startsWith("android_"));
        ((EditText) activity.findViewById(R.id.et_username)).setText("小十一");
        activity.findViewById(R.id.btn_confirm).performClick();
        await(activity::isFinishing);
        // The current user changes after the screen closes, so its nickname is awaited as well.
        await(() -> "小十一".equals(App.Companion.getMCurrentUser().getNickName()));
        assertTrue(App.Companion.getMCurrentUser().getAvatar().startsWith("android_"));
    }

    @Test
    public void anEmptyOrTakenNicknameIsRefused() {
        login("13700110002");
        // A first user takes the nickname, so the second user's attempt collides with it.
        PersonUserInfoActivity first = start(PersonUserInfoActivity.class, null);
        ((EditText) first.findViewById(R.id.et_username)).setText("占用002");
        first.findViewById(R.id.btn_confirm).performClick();
        until(first::isFinishing);
        login("13700110003");
        PersonUserInfoActivity activity = start(PersonUserInfoActivity.class, null);
        ((EditText) activity.findViewById(R.id.et_username)).setText("");
        activity.findViewById(R.id.btn_confirm).performClick();
        // The empty name is refused at once, checked without waiting.
        assertEquals("请输入昵称", toast());
        ((EditText) activity.findViewById(R.id.et_username)).setText("占用002");
        tapAgain(activity.findViewById(R.id.btn_confirm));
        until(() -> toast().equals("昵称已存在"));
        assertFalse(activity.isFinishing());
    }
}
