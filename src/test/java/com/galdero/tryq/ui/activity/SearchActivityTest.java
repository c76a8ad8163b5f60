/*
 * Runs SearchActivity against the backend through its history, hot-keyword and result panels. The
 * first test seeds an anchor and a matching trend, searches, opens the anchor's profile from a
 * result row, then uses the more links to reach the people and trends tabs. The second covers an
 * empty keyword, a search with no hits, re-running a keyword from history, and clearing the
 * history. The stored history under "sp_field_search" is emptied before each screen opens, so
 * results from earlier runs cannot leak into the assertions.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.http.NetClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

/** C5: search with history and hot keywords; the result tabs all, people and trends. */
public class SearchActivityTest extends BackendTest {

    /**
     * Fires the keyboard's search action instead of pressing a button, so the search goes through
     * the EditText's editor-action listener.
     */
    static void search(SearchActivity activity, String keyword) {
        EditText input = activity.findViewById(R.id.et_content);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Looks only inside fl_container and returns null when the list is absent or hidden, so
     * callers can wait for panels to swap; after a search, for example, rv_history is hidden and
     * this returns null for it.
     */
    static RecyclerView visible(SearchActivity activity, int id) {
        View list = activity.findViewById(R.id.fl_container).findViewById(id);
        return list != null && list.isShown() ? (RecyclerView) list : null;
    }

    /** The rows of the result tab's list. */
    static int rows(ViewPager tabs, int tab) {
        // getChildAt indexes the pager's attached page views, so the tab's page must already be
        // laid out; the cast requires the list's adapter to be a BaseQuickAdapter.
        RecyclerView list = tabs.getChildAt(tab).findViewById(R.id.rv);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void aKeywordFindsAnchorsAndTrendsAndARowOpensTheProfile() {
        // The returned anchor id is checked later against the profile intent's anchor_id extra;
        // the trend is published before the viewer's login below.
        int anchor = anchor("13700080501", "寻八主播");
        HashMap<String, Object> trend = new HashMap<>();
        // The trend has no resources and no cover, and its content holds the keyword so the search
        // can find it.
        trend.put("resourceType", "0");
        trend.put("resourceUrl", "[]");
        trend.put("coverImg", "");
        trend.put("content", "寻八的动态");
        NetClient.INSTANCE.getApi().publishTrend(trend).blockingFirst();
        login("13700080502");
        SPUtils.getInstance().put("sp_field_search", "");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Waiting for the hot keywords proves the initial panel has loaded before the search
        // replaces it.
        await(() -> visible(activity, R.id.rv_hot) != null && visible(activity, R.id.rv_hot).getAdapter().getItemCount() > 0);

        search(activity, "寻八");
        await(() -> visible(activity, R.id.rv_anchor) != null && visible(activity, R.id.rv_trend) != null);
        RecyclerView anchors = visible(activity, R.id.rv_anchor);
        await(() -> anchors.findViewHolderForAdapterPosition(0) != null);
        View row = anchors.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("寻八主播", ((TextView) row.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals(1, visible(activity, R.id.rv_trend).getAdapter().getItemCount());
        // History started empty, so after one search the stored value is exactly that keyword.
        assertEquals("寻八", SPUtils.getInstance().getString("sp_field_search"));

        row.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnchorDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The extra is a string, so the int id is compared through its decimal text.
        assertEquals(String.valueOf(anchor), profile.getStringExtra("anchor_id"));
        AnchorDetailActivity page = Robolectric.buildActivity(AnchorDetailActivity.class, profile).setup().get();
        await(() -> ((TextView) page.findViewById(R.id.tv_username)).getText().toString().equals("寻八主播"));

        // Tab 0 holds the combined results; the more links switch to tab 1 for people and tab 2
        // for trends, each expected to hold the single seeded match.
        ViewPager tabs = activity.findViewById(R.id.vp);
        activity.findViewById(R.id.layout_more_anchor).performClick();
        assertEquals(1, tabs.getCurrentItem());
        await(() -> rows(tabs, 1) == 1);
        activity.findViewById(R.id.layout_more_trend).performClick();
        assertEquals(2, tabs.getCurrentItem());
        await(() -> rows(tabs, 2) == 1);
    }

    @Test
    public void historyKeepsKeywordsSearchesAgainAndClearsAndNoResultIsTold() {
        login("13700080511");
        SPUtils.getInstance().put("sp_field_search", "");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("");
        ((EditText) activity.findViewById(R.id.et_content)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty keyword starts no search, so the history panel stays visible.
        assertTrue(visible(activity, R.id.rv_history) != null);

        search(activity, "无此人八");
        // A keyword with no matches shows the empty view with its placeholder text instead of
        // result lists.
        await(() -> activity.findViewById(R.id.ll_empty_root) != null && activity.findViewById(R.id.ll_empty_root).isShown());
        assertEquals("什么都没有呢~", ((TextView) activity.findViewById(R.id.tv)).getText().toString());
        // Back from the results restores the history panel with the input cleared, and the keyword
        // just searched is the first history row.
        activity.findViewById(R.id.iv_back).performClick();
        await(() -> visible(activity, R.id.rv_history) != null && visible(activity, R.id.rv_history).findViewHolderForAdapterPosition(0) != null);
        RecyclerView history = visible(activity, R.id.rv_history);
        assertEquals("", ((EditText) activity.findViewById(R.id.et_content)).getText().toString());
        // Tapping a history row puts its keyword back into the input and searches again, which
        // hides the history panel.
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("无此人八", ((EditText) activity.findViewById(R.id.et_content)).getText().toString());
        await(() -> visible(activity, R.id.rv_history) == null);

        activity.findViewById(R.id.iv_back).performClick();
        await(() -> visible(activity, R.id.rv_history) != null);
        // Clearing must empty both the stored string and the adapter data; history still refers to
        // the RecyclerView taken before the second search.
        activity.findViewById(R.id.layout_clear_history).performClick();
        assertEquals("", SPUtils.getInstance().getString("sp_field_search"));
        assertEquals(0, ((BaseQuickAdapter<?, ?>) history.getAdapter()).getData().size());
    }
}
