/*
 * Drives MineFragment inside MainActivity against the backend for several sessions: a logged-in
 * ordinary user, a signed-out session, an anchor, and a freshly logged-in account. It checks what
 * the page shows and which screen each entry starts. mine() rebuilds MainActivity, selects the
 * mine tab, and stores both the activity and the fragment's root view in fields that name() and
 * opens() then read. mine() must therefore run again after every change of session. opens() clicks
 * one entry and asserts the class of the activity that the click started.
 */
package com.galdero.tryq.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import android.widget.TextView;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.base.App;
import com.galdero.tryq.helper.UserHelper;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.other.ViewClickDelay;
import com.galdero.tryq.ui.activity.AnchorDetailActivity;
import com.galdero.tryq.ui.activity.AnchorUserInfoActivity;
import com.galdero.tryq.ui.activity.CertificateActivity;
import com.galdero.tryq.ui.activity.ChattedActivity;
import com.galdero.tryq.ui.activity.FillInfoActivity;
import com.galdero.tryq.ui.activity.FocusListActivity;
import com.galdero.tryq.ui.activity.LoginActivity;
import com.galdero.tryq.ui.activity.MainActivity;
import com.galdero.tryq.ui.activity.PersonUserInfoActivity;
import com.galdero.tryq.ui.activity.SelectLocationActivity;
import com.galdero.tryq.ui.activity.SettingActivity;
import com.galdero.tryq.ui.activity.ShareActivity;
import com.galdero.tryq.ui.activity.UserDetailActivity;
import com.galdero.tryq.ui.activity.VipCenterActivity;
import com.galdero.tryq.ui.activity.WalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

public class MineFragmentTest extends BackendTest {
    private MainActivity main;

    private View mine;

    private void mine() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_tab_mine).performClick();
        // The field is overwritten on each call, so later lookups use the fragment of the newest
        // activity rather than views from an earlier one.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) if (tab instanceof MineFragment) mine = tab.requireView();
    }

    private String name() {
        return ((TextView) mine.findViewById(R.id.tv_user_name)).getText().toString();
    }

    private void opens(int entry, Class<?> screen) {
        // Resets the hash held by the shared ViewClickDelay singleton before each click, so each
        // call of opens starts from the same state however quickly the calls follow each other.
        ViewClickDelay.INSTANCE.setHash(0);
        mine.findViewById(entry).performClick();
        // getNextStartedActivity also removes the intent from the shadow's queue, so each call
        // checks only the activity its own click started.
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void profile(String nickName, String avatar) {
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("nickName", nickName);
        profile.put("avatar", avatar);
        // blockingFirst makes the profile update finish before the fragment is built and loads the
        // user.
        NetClient.INSTANCE.getApi().updateUserInfo(profile).blockingFirst();
    }

    @Test
    public void theMinePageShowsTheUserAndOpensItsEntries() {
        login("13700070701");
        profile("我的页", "me.png");
        mine();
        // The name is filled in asynchronously, so the test waits for it before reading the other
        // fields.
        await(() -> "我的页".equals(name()));
        int id = App.Companion.getMCurrentUser().getId();
        // The ID line is expected to be the id_s string resource formatted with the id of App's
        // current user after login.
        assertEquals(main.getString(R.string.id_s, String.valueOf(id)), ((TextView) mine.findViewById(R.id.tv_user_id)).getText().toString());
        opens(R.id.iv_avatar, UserDetailActivity.class);
        opens(R.id.layout_chatted, ChattedActivity.class);
        opens(R.id.layout_recharge, VipCenterActivity.class);
        // Two pairs of entries share targets: recharge and VIP both open VipCenterActivity, and
        // layout_miaoniang and wallet both open WalletActivity.
        opens(R.id.layout_vip, VipCenterActivity.class);
        opens(R.id.layout_focus, FocusListActivity.class);
        opens(R.id.layout_miaoniang, WalletActivity.class);
        opens(R.id.layout_wallet, WalletActivity.class);
        opens(R.id.layout_user_info, PersonUserInfoActivity.class);
        opens(R.id.layout_setting, SettingActivity.class);
        opens(R.id.layout_certificate, CertificateActivity.class);
        opens(R.id.layout_anli, ShareActivity.class);
        // For a user who is not an anchor, the anchor info block stays hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.layout_anchor_info).getVisibility());
    }

    @Test
    public void signedOutItAsksForLoginAnAnchorGetsTheAnchorEntriesAndNoAvatarAsksForTheProfile() {
        // With the session cleared, the page shows the unlogin string, and entries such as the
        // wallet route to LoginActivity instead of their own screen.
        UserHelper.INSTANCE.clearUser();
        mine();
        assertEquals(main.getString(R.string.unlogin), name());
        opens(R.id.layout_wallet, LoginActivity.class);

        anchor("13700070702", "我的主播");
        profile("我的主播", "anchor.png");
        mine();
        await(() -> "我的主播".equals(name()));
        // For an anchor, the certificate entry is hidden and the anchor entries work. The avatar
        // opens AnchorDetailActivity rather than the UserDetailActivity that the ordinary user
        // got.
        assertEquals(View.GONE, mine.findViewById(R.id.layout_certificate).getVisibility());
        opens(R.id.layout_anchor_info, AnchorUserInfoActivity.class);
        opens(R.id.layout_anchor_location, SelectLocationActivity.class);
        opens(R.id.iv_avatar, AnchorDetailActivity.class);

        login("13700070703");
        mine();
        // The new account triggers FillInfoActivity on its own, with no click.
        // peekNextStartedActivity waits without consuming the intent, which the next line then
        // asserts.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(FillInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
