/*
 * Gives an anchor account a stored position and refreshes the cached user until it carries that
 * latitude, then opens SelectLocationActivity. A search for a place is expected to end in a "no
 * results" toast, and confirming from the title bar still finishes the screen with the saved
 * longitude intact.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.galdero.tryq.R;
import com.galdero.tryq.base.App;
import com.galdero.tryq.helper.UserHelper;
import com.galdero.tryq.http.NetClient;

import org.junit.Test;

import java.util.HashMap;

public class SelectLocationActivityTest extends MeTest {

    @Test
    public void theSearchReportsTheUnreachableMapServerAndTheKnownPlaceIsSaved() {
        anchor("13700110701", "位置701");
        HashMap<String, Object> place = new HashMap<>();
        place.put("latitude", 30.25);
        place.put("longitude", 120.17);
        NetClient.INSTANCE.getApi().updateUserInfo(place).blockingFirst();
        // The profile reload is asynchronous, so the cached user's latitude is polled instead of
        // being read right away.
        UserHelper.INSTANCE.refreshUserInfo(null, user -> null);
        until(() -> App.Companion.getMCurrentUser().getLatitude() == 30.25);
        SelectLocationActivity screen = start(SelectLocationActivity.class, null);
        ((EditText) screen.findViewById(R.id.et_content)).setText("西湖");
        screen.findViewById(R.id.layout_search).performClick();
        until(() -> toast().equals("未搜索到相关结果"));
        screen.findViewById(R.id.title_tv_right).performClick();
        until(screen::isFinishing);
        // A delta of 0 demands exactly the double that was sent to the server.
        assertEquals(120.17, App.Companion.getMCurrentUser().getLongitude(), 0);
    }
}
