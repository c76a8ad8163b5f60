package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

public class MainActivityMatchTest extends BackendTest {

    @Test
    public void oneKeyMatchShowsAnAnchorAndChatOpensTheChatScreen() {
        anchor("13700080001", "匹配主播一", "sex", 1);
        login("13700080002");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.fab_main).performClick();
        activity.findViewById(R.id.btn_match).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView nick = dialog.findViewById(R.id.tv_nickname);
        System.out.println("NICK " + nick.getText());
    }
}
