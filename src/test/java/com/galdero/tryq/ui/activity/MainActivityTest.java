/*
 * Exercises the main screen: tab switching, refreshing the user, message sounds and the mute
 * setting, and update offers. It also covers a kick-out or a session the server dropped, both of
 * which sign out of the app and of IM, and the anchor's online heartbeat service. Incoming IM
 * messages are simulated through NimStore.deliver. Media players are tracked through
 * ShadowMediaPlayer's create listener.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.base.App;
import com.galdero.tryq.helper.AppUpdateHelper;
import com.galdero.tryq.helper.UserHelper;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.service.HeatService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends BackendTest {

    /**
     * Builds and sets up a new MainActivity; each call makes a separate instance.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The latest dialog if it is the update dialog. */
    private static Dialog updateDialog() {
        // The update dialog is the one holding a version-name view. Any other latest dialog, or
        // none at all, gives null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.findViewById(R.id.tv_version_name) != null ? dialog : null;
    }

    private static void hearFrom(String account) {
        // Delivers a peer-to-peer text message from account, as if it arrived over IM.
        NimStore.deliver(account, MessageBuilder.createTextMessage("", SessionTypeEnum.P2P, "你好"));
    }

    @Test
    public void theShellSwitchesTabsRefreshesTheUserAndPlaysTheMessageSound() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of every MediaPlayer created from here on, so its state can be
        // checked after a message arrives.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        login("13700070101");
        // Messages are delivered only after the IM login completes.
        await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        java.util.HashMap<String, Object> name = new java.util.HashMap<>();
        name.put("nickName", "改过的名字");
        // The nickname changes on the server before the main screen opens, so the screen has to
        // refresh the user to show it.
        NetClient.INSTANCE.getApi().updateUserInfo(name).blockingFirst();
        MainActivity main = main();
        ViewPager vp = main.findViewById(R.id.vp);
        assertEquals(4, vp.getAdapter().getCount());
        main.findViewById(R.id.layout_tab_mine).performClick();
        // The mine tab is index 3, the last of four pages.
        assertEquals(3, vp.getCurrentItem());
        await(() -> "改过的名字".equals(App.Companion.getMCurrentUser().getNickName()));
        // A user who is no anchor sends no heartbeat
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService());

        hearFrom("tryqadmin");
        // The first created player is playing, which means the message sound was played.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void mutedMessagesAreSilentAndTheMessageTabAsksSignedOutUsersToLogIn() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        login("13700070102");
        // The mute preference is stored through SPUtils and persists, so finally resets it for
        // later tests.
        SPUtils.getInstance().put("mute", true);
        try {
            main();
            hearFrom("tryqadmin");
            // With mute on, the player is prepared but never started.
            assertEquals(ShadowMediaPlayer.State.PREPARED, players.get(0).getState());
        } finally {
            SPUtils.getInstance().put("mute", false);
        }
        UserHelper.INSTANCE.clearUser();
        MainActivity main = main();
        main.findViewById(R.id.layout_tab_msg).performClick();
        // Once signed out, the message tab sends the user to login.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOnTheServerIsOffered() {
        // By default the app is the server's latest version; the location was asked for lately
        SPUtils.getInstance().put("lastLocationRequestTime", System.currentTimeMillis());
        MainActivity main = main();
        // With the server at its default release, the check ends in the up-to-date toast.
        AppUpdateHelper.INSTANCE.checkNewVersion(main, true);
        await(() -> main.getString(R.string.current_version_is_new).equals(ShadowToast.getTextOfLatestToast()));
        try {
            // Publishes a newer optional release (the last argument is false), so the offered
            // dialog can be cancelled.
            server().store.release("2", "1.1", "修复了一些问题", false);
            AppUpdateHelper.INSTANCE.checkNewVersion(main, false);
            await(() -> updateDialog() != null);
            Dialog dialog = updateDialog();
            assertEquals("1.1", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());
            assertTrue(shadowOf(dialog).isCancelable());
            // Refused the storage, the download stops and the button can be tapped again
            Button update = dialog.findViewById(R.id.btn_update);
            update.performClick();
            // Denying the storage permission must not leave the update button disabled.
            answerPermissions(main, false);
            assertTrue(update.isEnabled());

            // A forced release (true) is offered by the new main screen's own check. It cannot be
            // cancelled and hides the exit option.
            server().store.release("3", "2.0", "必须更新", true);
            main();
            await(() -> updateDialog() != null && updateDialog() != dialog);
            Dialog must = updateDialog();
            assertFalse(shadowOf(must).isCancelable());
            assertEquals(View.GONE, must.findViewById(R.id.layout_exit).getVisibility());
        } finally {
            // Restores the default release, so later tests again see the app as up to date.
            server().store.release("1", "1.0", "", false);
        }
    }

    @Test
    public void aKickOutSignsOutOfTheAppAndOfIm() {
        login("13700070103");
        await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        MainActivity main = main();
        hearFrom("tryqadmin");
        // The unread badge shows after the message arrives, so hiding it later proves the kick-out
        // reset it.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_unread_num).getVisibility());
        // After the kick-out, the user, the token, the stored IM account, the badge and the name
        // label must all be reset.
        NimStore.kickOut();
        assertEquals(main.getString(R.string.account_login_on_other_device), ShadowToast.getTextOfLatestToast());
        assertNull(App.Companion.getMCurrentUser());
        assertEquals("", UserHelper.INSTANCE.getUserToken());
        assertEquals("", SPUtils.getInstance().getString("im_account"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_unread_num).getVisibility());
        assertEquals(main.getString(R.string.unlogin), ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsSignsOut() {
        login("13700070104");
        await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        MainActivity main = main();
        // The session ends on the server's side, as after signing out elsewhere
        NetClient.INSTANCE.getApi().logout().blockingFirst();
        // Once the server has logged out, this refresh fails, and the app must sign out and leave
        // IM.
        UserHelper.INSTANCE.refreshUserInfo(null, user -> null);
        await(() -> App.Companion.getMCurrentUser() == null);
        assertEquals("", UserHelper.INSTANCE.getUserToken());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertEquals(main.getString(R.string.unlogin), ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void anAnchorSendsTheOnlineHeartbeat() {
        anchor("13700070105", "心跳主播");
        Application app = RuntimeEnvironment.getApplication();
        main();
        // Starting the main screen as an anchor starts the heartbeat service.
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(HeatService.class.getName(), service.getComponent().getClassName());

        // The server lost track of the anchor; the heartbeat tells it again, and comes back in 90 s
        NetClient.INSTANCE.getApi().setUserOnline(0, "").blockingFirst();
        // Runs the service directly with the captured intent, since Robolectric records the start
        // without running it.
        Robolectric.buildService(HeatService.class, service).create().startCommand(0, 1);
        // The heartbeat must set the online status back to 1 on the server.
        await(() -> NetClient.INSTANCE.getApi().getUserInfo().blockingFirst().getData().getOnlineStatus() == 1);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The next heartbeat is scheduled 90 s ahead. Checking for more than 89 000 ms past now
        // allows up to a second of time passing between scheduling and this check.
        assertTrue(shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime > android.os.SystemClock.elapsedRealtime() + 89000);
    }
}
