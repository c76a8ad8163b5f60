/*
 * Exercises the anchor profile page against the backend. open launches it through the app's
 * ActivityBuilder, and the tests wait for layout_pannel to become visible as the sign that the
 * profile loaded. Anchors are created with the anchor helper, and another number's login switches
 * to a viewer. The details sheet is reached by a tap or an upward drag and found by sheet. Its
 * pager children are fetched by index from the sheet's child fragment manager, and items counts
 * adapter data rather than laid-out rows.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.other.ActivityBuilder;
import com.galdero.tryq.other.ViewClickDelay;
import com.galdero.tryq.ui.fragment.AnchorInfoDialogFragment;
import com.galdero.tryq.ui.fragment.AnchorVideoListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

public class AnchorDetailActivityTest extends BackendTest {

    /**
     * Goes through the app's own builder from a host activity, so the extras are exactly those the
     * app sets; callers pass either a user id or an anchor id and leave the other empty.
     */
    static AnchorDetailActivity open(String userId, String anchorId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityBuilder.INSTANCE.startUserDetailActivity(host, userId, anchorId, "", true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(AnchorDetailActivity.class, intent).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheAnchorAndChatOpensTheChatScreen() {
        int anchor = anchor("13700080101", "详情主播", "sex", 1, "tagIds", "1,2", "height", 165);
        HashMap<String, Object> backdrop = new HashMap<>();
        backdrop.put("backdrop", "android_backdrop.mp4");
        backdrop.put("backdropType", 1);
        // This backdrop update runs before the viewer logs in.
        NetClient.INSTANCE.getApi().updateAnchorInfo(backdrop).blockingFirst();
        login("13700080102");
        AnchorDetailActivity activity = open("", String.valueOf(anchor));
        await(() -> activity.findViewById(R.id.layout_pannel).getVisibility() == View.VISIBLE);
        assertEquals("详情主播", text(activity.getWindow().getDecorView(), R.id.tv_username));
        assertEquals("ID:" + anchor, text(activity.getWindow().getDecorView(), R.id.tv_id));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_tags)).getAdapter().getItemCount());
        // With backdrop type 1, the video view pv is shown in place of the iv_bg image.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_bg).getVisibility());
        activity.findViewById(R.id.layout_chat).performClick();
        // The chat screen starts asynchronously, so the test peeks until an intent is queued and
        // only then consumes it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(anchor), chat.getStringExtra("account"));
    }

    @Test
    public void followTogglesOnTheServerAndThePageShowsIt() {
        int anchor = anchor("13700080111", "关注主播");
        login("13700080112");
        AnchorDetailActivity activity = open(String.valueOf(anchor), "");
        await(() -> activity.findViewById(R.id.layout_pannel).getVisibility() == View.VISIBLE);
        View root = activity.getWindow().getDecorView();
        assertEquals("关注", text(root, R.id.tv_follow));
        activity.findViewById(R.id.tv_follow).performClick();
        await(() -> text(root, R.id.tv_follow).equals("已关注"));
        // The fan count follows the follow state: 1 after following, back to 0 after unfollowing.
        assertEquals("1", text(root, R.id.tv_fans_num));
        // Resets ViewClickDelay's last click time, so the second tap is not swallowed as a repeat
        // click.
        ViewClickDelay.INSTANCE.setLastClickTime(0);
        activity.findViewById(R.id.tv_follow).performClick();
        await(() -> text(root, R.id.tv_follow).equals("关注"));
        assertEquals("0", text(root, R.id.tv_fans_num));
    }

    @Test
    public void anUnknownAnchorIsToldAndOnesOwnPageHasNoChat() {
        int anchor = anchor("13700080121", "自己主播");
        // No other login follows anchor(...), so the page opened is the signed-in user's own page.
        AnchorDetailActivity own = open("", String.valueOf(anchor));
        await(() -> own.findViewById(R.id.layout_pannel).getVisibility() == View.VISIBLE);
        assertFalse(own.findViewById(R.id.layout_chat).getVisibility() == View.VISIBLE);
        // An id with no anchor behind it shows the not-found toast, and the panel never becomes
        // visible.
        AnchorDetailActivity unknown = open("", "99999");
        await(() -> "主播不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(unknown.findViewById(R.id.layout_pannel).getVisibility() != View.VISIBLE);
    }

    @Test
    public void detailsSheetShowsTheProfileAndTheVideosOpenTheVideoScreen() {
        int anchor = anchor("13700080131", "相册主播", "height", 170, "tagIds", "3");
        HashMap<String, Object> video = new HashMap<>();
        video.put("resourceType", 1);
        video.put("overt", true);
        video.put("resourceUrl", "android_1.mp4");
        video.put("coverImgUrl", "android_1.jpg");
        video.put("duration", "00:05");
        // The id returned by the upload is what the video screen must later receive in its "id"
        // extra.
        int videoId = NetClient.INSTANCE.getApi().uploadPicOrVideo(video).blockingFirst().getData().getId();
        HashMap<String, Object> trend = new HashMap<>();
        trend.put("content", "相册主播的动态");
        NetClient.INSTANCE.getApi().publishTrend(trend).blockingFirst();
        login("13700080132");
        NetClient.INSTANCE.getApi().comentAnchor(String.valueOf(anchor), "9").blockingFirst();
        AnchorDetailActivity activity = open("", String.valueOf(anchor));
        await(() -> activity.findViewById(R.id.layout_pannel).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.layout_detail).performClick();
        await(() -> sheet(activity) != null && sheet(activity).getDialog() != null && sheet(activity).getDialog().isShowing());
        Dialog dialog = sheet(activity).getDialog();
        View root = dialog.getWindow().getDecorView();
        assertEquals("相册主播", text(root, R.id.tv_nickname));
        await(() -> root.findViewById(R.id.tv_height) != null);
        assertEquals("170cm", text(root, R.id.tv_height));
        RecyclerView evaluations = root.findViewById(R.id.rv_user_comment);
        await(() -> evaluations.findViewHolderForAdapterPosition(0) != null);
        // The single evaluation row shows its label followed by the count 1.
        assertEquals("声音好听  1", text(evaluations.findViewHolderForAdapterPosition(0).itemView, R.id.tv_content));
        ViewPager pager = root.findViewById(R.id.vp_content);
        // The sheet has four pages. The videos list is child fragment 1 and the trends list is
        // child fragment 3.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        AnchorVideoListFragment videos = (AnchorVideoListFragment) sheet(activity).getChildFragmentManager().getFragments().get(1);
        RecyclerView list = videos.getView().findViewById(R.id.rv);
        await(() -> items(list) == 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(videoId), next.getStringExtra("id"));
        pager.setCurrentItem(3);
        RecyclerView trends = sheet(activity).getChildFragmentManager().getFragments().get(3).getView().findViewById(R.id.rv);
        await(() -> items(trends) == 1);
    }

    @Test
    public void privateItemsSendNonVipsToTheVipCentreAndTheSheetFollows() {
        int anchor = anchor("13700080141", "私密主播");
        for (int type = 0; type < 2; type++) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("resourceType", type);
            item.put("overt", false);
            item.put("resourceUrl", "android_private_" + type);
            NetClient.INSTANCE.getApi().uploadPicOrVideo(item).blockingFirst();
        }
        login("13700080142");
        AnchorDetailActivity activity = open("", String.valueOf(anchor));
        await(() -> activity.findViewById(R.id.layout_pannel).getVisibility() == View.VISIBLE);
        long time = SystemClock.uptimeMillis();
        // An upward drag of 250 px on the page, from y 900 to y 650, opens the details sheet
        // without a tap.
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 900, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 300, 650, 0));
        await(() -> sheet(activity) != null && sheet(activity).getDialog() != null && sheet(activity).getDialog().isShowing());
        View root = sheet(activity).getDialog().getWindow().getDecorView();
        ViewPager pager = root.findViewById(R.id.vp_content);
        // Pages 1 and 2 list the two private items; tapping either one sends this viewer to
        // VipCenterActivity.
        for (int page = 1; page <= 2; page++) {
            pager.setCurrentItem(page);
            RecyclerView list = sheet(activity).getChildFragmentManager().getFragments().get(page).getView().findViewById(R.id.rv);
            await(() -> list.findViewHolderForAdapterPosition(0) != null);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals(VipCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Following from the sheet hides its follow icon and also updates the page's own follow
        // label.
        root.findViewById(R.id.iv_follow).performClick();
        await(() -> root.findViewById(R.id.iv_follow).getVisibility() != View.VISIBLE);
        await(() -> text(activity.getWindow().getDecorView(), R.id.tv_follow).equals("已关注"));
    }

    static int items(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Returns null until the sheet fragment has been added, so callers check for null before
     * reading its dialog.
     */
    static AnchorInfoDialogFragment sheet(AnchorDetailActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AnchorInfoDialogFragment) return (AnchorInfoDialogFragment) f;
        }
        return null;
    }
}
