package com.galdero.tryq.ui.activity;

import static com.galdero.tryq.ui.activity.ChatActivityTest.loginAs;
import static com.galdero.tryq.ui.dialog.SendGiftDialogTest.loginAnchor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

public class ChattedActivityTest extends BackendTest {

    @Test
    public void listsWhoIChattedWithAndOpensTheirProfile() {
        String anchor = loginAnchor("13700100061");
        loginAs("13700100062");
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", anchor);
        NetClient.INSTANCE.getApi().addChatRecord(params).blockingFirst();
        ChattedActivity screen = Robolectric.buildActivity(ChattedActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's pull-to-refresh animation
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("主播13700100061", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_nickname)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(AnchorDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(anchor, profile.getStringExtra(Constants.USER_ID));
    }
}
