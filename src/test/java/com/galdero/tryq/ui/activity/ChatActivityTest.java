/*
 * Exercises the chat screen against the test backend and the in-memory IM store. Users are signed
 * in one after another and the chat is opened through the same room lookup the app uses. Messages
 * are checked in the team session's history. Chats registered in opened are torn down by close()
 * after each test, and loginAs, openChat and history are reused by other tests. The tests also
 * cover the free-chat limit, the read-only admin session, switching chats by a new intent, a chat
 * opened without its room, and the title menu.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.base.App;
import com.galdero.tryq.base.BaseActivity;
import com.galdero.tryq.helper.GroupHelper;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.other.ActivityBuilder;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.galdero.tryq.other.Constants;
import com.galdero.tryq.other.ViewClickDelay;
import com.galdero.tryq.ui.dialog.SendGiftDialogTest;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

public class ChatActivityTest extends BackendTest {
    /**
     * Static, so it outlives a single test; close() drains it after each one.
     */
    private static final List<ActivityController<ChatActivity>> opened = new ArrayList<>();

    /** Closes the chats a test opened: an open chat would take the next test's gift events. */
    public static void closeChats() {
        // Takes each chat through pause, stop and destroy in that order, the normal lifecycle
        // teardown.
        for (ActivityController<ChatActivity> chat : opened) chat.pause().stop().destroy();
        opened.clear();
    }

    @After
    public void close() {
        closeChats();
    }

    public static String loginAs(String phone) {
        login(phone);
        // The id comes back as a string, the form the chat and the API take for a peer.
        return String.valueOf(App.Companion.getMCurrentUser().getId());
    }

    /** Opens the chat with the user the way the app does (the server's room, then startNewChatActivity), up to its session. */
    public static ChatActivity openChat(String peerId) {
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, chatIntent(peerId)).setup();
        opened.add(controller);
        ChatActivity chat = controller.get();
        // setup() creates, starts and resumes the chat; polling getMIsGroup waits until the screen
        // has resolved its group session.
        await(chat::getMIsGroup);
        return chat;
    }

    static Intent chatIntent(String peerId) {
        // A separate host activity serves as the context for the group check and as the caller
        // whose started intent is captured.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The callback starts the chat with the ext returned by the room check, and the poll below
        // waits for that start before the intent is returned.
        GroupHelper.INSTANCE.checkExistGroup(host, String.valueOf(App.Companion.getMCurrentUser().getId()), peerId, (exists, ext) -> {
            ActivityBuilder.INSTANCE.startNewChatActivity(host, peerId, ext);
            return Unit.INSTANCE;
        });
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    public static List<IMMessage> history(String team) {
        return NimStore.get().history(team, SessionTypeEnum.Team);
    }

    static int rows(ChatActivity chat) {
        // The session fragment in the container is itself a RecyclerView, so its item count is the
        // number of messages shown.
        RecyclerView list = (RecyclerView) chat.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        return list.getAdapter().getItemCount();
    }

    static void sendText(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_input)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void aTextGoesToTheRoomThatBothSidesShare() {
        String peer = loginAs("13700100001");
        String me = loginAs("13700100002");
        ChatActivity chat = openChat(peer);
        String team = chat.getMGroupAccId();
        sendText(chat, "你好");
        await(() -> history(team).size() == 1);
        assertEquals("你好", history(team).get(0).getContent());
        assertEquals(1, rows(chat));
        // The server's room number for the pair is the team the chat used, and the peer opening
        // the chat from the other side gets the same team and sees the one message.
        assertEquals(team, NetClient.INSTANCE.getApi().getRoomNo(peer, me).blockingFirst().getData().getRoomNo());

        loginAs("13700100001");
        ChatActivity back = openChat(me);
        assertEquals(team, back.getMGroupAccId());
        assertEquals(1, rows(back));
    }

    @Test
    public void emoticonsPicturesAndVoiceAreSentToo() throws Exception {
        String peer = loginAs("13700100003");
        loginAs("13700100004");
        ChatActivity chat = openChat(peer);
        String team = chat.getMGroupAccId();
        chat.findViewById(R.id.iv_bl_emoji).performClick();
        ((EmoticonPickerView) chat.findViewById(R.id.layout_emoji)).performItemClick(null, 0, 0);
        chat.findViewById(R.id.btn_send).performClick();
        await(() -> history(team).size() == 1);
        assertEquals(MoonUtil.EMOTICONS[0], history(team).get(0).getContent());

        chat.findViewById(R.id.layout_album).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("pic", ".png");
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picker result is faked as one LocalMedia holding a temp file's path under
        // extra_result_media, and the chat sends it as an image whose attachment path is that
        // file.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        await(() -> history(team).size() == 2);
        assertEquals(picture.getPath(), ((ImageAttachment) history(team).get(1).getAttachment()).getPath());

        // Recording needs the audio and storage permissions granted to the application before the
        // voice button is used.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        chat.findViewById(R.id.iv_voice).performClick();
        // Idling the main looper lets the switch to the press-to-speak button take effect before
        // its visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        View speak = chat.findViewById(R.id.tv_press_speak);
        assertEquals(View.VISIBLE, speak.getVisibility());
        int[] at = new int[2];
        speak.getLocationOnScreen(at);
        // Both touches are aimed at the button's centre in screen coordinates: its on-screen
        // origin plus half its width and height.
        float x = at[0] + speak.getWidth() / 2f, y = at[1] + speak.getHeight() / 2f;
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down then an up on the same point records and sends one voice message, the third in
        // the history.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        await(() -> history(team).size() == 3);
        assertTrue(history(team).get(2).getAttachment() instanceof AudioAttachment);
    }

    @Test
    public void whenNoFreeChatIsLeftTheServerRefusesAndNothingIsSent() {
        List<String> partners = new ArrayList<>();
        // i from 5 to 8 appended to the prefix gives four partners, the last digit of each phone.
        for (int i = 5; i <= 8; i++) partners.add(loginAs("1370010000" + i));
        loginAs("13700100009");
        // Chat records with the first three partners use up the free chats, so sending to the
        // fourth is over the limit.
        for (String partner : partners.subList(0, 3)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userId", partner);
            assertTrue(NetClient.INSTANCE.getApi().addChatRecord(params).blockingFirst().isSuccess());
        }
        ChatActivity chat = openChat(partners.get(3));
        sendText(chat, "在吗");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("今日免费聊天次数已用完，开通VIP无限畅聊", ShadowToast.getTextOfLatestToast());
        assertTrue(history(chat.getMGroupAccId()).isEmpty());
        // A refused send leaves the typed text in the input.
        assertEquals("在吗", ((EditText) chat.findViewById(R.id.et_input)).getText().toString());
    }

    @Test
    public void theAdminSessionIsReadOnlyAndShowsWhatTheAdminSent() {
        String me = loginAs("13700100010");
        String accId = App.Companion.getMCurrentUser().getAccId();
        // Delivers a P2P text from the admin id into the store, which gives exactly one unread
        // message.
        NimStore.deliver(Constants.ADMIN_USER_ID, MessageBuilder.createTextMessage(accId, SessionTypeEnum.P2P, "欢迎"));
        assertEquals(1, NimStore.get().getTotalUnreadCount());
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActivityBuilder.INSTANCE.startChatActivity(host, Constants.ADMIN_USER_ID);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, chat.findViewById(R.id.layout_input).getVisibility());
        assertEquals(1, rows(chat));
        // Opening the admin session shows its one message, hides the input bar and clears the
        // unread count.
        assertEquals(0, NimStore.get().getTotalUnreadCount());
    }

    @Test
    public void aNewIntentMovesTheScreenToTheOtherChat() {
        String first = loginAs("13700100201");
        String second = loginAs("13700100202");
        loginAs("13700100203");
        ChatActivity chat = openChat(first);
        String firstTeam = chat.getMGroupAccId();
        // opened.get(0) is the controller openChat registered just above, the only chat this test
        // opened.
        opened.get(0).newIntent(chatIntent(second));
        await(() -> !chat.getMGroupAccId().equals(firstTeam));
        String team = chat.getMGroupAccId();
        sendText(chat, "换个人");
        await(() -> history(team).size() == 1);
        assertTrue(history(firstTeam).isEmpty());
        int sessions = 0;
        // Exactly one fragment in the container means the new session replaced the old one rather
        // than being stacked on it.
        for (Fragment fragment : chat.getSupportFragmentManager().getFragments()) if (fragment.getId() == R.id.container) sessions++;
        assertEquals(1, sessions);
    }

    @Test
    public void aChatOpenedWithoutItsRoomKeepsItsButtonsWorking() {
        String peer = loginAs("13700100204");
        loginAs("13700100205");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // startChatActivity goes straight to the chat without the room lookup that openChat
        // performs.
        ActivityBuilder.INSTANCE.startChatActivity(host, peer);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        opened.add(controller);
        ChatActivity chat = controller.get();
        chat.findViewById(R.id.iv_bl_emoji).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_emoji).getVisibility());
        // The user detail must be loaded before sending; the text is expected to stay in the input
        // after the send.
        await(() -> chat.getMUserDetail$main() != null);
        sendText(chat, "你好");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你好", ((EditText) chat.findViewById(R.id.et_input)).getText().toString());
    }

    /** Picks the entry with this text from the chat's menu. */
    static void choose(ChatActivity chat, int label) {
        // The hash in ViewClickDelay is zeroed before each menu click, since choose is called
        // several times in a row on the same button.
        ViewClickDelay.INSTANCE.setHash(0);
        chat.findViewById(R.id.iv_title_right).performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        // Idling lays out the dialog's list so the view holders for its rows exist.
        shadowOf(Looper.getMainLooper()).idle();
        // Matching by text keeps the lookup working whatever order or set of entries the menu
        // shows; no match fails the test with the missing label.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View row = menu.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.tv_item)).getText().toString().equals(chat.getString(label))) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no menu entry " + chat.getString(label));
    }

    @Test
    public void theMenuBlocksUnblocksReportsAndOpensTheAnchor() {
        String anchor = SendGiftDialogTest.loginAnchor("13700100011");
        loginAs("13700100012");
        ChatActivity chat = openChat(anchor);
        choose(chat, R.string.add_black);
        await(() -> "拉黑成功".equals(ShadowToast.getTextOfLatestToast()));
        HashMap<String, Object> page = new HashMap<>();
        assertEquals(1, NetClient.INSTANCE.getApi().getBlackList(page).blockingFirst().getData().getRecords().size());
        choose(chat, R.string.remove_black);
        await(() -> "已从黑名单移出".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(NetClient.INSTANCE.getApi().getBlackList(page).blockingFirst().getData().getRecords().isEmpty());

        choose(chat, R.string.report);
        // Report asks for confirmation in a two-button dialog, and ok sends it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_doubledialog_ok).performClick();
        await(() -> chat.getString(R.string.report_suc).equals(ShadowToast.getTextOfLatestToast()));

        // The anchor-detail entry is chosen only after the anchor detail has loaded, and the
        // intent it starts carries the anchor's id.
        await(() -> chat.getMAnchorDetail$main() != null);
        choose(chat, R.string.find_ta_detail);
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(AnchorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(anchor, detail.getStringExtra(Constants.ANCHOR_ID));
    }
}
