/*
 * Opens the profile screen through ActivityBuilder from a blank host activity and checks it for a
 * known id and for an unknown one. The first test sets a nickname over the API and reads the
 * current user's id, then calls UserHelper.clearUser before opening, so the name and ID on screen
 * come from the profile request. The second test expects the error toast and no visible panel.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.base.App;
import com.galdero.tryq.helper.UserHelper;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.other.ActivityBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** C9: a plain user's profile, opened as MineFragment opens it (isAnchor = false, the id under Constants.ID). */
public class UserDetailActivityTest extends BackendTest {

    static UserDetailActivity open(String userId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityBuilder.INSTANCE.startUserDetailActivity(host, userId, "", "", false);
        return Robolectric.buildActivity(UserDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theUserOfTheIdIsShown() {
        login("13700080301");
        HashMap<String, Object> params = new HashMap<>();
        params.put("nickName", "普通用户八");
        NetClient.INSTANCE.getApi().updateUserInfo(params).blockingFirst();
        // The id is read from App's current user before clearUser runs.
        String id = String.valueOf(App.Companion.getMCurrentUser().getId());
        UserHelper.INSTANCE.clearUser();
        UserDetailActivity activity = open(id);
        // The panel only turns visible once the profile has loaded, so it marks the point to read
        // the fields.
        await(() -> activity.findViewById(R.id.layout_pannel).getVisibility() == View.VISIBLE);
        assertEquals("普通用户八", ((TextView) activity.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("ID:" + id, ((TextView) activity.findViewById(R.id.tv_id)).getText().toString());
        // The follow button is not visible on this profile.
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.tv_follow).getVisibility());
    }

    @Test
    public void anUnknownUserIsTold() {
        // An id with no account behind it takes the error path.
        UserDetailActivity activity = open("99998");
        await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.layout_pannel).getVisibility());
    }
}
