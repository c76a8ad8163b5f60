/*
 * Runs the topic screens end to end against the backend. It seeds trends under two topics as an
 * anchor and likes one of them, opens the topic list, taps the topic's row, and builds the detail
 * activity from the intent the list started. The helpers page and names read the data list held by
 * the BaseQuickAdapter behind a RecyclerView. The test then checks the header counts, the order on
 * each tab, and the intent the discussion button starts.
 */
package com.galdero.tryq.ui.activity;

import static com.galdero.tryq.TrendData.api;
import static com.galdero.tryq.TrendData.host;
import static com.galdero.tryq.TrendData.publish;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.model.TopicListModel;
import com.galdero.tryq.model.TrendModel;
import com.galdero.tryq.ui.fragment.TopicListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailActivityTest extends BackendTest {

    @SuppressWarnings("unchecked")
    static List<TrendModel> page(ViewPager vp, int position) {
        // getItem(position).getView() only has a view once that tab's fragment is attached, so the
        // test reads page 0 after the pager has an adapter and reads page 1 only after switching
        // to it.
        RecyclerView rv = ((FragmentPagerAdapter) vp.getAdapter()).getItem(position).getView().findViewById(R.id.rv);
        return ((BaseQuickAdapter<TrendModel, ?>) rv.getAdapter()).getData();
    }

    @SuppressWarnings("unchecked")
    static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // Names come out in adapter order, so indexOf on this list gives the position the test
        // taps.
        for (TopicListModel topic : ((BaseQuickAdapter<TopicListModel, ?>) rv.getAdapter()).getData()) names.add(topic.getTopicName());
        return names;
    }

    @Test
    public void aTopicPageShowsTheTopicItsNewestAndHottestTrendsAndJoinsTheDiscussion() {
        // Two trends go under the tested topic and one under another, so the detail page must
        // filter the list down to 2.
        anchor("13700090021", "话题主播");
        TrendModel first = publish("#九号话题# 第一条");
        publish("#九号话题# 第二条");
        publish("#别的话题# 第三条");
        // blockingFirst makes sure the like is stored before any screen loads; the first trend
        // becomes the hottest while the second stays the newest.
        api().praiseTrend(1, String.valueOf(first.getId())).blockingFirst();

        AppCompatActivity topics = host(TopicListFragment.newInstance());
        RecyclerView list = topics.findViewById(R.id.rv);
        until(() -> names(list).contains("#九号话题#"));
        list.findViewHolderForAdapterPosition(names(list).indexOf("#九号话题#")).itemView.performClick();
        // Robolectric records the started intent instead of launching it, so the detail activity
        // is built by hand from that intent.
        Intent intent = shadowOf(topics).getNextStartedActivity();
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        ViewPager vp = activity.findViewById(R.id.vp);
        // Waits for both the adapter and the two matching trends; the trend under the other topic
        // must not join them.
        until(() -> vp.getAdapter() != null && page(vp, 0).size() == 2);
        assertEquals("#九号话题#", ((TextView) activity.findViewById(R.id.tv_topic_name)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_discussion_count)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_read_count)).getText().toString());
        // The first tab lists newest first, so the later-published second trend leads.
        assertEquals("#九号话题# 第二条", page(vp, 0).get(0).getContent());

        // The second tab ranks by likes: the first trend, with one like, comes ahead of the
        // unliked second.
        vp.setCurrentItem(1, false);
        until(() -> page(vp, 1).size() == 2);
        assertEquals(first.getId(), page(vp, 1).get(0).getId());

        activity.findViewById(R.id.layout_discusting).performClick();
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishTrendActivity.class.getName(), publish.getComponent().getClassName());
        // The extra carries the topic name without the surrounding # marks, while the header shows
        // them.
        assertEquals("九号话题", publish.getStringExtra("topic_name"));
    }
}
