/*
 * Tests the home tab's recommend and nearby lists and supplies lookups reused by other fragment
 * tests: page finds a child page of any tab by class, adapter and items read a page's list, shows
 * searches a view tree for a text, and frames advances the main looper by a second. The recommend
 * test opens an anchor's detail from the first row; the nearby test refuses the location, sees the
 * refusal empty view, then sets a location and refreshes to find the nearby anchor first.
 */
package com.galdero.tryq.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.base.App;
import com.galdero.tryq.helper.UserHelper;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.model.AnchorDetailModel;
import com.galdero.tryq.ui.activity.AnchorDetailActivity;
import com.galdero.tryq.ui.activity.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

public class HomeFragmentTest extends BackendTest {

    /** The page of the home tab of this class. */
    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // Searches one level deep, the children of each top-level fragment, and fails with the
        // class name when no page matches.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page)) return type.cast(page);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static BaseQuickAdapter<?, ?> adapter(Fragment page) {
        // Expects the page's list under id rv with a BaseQuickAdapter; any other adapter fails the
        // cast.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) page.requireView().findViewById(R.id.rv)).getAdapter();
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> items(Fragment page) {
        return (List<T>) adapter(page).getData();
    }

    /** Whether a text is shown under the view. */
    static boolean shows(View view, String text) {
        // contentEquals compares against the CharSequence, so styled text still matches; the match
        // is exact, so "2" does not match "12", and ViewGroups are searched depth-first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) if (shows(((ViewGroup) view).getChildAt(k), text)) return true;
        return false;
    }

    /** A second of the looper's clock: the refresh layout's animations. */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theRecommendListShowsAnchorsAndOpensOne() {
        anchor("13700070401", "推荐甲");
        // The anchor helper signs the anchor in; clearing the user starts the main screen with no
        // one signed in.
        UserHelper.INSTANCE.clearUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeRecommendFragment recommend = page(main, HomeRecommendFragment.class);
        await(() -> !items(recommend).isEmpty());
        List<AnchorDetailModel> anchors = items(recommend);
        // The recommend list shows at most six anchors.
        assertTrue(anchors.size() <= 6);
        RecyclerView rv = recommend.requireView().findViewById(R.id.rv);
        // Idles the main looper so the RecyclerView lays out its rows before the holder at
        // position 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AnchorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(anchors.get(0).getId()), detail.getStringExtra("anchor_id"));
    }

    @Test
    public void nearbyAsksForTheLocationAndListsTheNearestFirst() {
        anchor("13700070402", "附近乙");
        HashMap<String, Object> here = new HashMap<>();
        here.put("latitude", 31.17);
        here.put("longitude", 121.13);
        // Stores this anchor's location on the server, 0.01 degrees of longitude from the one set
        // later, so it is near the viewer.
        NetClient.INSTANCE.getApi().updateUserInfo(here).blockingFirst();
        UserHelper.INSTANCE.clearUser();
        // With no location held, the nearby page has to ask for one.
        App.Companion.setMLocation(null);
        // The main screen asked for the location lately (it asks every two days)
        SPUtils.getInstance().put("lastLocationRequestTime", System.currentTimeMillis());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The nearby page's parent is the home ViewPager, whose item 1 is the nearby page.
        ViewPager homePages = (ViewPager) page(main, LiveListFragment.class).requireView().getParent();
        homePages.setCurrentItem(1);
        frames();
        // The user refuses the location
        answerPermissions(main, false);
        LiveListFragment nearby = page(main, LiveListFragment.class);
        // The refusal shows the adapter's empty view with the location-refused text.
        await(() -> adapter(nearby).hasEmptyView() && shows(adapter(nearby).getEmptyLayout(), main.getString(R.string.location_refuse)));

        AMapLocation location = new AMapLocation("test");
        location.setLatitude(31.17);
        location.setLongitude(121.14);
        // Setting the app's location gives the next load a position to search around.
        App.Companion.setMLocation(location);
        // The user pulls to refresh, once the last refresh has closed
        frames();
        ((SmartRefreshLayout) nearby.requireView().findViewById(R.id.srl)).autoRefresh();
        frames();
        await(() -> !items(nearby).isEmpty());
        // The anchor stored just 0.01 degrees away comes first in the nearby list.
        assertEquals("附近乙", ((AnchorDetailModel) items(nearby).get(0)).getNickName());
    }
}
