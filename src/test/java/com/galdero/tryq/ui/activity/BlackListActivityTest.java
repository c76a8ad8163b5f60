/*
 * Checks the blacklist screen opened from settings. One user is blocked through the API, and the
 * list shows that user's nickname. A refresh that fails is shown not to disturb paging. The row's
 * remove button empties both the list and the server's blacklist. After each refresh or load-more
 * the main looper is advanced a second so the pull-to-refresh animation runs before the state is
 * polled.
 */
package com.galdero.tryq.ui.activity;

import static com.galdero.tryq.ui.activity.ChatActivityTest.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import backend.Store;
import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.http.NetClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.HashMap;

public class BlackListActivityTest extends BackendTest {

    @Test
    public void settingsListTheBlockedAndRemoveTakesThemOff() {
        // loginAs returns the signed-in user's id, so blocked is this user's id and the nickname
        // set next belongs to this user.
        String blocked = loginAs("13700100051");
        NetClient.INSTANCE.getApi().updateUserInfo(new HashMap<>(java.util.Collections.singletonMap("nickName", "黑名单51"))).blockingFirst();
        loginAs("13700100052");
        assertTrue(NetClient.INSTANCE.getApi().addBlackList(blocked).blockingFirst().isSuccess());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_black_list).performClick();
        BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's pull-to-refresh animation
        // The first row's holder is null until the list lays it out.
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("黑名单51", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        // A refresh that fails keeps the page: loading more after it does not repeat the first page
        SmartRefreshLayout srl = screen.findViewById(R.id.srl);
        Store up = server().store;
        // With the store taken away the refresh cannot be answered; the original is kept and put
        // back in finally so later steps and tests get it back even if the poll fails.
        server().store = null;
        try {
            srl.autoRefresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // State None means the refresh has ended, whatever its outcome.
            until(() -> srl.getState() == RefreshState.None);
        } finally {
            server().store = up;
        }
        srl.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        until(() -> srl.getState() == RefreshState.None);
        // One blocked user means exactly one row: had the failed refresh reset the page count,
        // load-more would fetch the first page again and show the user twice.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_remove).performClick();
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        // Confirms on the server too that the removal took effect.
        assertTrue(NetClient.INSTANCE.getApi().getBlackList(new HashMap<>()).blockingFirst().getData().getRecords().isEmpty());
    }
}
