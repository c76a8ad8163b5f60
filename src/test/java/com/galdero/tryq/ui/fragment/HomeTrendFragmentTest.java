/*
 * Checks the trends tab of the main screen against the backend. One account publishes a trend
 * tagged with a topic, a second account logs in, and the test walks the three child pages of
 * HomeTrendFragment in pager order. The first two pages must each list the trend, and the third
 * must list its topic. Tapping that topic row must start TopicDetailActivity with the topic name
 * as its params extra.
 */
package com.galdero.tryq.ui.fragment;

import static com.galdero.tryq.ui.fragment.HomeFragmentTest.frames;
import static com.galdero.tryq.ui.fragment.HomeFragmentTest.items;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.model.TopicListModel;
import com.galdero.tryq.model.TrendModel;
import com.galdero.tryq.ui.activity.MainActivity;
import com.galdero.tryq.ui.activity.TopicDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeTrendFragmentTest extends BackendTest {

    private static boolean lists(Fragment page, String content) {
        // Each page item is cast to TrendModel, so this helper fits only the first two pages; the
        // topics page is checked with its own loop that casts to TopicListModel.
        for (Object trend : items(page)) if (content.equals(((TrendModel) trend).getContent())) return true;
        return false;
    }

    @Test
    public void theTrendsTabListsHotAndNewTrendsAndTheTopics() {
        anchor("13700070501", "动态丙");
        HashMap<String, Object> trend = new HashMap<>();
        trend.put("content", "#七号话题# 今天天气好");
        trend.put("resourceType", 0);
        // blockingFirst waits for the publish to finish before the second login, so the trend
        // already exists when the tab first loads.
        NetClient.INSTANCE.getApi().publishTrend(trend).blockingFirst();
        login("13700070502");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_tab_dynamic).performClick();
        List<Fragment> pages = new ArrayList<>();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeTrendFragment) pages.addAll(tab.getChildFragmentManager().getFragments());
        }
        // Exactly three child pages are expected, and the indices 0, 1 and 2 below are used both
        // as list positions and as pager positions.
        assertEquals(3, pages.size());
        frames();
        await(() -> lists(pages.get(0), "#七号话题# 今天天气好"));

        // The pager is taken as the parent view of the first page's root, so setCurrentItem
        // switches among these same fragments.
        ViewPager vp = (ViewPager) pages.get(0).requireView().getParent();
        vp.setCurrentItem(1);
        frames();
        await(() -> lists(pages.get(1), "#七号话题# 今天天气好"));

        vp.setCurrentItem(2);
        frames();
        await(() -> {
            for (Object topic : items(pages.get(2))) if ("#七号话题#".equals(((TopicListModel) topic).getTopicName())) return true;
            return false;
        });
        int at = 0;
        while (!"#七号话题#".equals(((TopicListModel) items(pages.get(2)).get(at)).getTopicName())) at++;
        // Idling the main looper lets the RecyclerView lay out its rows, so
        // findViewHolderForAdapterPosition returns a holder rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) pages.get(2).requireView().findViewById(R.id.rv)).findViewHolderForAdapterPosition(at).itemView.performClick();
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        // The extra carries the topic name with its # marks, exactly as it appears in the trend
        // text.
        assertEquals("#七号话题#", topic.getStringExtra("params"));
    }
}
