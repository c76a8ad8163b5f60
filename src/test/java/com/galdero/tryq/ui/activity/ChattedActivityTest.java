/*
 * Checks that the list of chatted partners opens the matching profile screen for each partner. One
 * anchor signs in, then a plain user who sets a nickname, and then a second anchor, who stays
 * signed in and records chats with the first two. The list is then shown, and tapping each row
 * must open UserDetailActivity for the plain user and AnchorDetailActivity for the anchor. Because
 * the sign-ins happen in this order, both chat records belong to the last account.
 */
package com.galdero.tryq.ui.activity;

import static com.galdero.tryq.ui.activity.ChatActivityTest.loginAs;
import static com.galdero.tryq.ui.dialog.SendGiftDialogTest.loginAnchor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.http.NetClient;

import org.junit.Test;

import java.time.Duration;
import java.util.HashMap;

public class ChattedActivityTest extends BackendTest {

    /**
     * Records a chat between the signed-in account and userId. It blocks on the first response, so
     * the record exists on the server before the list is loaded.
     */
    private static void chatted(String userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        NetClient.INSTANCE.getApi().addChatRecord(params).blockingFirst();
    }

    /** Taps the row showing the nickname and gives the profile it opens, once that shows a name. */
    private String open(RecyclerView list, String nickName, Class<? extends Activity> profile) {
        // Scans only positions 0 and 1, since exactly two partners were recorded.
        // findViewHolderForAdapterPosition gives null for a row that is not bound, so callers must
        // first wait until position 1 is bound.
        for (int k = 0; k < 2; k++) {
            View row = list.findViewHolderForAdapterPosition(k).itemView;
            if (nickName.equals(((TextView) row.findViewById(R.id.tv_nickname)).getText().toString())) row.performClick();
        }
        // Starts the activity whose launch was captured for the given profile class, and reads its
        // name view.
        TextView name = start(profile, started(profile)).findViewById(R.id.tv_username);
        // The profile's name arrives after a network load, so the text stays empty until then.
        await(() -> name.getText().length() > 0);
        return name.getText().toString();
    }

    @Test
    public void anAnchorOpensAPlainPartnerAsAUserAndAnAnchorPartnerAsAnAnchor() {
        // Both sign-in helpers return the account id, which is later passed to chatted as userId.
        String anchor = loginAnchor("13700100061");
        String fan = loginAs("13700100062");
        HashMap<String, Object> name = new HashMap<>();
        name.put("nickName", "粉丝62");
        // The nickname is set while this plain user is still signed in, so the list row shows it
        // later.
        NetClient.INSTANCE.getApi().updateUserInfo(name).blockingFirst();
        // From here on this new anchor is the current account, so the two chats below are recorded
        // for it.
        loginAnchor("13700100063");
        chatted(fan);
        chatted(anchor);
        RecyclerView list = start(ChattedActivity.class, null).findViewById(R.id.rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's pull-to-refresh animation
        // Both rows must be bound before open scans positions 0 and 1.
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("粉丝62", open(list, "粉丝62", UserDetailActivity.class));
        // This anchor never set a nickname, so both its row and its profile show a name built from
        // its phone number.
        assertEquals("主播13700100061", open(list, "主播13700100061", AnchorDetailActivity.class));
    }
}
