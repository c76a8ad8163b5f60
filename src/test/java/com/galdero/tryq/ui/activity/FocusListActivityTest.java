/*
 * Checks that an anchor followed through the API shows up in the follow list with its name, id,
 * fan count and followed state. Tapping the row must open AnchorDetailActivity with the anchor's
 * id. Tapping the follow label must unfollow the anchor both on screen and on the server.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdero.tryq.R;
import com.galdero.tryq.base.App;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.other.Constants;

import org.junit.Test;

import java.util.HashMap;

public class FocusListActivityTest extends MeTest {

    /**
     * Reads a TextView's text inside a list row as a String. It is package-visible, so other tests
     * can reuse it.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void followedAnchorsAreListedAndCanBeUnfollowed() {
        anchor("13700110601", "关注601");
        // The anchor's id is read while the anchor is still signed in, before the switch to the
        // follower.
        int anchorId = App.Companion.getMCurrentUser().getId();
        login("13700110602");
        // Follows the anchor as the second account; the server must answer true.
        assertTrue(NetClient.INSTANCE.getApi().followAnchor(String.valueOf(anchorId)).blockingFirst().getData());
        FocusListActivity focus = start(FocusListActivity.class, null);
        RecyclerView list = focus.findViewById(R.id.rv);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("关注601", text(row, R.id.tvName));
        assertEquals("ID:" + anchorId, text(row, R.id.tvId));
        // The count is 1 because this follower is the anchor's only fan.
        assertEquals("1", text(row, R.id.tvFansNum));
        assertEquals("已关注", text(row, R.id.tvFocus));
        row.performClick();
        Intent detail = shadowOf(focus).getNextStartedActivity();
        assertEquals(AnchorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(anchorId), detail.getStringExtra(Constants.ANCHOR_ID));
        // Tapping the followed label unfollows the anchor. The row is read again after the wait,
        // because the view holder may be rebound.
        row.findViewById(R.id.tvFocus).performClick();
        until(() -> text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvFocus).equals("关注"));
        assertEquals("0", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvFansNum));
        // An empty follow list on the server confirms the unfollow was sent, not just shown on
        // screen.
        assertTrue(NetClient.INSTANCE.getApi().getFocusList(new HashMap<>()).blockingFirst().getData().getRecords().isEmpty());
    }
}
