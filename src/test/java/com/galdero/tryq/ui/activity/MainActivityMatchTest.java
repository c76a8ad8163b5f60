/*
 * Checks the one-key match from the main screen's floating button. The button opens the match
 * panel, and the match button starts a match whose result dialog the result helper waits for. The
 * first test opens a chat from the result. The second test retries, closes the dialog, and then
 * checks that a signed-out user is sent to login and never sees the panel.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.helper.UserHelper;
import com.galdero.tryq.http.NetClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** C4: one-key random match from the main screen's button. */
public class MainActivityMatchTest extends BackendTest {

    @Before
    public void sound() {
        // Gives every data source default media info, so ShadowMediaPlayer can prepare sounds
        // without real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Waits out the running match's animation; returns the result dialog that follows it. */
    static Dialog result(MainActivity activity, Dialog before) {
        // The button's label changes while a match runs, so this first confirms that a match is in
        // progress.
        assertEquals("取消", ((Button) activity.findViewById(R.id.btn_match)).getText().toString());
        // Advances the main looper three seconds of fake time to play out the animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Comparing against before keeps an earlier dialog, such as the previous result, from
        // being taken for the new one.
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aMatchShowsAnAnchorWhoseChatOpensTheChatScreen() {
        anchor("13700080701", "匹配主播八", "sex", 1);
        login("13700080702");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.fab_main).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_match).getVisibility());
        activity.findViewById(R.id.btn_match).performClick();
        Dialog result = result(activity, ShadowDialog.getLatestDialog());
        String nickName = ((TextView) result.findViewById(R.id.tv_nickname)).getText().toString();
        // Looks up the matched anchor by nickname to learn its user id, which the chat intent must
        // carry.
        int id = NetClient.INSTANCE.getApi().getAnchorDetail("", nickName).blockingFirst().getData().getUserId();
        // Once the result is shown, the button is back to its idle label.
        assertEquals("一键匹配", ((Button) activity.findViewById(R.id.btn_match)).getText().toString());

        // Clears launches recorded so far, so the next one read is the chat.
        shadowOf(activity).clearNextStartedActivities();
        result.findViewById(R.id.btn_chat).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The account extra is the anchor's user id as a string.
        assertEquals(String.valueOf(id), chat.getStringExtra("account"));
        assertFalse(result.isShowing());
    }

    @Test
    public void retryMatchesAgainCloseDismissesAndAGuestIsSentToLogin() {
        anchor("13700080711", "重匹主播八");
        login("13700080712");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.fab_main).performClick();
        activity.findViewById(R.id.btn_match).performClick();
        Dialog first = result(activity, ShadowDialog.getLatestDialog());
        // Retry closes the first dialog and starts a new match, whose result must be a different
        // dialog.
        first.findViewById(R.id.btn_retry).performClick();
        assertFalse(first.isShowing());
        Dialog second = result(activity, first);
        assertNotSame(first, second);
        second.findViewById(R.id.iv_close).performClick();
        assertFalse(second.isShowing());

        UserHelper.INSTANCE.clearUser();
        // A fresh main screen for a signed-out user; the starts recorded during its setup are
        // cleared before the button is tapped.
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(guest).clearNextStartedActivities();
        guest.findViewById(R.id.fab_main).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guest.findViewById(R.id.layout_match).getVisibility() != View.VISIBLE);
    }
}
