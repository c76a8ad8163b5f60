/*
 * Checks the message tab of MainActivity: the badges on the mention, comment and like rows, and
 * the session list built from IM teams and the service account. The first test has one user
 * mentioned twice and commented on once, checks the counts, then opens the mention list and
 * expects its badge cleared once the main screen resumes. The second builds a chat team whose
 * extension is shaped like the one ChatActivity keeps, delivers messages into it and from the
 * service account, and follows each row and notice entry to the screen it opens.
 */
package com.galdero.tryq.ui.fragment;

import static com.galdero.tryq.ui.fragment.HomeFragmentTest.frames;
import static com.galdero.tryq.ui.fragment.HomeFragmentTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.TrendData;
import com.galdero.tryq.base.App;
import com.galdero.tryq.model.UserInfoModel;
import com.galdero.tryq.ui.activity.AtListActivity;
import com.galdero.tryq.ui.activity.ChatActivity;
import com.galdero.tryq.ui.activity.CommentListActivity;
import com.galdero.tryq.ui.activity.MainActivity;
import com.galdero.tryq.ui.activity.PraiseListActivity;
import com.hx.base.model.GroupExtModel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class ConversationFragmentTest extends BackendTest {

    /** The row of the list that shows the text. */
    private static View row(ViewGroup list, String text) {
        // Scans only the list's current children, so a row not laid out yet gives null; callers
        // advance the looper with frames() while waiting.
        for (int k = 0; k < list.getChildCount(); k++) if (shows(list.getChildAt(k), text)) return list.getChildAt(k);
        return null;
    }

    /**
     * Consumes the next started intent, checks its target class and returns its "account" extra,
     * which is null for screens that do not get one.
     */
    private static String opened(MainActivity main, Class<?> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("account");
    }

    private static ConversationFragment messages(MainActivity main) {
        // Returns null when no ConversationFragment has been added to MainActivity's fragments.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) if (tab instanceof ConversationFragment) return (ConversationFragment) tab;
        return null;
    }

    @Test
    public void theNoticeRowsCountWhatCameSinceTheirListWasOpened() {
        login("13700070611");
        HashMap<String, Object> name = new HashMap<>();
        name.put("nickName", "通知甲");
        // The nickname set here is the one the @ mentions below refer to.
        TrendData.api().updateUserInfo(name).blockingFirst();
        long mine = TrendData.publish("我的动态").getId();
        login("13700070612");
        // One mention in a post and one in a comment on the first user's post: the mention badge
        // counts 2, the comment badge 1, and with nothing liked the like badge stays hidden.
        TrendData.publish("看看 @通知甲");
        TrendData.comment(mine, null, "说得好 @通知甲");
        login("13700070611");

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(controller);
        controller.get().findViewById(R.id.layout_tab_msg).performClick();
        View view = messages(controller.get()).requireView();
        TextView at = view.findViewById(R.id.tv_unread_num_at);
        await(() -> at.getVisibility() == View.VISIBLE);
        assertEquals("2", at.getText().toString());
        assertEquals("1", ((TextView) view.findViewById(R.id.tv_unread_num_comment)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.tv_unread_num_like).getVisibility());

        view.findViewById(R.id.layout_at).performClick();
        // The main screen is paused and stopped while the mention list is open and restarted
        // after, as when the list covers it, so the badge is checked on the way back.
        controller.pause().stop();
        RecyclerView list = start(AtListActivity.class, started(AtListActivity.class)).findViewById(R.id.rv);
        // Waits until the mention list has bound a row at position 1, so it has loaded before the
        // main screen comes back.
        until(() -> list.findViewHolderForAdapterPosition(1) != null);
        controller.restart().resume();
        await(() -> at.getVisibility() == View.GONE);
        // Only the mention badge clears; the comment badge stays, as its list was not opened.
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_unread_num_comment).getVisibility());
    }

    @Test
    public void theMessageTabListsTheSessionsAndOpensThem() {
        int anchorId = anchor("13700070601", "聊天丁");
        String anchorAccount = App.Companion.getMCurrentUser().getAccId();
        login("13700070602");
        UserInfoModel me = App.Companion.getMCurrentUser();
        // A chat with the anchor as ChatActivity keeps it: a team whose extension holds the two users
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "chat");
        // createTeam reports through a callback; the result is held in an AtomicReference so the
        // lambda passed to await can read it once set.
        AtomicReference<CreateTeamResult> created = new AtomicReference<>();
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", Collections.singletonList(anchorAccount))
                .setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<CreateTeamResult>() {
                    @Override
                    public void onResult(int code, CreateTeamResult result, Throwable exception) {
                        created.set(result);
                    }
                });
        await(() -> created.get() != null);
        String team = created.get().getTeam().getId();
        // The extension JSON names this user and the anchor by id and account, plus the team id;
        // the row below is found by the anchor's name it carries.
        GroupExtModel ext = new GroupExtModel(String.valueOf(me.getId()), me.getAccId(), "", "", String.valueOf(anchorId), anchorAccount, "聊天丁", "", team);
        NIMClient.getService(TeamService.class).updateTeam(team, TeamFieldEnum.Extension, GsonUtils.toJson(ext));
        // Two team messages from the anchor and one P2P message from "tryqadmin" make the tab
        // badge 3; the chat row shows the later text and 2, the service row the app name and 1.
        NimStore.deliver(anchorAccount, MessageBuilder.createTextMessage(team, SessionTypeEnum.Team, "在吗"));
        NimStore.deliver(anchorAccount, MessageBuilder.createTextMessage(team, SessionTypeEnum.Team, "想和你聊聊"));
        NimStore.deliver("tryqadmin", MessageBuilder.createTextMessage("", SessionTypeEnum.P2P, "欢迎"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_tab_msg).performClick();
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_unread_num)).getText().toString());
        ConversationFragment messages = messages(main);
        ViewGroup list = messages.requireView().findViewById(R.id.rv);
        // Each round of the wait advances the looper clock a second, so the list can finish the
        // refresh animations that precede its rows.
        await(() -> {
            frames();
            return row(list, "聊天丁") != null;
        });
        View chat = row(list, "聊天丁");
        assertTrue(shows(chat, "想和你聊聊") && shows(chat, "2"));
        View service = row(list, "欢迎");
        assertTrue(shows(service, main.getString(R.string.app_name)) && shows(service, "1"));

        chat.performClick();
        // peek leaves the intent queued, so opened can still consume and check it below.
        Intent open = shadowOf(main).peekNextStartedActivity();
        assertEquals(String.valueOf(anchorId), opened(main, ChatActivity.class));
        // The team extension travels as the parcelable "data" extra and holds the team id.
        assertEquals(team, ((GroupExtModel) open.getParcelableExtra("data")).getGroupImId());
        // The chat screen reads the session: the badge keeps the service account's message alone
        Robolectric.buildActivity(ChatActivity.class, open).setup();
        // 3 unread minus the chat's 2 leaves 1.
        await(() -> "1".equals(((TextView) main.findViewById(R.id.tv_unread_num)).getText().toString()));

        service.performClick();
        Intent admin = shadowOf(main).peekNextStartedActivity();
        assertEquals("tryqadmin", opened(main, ChatActivity.class));
        // The service account's chat carries no team extension, so "data" is absent.
        assertNull(admin.getParcelableExtra("data"));

        // Each of the three notice entries opens its own list screen, checked in turn.
        messages.requireView().findViewById(R.id.layout_at).performClick();
        opened(main, AtListActivity.class);
        messages.requireView().findViewById(R.id.layout_comment).performClick();
        opened(main, CommentListActivity.class);
        messages.requireView().findViewById(R.id.layout_praise).performClick();
        opened(main, PraiseListActivity.class);
    }
}
