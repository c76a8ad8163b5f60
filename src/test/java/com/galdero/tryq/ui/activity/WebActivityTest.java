/*
 * Exercises WebActivity's two display types and the JavaScript object it registers under "tryq".
 * open starts the activity from the intent ActivityBuilder gives a throwaway host; goPage calls
 * the bridge's goPage by reflection, as page script would. One test builds a ranking by recharging
 * and sending rocket gifts to an anchor, then follows the bridge to RankActivity and on to the
 * anchor's profile; the other checks that raw HTML is loaded and that the "trend" page is posted
 * on EventBus.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.model.GiftModel;
import com.galdero.tryq.other.ActivityBuilder;
import com.galdero.tryq.other.MessageEvent;
import com.galdero.tryq.ui.fragment.RankUserFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A10 the web page and its bridge (types 1 and 2); C10 the rankings it opens. */
public class WebActivityTest extends BackendTest {
    /**
     * Collects every MessageEvent this test object receives while it is registered on the default
     * EventBus.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    static WebActivity open(int type, String content) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityBuilder.INSTANCE.startWebActivity(host, type, "", content);
        return Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    static void goPage(WebActivity activity, String page) throws Exception {
        // Only the bridge object, not its type, is reachable here, so goPage is found and invoked
        // by reflection; a missing method surfaces as NoSuchMethodException.
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.web)).getJavascriptInterface("tryq");
        Method goPage = bridge.getClass().getMethod("goPage", String.class);
        goPage.invoke(bridge, page);
    }

    @Test
    public void theBridgeOpensTheRankingsWhichShowTheDaysTopAnchor() throws Exception {
        int anchor = anchor("13700080601", "榜首主播八");
        login("13700080602");
        HashMap<String, Object> recharge = new HashMap<>();
        recharge.put("rechargeTypeCode", "recharge_5180");
        recharge.put("type", "recharge_type_alipay");
        // Marks the order paid directly in the test server's store, so the coins arrive without
        // any payment flow.
        server().store.markPaid(NetClient.INSTANCE.getApi().recharge(recharge).blockingFirst().getData().getOrderNo());
        HashMap<String, Object> page = new HashMap<>();
        // Page 1 with size 999 asks for the whole gift list in one page, so the rocket gift is
        // found wherever it sits.
        page.put("rank", "");
        page.put("current", 1);
        page.put("size", 999);
        // Sends one of each gift named "火箭" to the anchor, and each send must succeed, so the
        // anchor can lead the day's board checked below.
        for (GiftModel gift : NetClient.INSTANCE.getApi().getGiftList(page).blockingFirst().getData().getRecords()) {
            if (gift.getShowName().equals("火箭")) {
                HashMap<String, Object> give = new HashMap<>();
                give.put("anchorId", anchor);
                give.put("giftId", gift.getId());
                give.put("giftNum", 1);
                give.put("type", 0);
                assertTrue(NetClient.INSTANCE.getApi().sendGift(give).blockingFirst().isSuccess());
            }
        }

        WebActivity web = open(WebActivity.TYPE_WEB, server().address + "/page.html");
        goPage(web, "rank");
        Intent rank = shadowOf(web).getNextStartedActivity();
        assertEquals(RankActivity.class.getName(), rank.getComponent().getClassName());
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, rank).setup().get();
        // The day board is looked up by the tag FragmentPagerAdapter gives page 0 of the ViewPager
        // R.id.vp, inside the first fragment of RankActivity.
        Fragment day = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0");
        View board = day.getView();
        // The board fills asynchronously; the wait ends once first place shows the anchor's name.
        await(() -> ((TextView) board.findViewById(R.id.tv_username1)).getText().toString().equals("榜首主播八"));
        assertEquals(RankUserFragment.class, day.getClass());
        board.findViewById(R.id.iv_avatar1).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnchorDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the anchor id as a string extra, so the int id is compared as
        // text.
        assertEquals(String.valueOf(anchor), profile.getStringExtra("anchor_id"));
    }

    @Test
    public void htmlIsShownAndTheTrendPageIsPosted() throws Exception {
        WebActivity web = open(WebActivity.TYPE_HTML, "<html><head><title>协议</title></head><body>x</body></html>");
        // Takes the base-URL variant when the shadow recorded one, otherwise the plain loadData
        // call, so either way of loading the HTML passes.
        assertEquals("<html><head><title>协议</title></head><body>x</body></html>",
                shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadDataWithBaseURL() == null
                        ? shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadData().data
                        : shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data);
        // Subscribed only around the bridge call, and unsubscribed in finally so this object never
        // stays registered if goPage throws.
        EventBus.getDefault().register(this);
        try {
            goPage(web, "trend");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The "trend" page yields exactly a go_page event whose data is the page name.
        assertEquals("go_page", events.get(0).getType());
        assertEquals("trend", events.get(0).getData());
    }
}
