/*
 * Builds the home banner in a plain activity with two image models and checks that both become
 * cropped image pages. It then calls the jump helper with several type and target pairs, checking
 * which activity each one starts. Because getNextStartedActivity consumes the intent, each
 * assertion sees only the jump just made, and the last check confirms that an empty target starts
 * nothing.
 */
package com.galdero.tryq.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.adapter.BannerAdapter;
import com.galdero.tryq.model.BannerModel;
import com.galdero.tryq.ui.activity.LoginActivity;
import com.galdero.tryq.ui.activity.ShareActivity;
import com.galdero.tryq.ui.activity.WebActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** C14: the home banner's adapter and the in-app jump, called as their code expects (nothing in the app calls them). */
public class JumpHelperTest extends BackendTest {

    @Test
    public void aBannerShowsItsCoversAndJumpsOpenTheirPages() {
        // The test starts signed out.
        UserHelper.INSTANCE.clearUser();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Banner<BannerModel, BannerAdapter> banner = new Banner<>(activity);
        activity.setContentView(banner);
        banner.setAdapter(new BannerAdapter(Arrays.asList(new BannerModel("a.png"), new BannerModel("b.png"))));
        // ViewPager2's first child is its internal RecyclerView; the test waits until it has bound
        // at least one page before inspecting it.
        await(() -> ((RecyclerView) banner.getViewPager2().getChildAt(0)).getChildCount() > 0);
        // The real count is the two models passed in.
        assertEquals(2, banner.getRealCount());
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) pages.getChildAt(0)).getScaleType());

        // Type 2 with a URL opens WebActivity, carrying the URL in the "params" extra.
        JumpHelper.INSTANCE.jump(activity, 2, "http://127.0.0.1/page");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", web.getStringExtra("params"));
        JumpHelper.INSTANCE.jump(activity, 1, "anli");
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JumpHelper.INSTANCE.jump(activity, 1, "login");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // An empty type 2 target leaves the started-activity queue empty.
        JumpHelper.INSTANCE.jump(activity, 2, "");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
