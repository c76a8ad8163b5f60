/*
 * Builds an inviter and an invitee. The inviter's code from getAnliInfo registers a second phone,
 * which then pays a 300-coin recharge. Signed in as the inviter again, the share screen must show
 * one invitee and the reward total, copy the invite link, generate and save a code image, and list
 * the invitee and the recharge in both record screens.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.galdero.tryq.R;
import com.galdero.tryq.base.App;
import com.galdero.tryq.helper.UserHelper;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.model.AnliModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

public class ShareActivityTest extends MoneyTest {

    /** Registers the phone with the invite code, as the login screen sends it, and names the new user. */
    private static void register(String phone, String inviteCode, String nickName) {
        // The previous user is cleared so the login below applies to the new phone and carries the
        // invite code.
        UserHelper.INSTANCE.clearUser();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // sendSms returns the code sent with type 0, which is passed as the login code.
        params.put("code", sendSms(phone, 0));
        params.put("inviteCode", inviteCode);
        // The login callback is ignored; the test waits for the current user to appear and then
        // sets the nick name that the record rows show.
        UserHelper.INSTANCE.login(null, UserHelper.LOGIN_TYPE_PHONE, params, (ok, token) -> null);
        await(() -> App.Companion.getMCurrentUser() != null);
        params.clear();
        params.put("nickName", nickName);
        NetClient.INSTANCE.getApi().updateUserInfo(params).blockingFirst();
    }

    @Test
    public void anInviterSharesTheLinkAndSeesWhomItBroughtAndTheirRecharges() {
        login("13700120601");
        AnliModel mine = NetClient.INSTANCE.getApi().getAnliInfo().blockingFirst().getData();
        register("13700120602", mine.getInviteCode(), "好友602");
        // recharge_300 is 300 coins for ¥30, which the recharge record shows as "+300" and "微信 充值
        // 30元".
        paidRecharge("recharge_300");
        login("13700120601");
        ShareActivity share = start(ShareActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class));
        until(() -> screen(share).contains("|1|邀请人数|40|累计奖励|"));
        assertTrue(screen(share).contains("|好友602|"));

        share.findViewById(R.id.layout_share_qq).performClick();
        // Sharing to QQ is expected to report failure; the link row copies shareUrl with the
        // invite code appended as a query parameter.
        assertEquals("分享失败", toast());
        share.findViewById(R.id.layout_share_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(mine.getShareUrl() + "?inviteCode=" + mine.getInviteCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        share.findViewById(R.id.layout_create_code).performClick();
        // Creating the code both fills iv_logo and saves the image, which the save_suc toast
        // reports.
        assertNotNull(((ImageView) share.findViewById(R.id.iv_logo)).getDrawable());
        assertEquals(share.getString(R.string.save_suc), toast());

        share.findViewById(R.id.layout_share_user).performClick();
        AnliUserRecordActivity users = start(AnliUserRecordActivity.class, shadowOf(share).getNextStartedActivity());
        until(() -> screen(users).contains("|用户:好友602|"));
        share.findViewById(R.id.layout_share_record).performClick();
        AnliRechargeRecordActivity recharges = start(AnliRechargeRecordActivity.class, shadowOf(share).getNextStartedActivity());
        until(() -> screen(recharges).contains("|用户:好友602|+300|微信 充值 30元|"));
    }
}
