/*
 * Checks the four notice lists of the message tab against real server data: a second user comments
 * on, likes and mentions a trend of the first user, and follows that user. The data is built once,
 * guarded by the static trend field, and later calls only sign back in as the first user. The
 * stored trend and user ids are what the rows' taps must carry. Each test opens its screen, waits
 * for the first row, and taps it or its chat button, reading the intent the screen started.
 */
package com.galdero.tryq.ui.activity;

import static com.galdero.tryq.ui.activity.ChatActivityTest.loginAs;
import static com.galdero.tryq.ui.dialog.SendGiftDialogTest.loginAnchor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.other.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.HashMap;

/** The message tab's notice screens: @ mentions, comments, likes and fans of the signed-in user. */
public class NoticeListActivitiesTest extends BackendTest {
    /**
     * Fixed phone numbers, so each call signs in the same two accounts.
     */
    private static final String ME = "13700100071", OTHER = "13700100072";
    /**
     * Ids kept from the first setup: the trend's id as a string, and the other user's id as
     * returned by its sign-in.
     */
    private static String trend, other;

    /** The other user comments on, likes and mentions my trend, and follows me; then I sign in. */
    private static void noticesFor() {
        if (trend == null) {
            String me = loginAnchor(ME);
            HashMap<String, Object> post = new HashMap<>();
            post.put("content", "我的动态");
            NetClient.INSTANCE.getApi().publishTrend(post).blockingFirst();
            // Takes the first record of the anchor's own trend list as the trend just posted.
            trend = String.valueOf(NetClient.INSTANCE.getApi().getMyTrendList(new HashMap<>()).blockingFirst().getData().getRecords().get(0).getId());
            other = loginAs(OTHER);
            HashMap<String, Object> name = new HashMap<>();
            // The name is set before commenting, so the notice rows show this nickname.
            name.put("nickName", "路人72");
            NetClient.INSTANCE.getApi().updateUserInfo(name).blockingFirst();
            HashMap<String, Object> comment = new HashMap<>();
            comment.put("dynamicId", trend);
            comment.put("content", "说得好 @主播" + ME);
            NetClient.INSTANCE.getApi().replyTrend(comment).blockingFirst();
            NetClient.INSTANCE.getApi().praiseTrend(1, trend).blockingFirst();
            // Follows using the id that the anchor's sign-in returned.
            NetClient.INSTANCE.getApi().followAnchor(me).blockingFirst();
        }
        // Runs on every call, so each test continues signed in as the anchor whether or not setup
        // ran.
        loginAs(ME);
    }

    /** Opens the screen as the message tab does, and gives the first row once the server's list is in. */
    private static <T extends Activity> View firstRow(Class<T> screen, T[] opened) {
        noticesFor();
        // The built screen goes back through the one-slot array, since the method returns the row.
        opened[0] = Robolectric.buildActivity(screen, new Intent()).setup().get();
        RecyclerView list = opened[0].findViewById(R.id.rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's pull-to-refresh animation
        // Rows appear only once the server's list is loaded, so this polls rather than idling
        // once.
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent tap(Activity screen, View view) {
        view.performClick();
        // Reads and removes the intent the tap started.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void mentionsOpenTheCommentInItsTrend() {
        AtListActivity[] screen = new AtListActivity[1];
        View row = firstRow(AtListActivity.class, screen);
        assertEquals("路人72", text(row, R.id.tv_nick_name));
        assertEquals("说得好 @主播" + ME, text(row, R.id.tv_content));
        Intent detail = tap(screen[0], row);
        assertEquals(trend, detail.getStringExtra(Constants.ID));
        assertEquals(TrendDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void commentsOpenTheirTrend() {
        CommentListActivity[] screen = new CommentListActivity[1];
        View row = firstRow(CommentListActivity.class, screen);
        assertEquals("说得好 @主播" + ME, text(row, R.id.tv_content));
        assertEquals("我的动态", text(row, R.id.tv_comment));
        assertEquals(trend, tap(screen[0], row).getStringExtra(Constants.ID));
    }

    @Test
    public void likesOpenTheLikedTrend() {
        PraiseListActivity[] screen = new PraiseListActivity[1];
        View row = firstRow(PraiseListActivity.class, screen);
        assertEquals("路人72", text(row, R.id.tv_fans_name));
        assertEquals(screen[0].getString(R.string.praise_ur_trend), text(row, R.id.tv_praise_type));
        assertEquals(trend, tap(screen[0], row).getStringExtra(Constants.ID));
    }

    @Test
    public void fansOpenTheFanOrAChatWithThem() {
        FansListActivity[] screen = new FansListActivity[1];
        View row = firstRow(FansListActivity.class, screen);
        assertEquals("路人72", text(row, R.id.tv_fans_name));
        // Tapping the row opens the fan by the other user's id.
        assertEquals(other, tap(screen[0], row).getStringExtra(Constants.ID));
        row.findViewById(R.id.tv_chat).performClick();
        // The chat is not started at once on the tap, so this waits until it is queued before
        // reading it.
        await(() -> shadowOf(screen[0]).peekNextStartedActivity() != null);
        Intent chat = shadowOf(screen[0]).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other, chat.getStringExtra("account"));
    }
}
