/*
 * Checks TrendListFragment against the backend in two hosts. As the fourth page of
 * AnchorUserInfoActivity, an anchor sees only their own trends, newest first, and deletes one
 * through the item's more menu and a confirm dialog. Hosted alone in the followed-trends mode, a
 * signed-out viewer sees a login prompt in the empty view. After logging in, that viewer sees only
 * the trend of the anchor the account follows. contents reads the trends straight from the
 * BaseQuickAdapter's data, so the assertions see what the adapter holds rather than what is drawn.
 */
package com.galdero.tryq.ui.fragment;

import static com.galdero.tryq.TrendData.api;
import static com.galdero.tryq.TrendData.host;
import static com.galdero.tryq.TrendData.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.helper.UserHelper;
import com.galdero.tryq.model.TrendModel;
import com.galdero.tryq.ui.activity.AnchorUserInfoActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class TrendListFragmentTest extends BackendTest {

    @SuppressWarnings("unchecked")
    static List<String> contents(RecyclerView rv) {
        List<String> contents = new ArrayList<>();
        for (TrendModel trend : ((BaseQuickAdapter<TrendModel, ?>) rv.getAdapter()).getData()) contents.add(trend.getContent());
        return contents;
    }

    @Test
    public void theAnchorCentreListsMyOwnTrendsAndDeletesOneFromItsMenu() {
        anchor("13700090042", "别人");
        publish("别人的");
        anchor("13700090041", "我自己");
        publish("我的第一条");
        TrendModel second = publish("我的第二条");

        AnchorUserInfoActivity centre = Robolectric.buildActivity(AnchorUserInfoActivity.class).setup().get();
        ViewPager vp = centre.findViewById(R.id.vp);
        vp.setCurrentItem(3, false);
        // getView is used at once, so getItem(3) must return the fragment the pager has already
        // attached, not a fresh instance without a view.
        TrendListFragment mine = (TrendListFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(3);
        RecyclerView rv = mine.getView().findViewById(R.id.rv);
        // A count of exactly 2 shows that the other anchor's trend, published first, is left out.
        until(() -> contents(rv).size() == 2);
        // The later of the two trends is listed first.
        assertEquals("我的第二条", contents(rv).get(0));

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_more).performClick();
        // The more button opens a PopupWindow; its delete entry opens a dialog, and its OK button
        // confirms the deletion.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layout_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_doubledialog_ok).performClick();
        until(() -> contents(rv).size() == 1);
        assertEquals("我的第一条", contents(rv).get(0));
        // The deletion must also reach the server: the detail request for the removed trend no
        // longer succeeds.
        assertFalse(api().getTrendDetail(String.valueOf(second.getId())).blockingFirst().isSuccess());
    }

    @Test
    public void followedTrendsAskForALoginAndShowAfterIt() {
        int followed = anchor("13700090051", "被关注的");
        publish("关注的人的动态");
        anchor("13700090052", "没关注的");
        publish("没关注的人的动态");
        login("13700090053");
        api().followAnchor(String.valueOf(followed)).blockingFirst();
        // The follow is made while logged in, and then the session is cleared, so the fragment
        // starts signed out.
        UserHelper.INSTANCE.clearUser();

        TrendListFragment fragment = TrendListFragment.newInstance(TrendListFragment.TYPE_FOCUS, "", "", true);
        host(fragment);
        RecyclerView rv = fragment.getView().findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The empty layout and its text view appear only after the first load, so the test waits
        // for both.
        until(() -> adapter.getEmptyLayout() != null && adapter.getEmptyLayout().findViewById(R.id.tvEmpty) != null);
        assertEquals("登录后才能查看", ((TextView) adapter.getEmptyLayout().findViewById(R.id.tvEmpty)).getText().toString());

        SmartRefreshLayout srl = fragment.getView().findViewById(R.id.srl);
        // Waits for the first refresh to finish before logging in, so the one-item list checked
        // below cannot come from the refresh started while signed out.
        until(() -> srl.getState() == RefreshState.None);
        // Logging in, with no further call on the fragment, must be enough to make it reload.
        login("13700090053");
        until(() -> contents(rv).size() == 1);
        // Only the followed anchor's trend shows, not the one from the anchor the account does not
        // follow.
        assertEquals("关注的人的动态", contents(rv).get(0));
    }
}
