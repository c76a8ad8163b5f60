/*
 * Exercises the trend detail screen against the backend. Each test signs in, seeds a trend and
 * comments through TrendData, opens the screen the way ActivityBuilder does, and waits for server
 * data before it taps anything. Replies to a comment open in a BottomSheetDialog that holds its
 * own RecyclerView. sheet finds the newest of these sheets, data reads an adapter's list, and row
 * maps a data position past the adapter's header rows. Dialog buttons are reached through
 * ShadowDialog and popup menus through the application shadow. Results are checked on screen and
 * again by querying the API.
 */
package com.galdero.tryq.ui.activity;

import static com.galdero.tryq.TrendData.api;
import static com.galdero.tryq.TrendData.comment;
import static com.galdero.tryq.TrendData.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.helper.SensitiveHelper;
import com.galdero.tryq.model.TrendCommentModel;
import com.galdero.tryq.model.TrendModel;
import com.galdero.tryq.other.ActivityBuilder;
import com.galdero.tryq.utils.SensitiveWordUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

public class TrendDetailActivityTest extends BackendTest {

    /** The detail screen as a notice or a list opens it. */
    static TrendDetailActivity open(long trendId, String commentId, String secondCommentId) {
        Application app = RuntimeEnvironment.getApplication();
        // The builder starts from the application context. started hands back the recorded intent,
        // and setup() drives it through create, start and resume. Empty comment ids mean a plain
        // open, while real ids take the notice path.
        ActivityBuilder.INSTANCE.startTrendDetailActivity(app, String.valueOf(trendId), commentId, secondCommentId, true);
        return Robolectric.buildActivity(TrendDetailActivity.class, started(TrendDetailActivity.class)).setup().get();
    }

    @SuppressWarnings("unchecked")
    static List<TrendCommentModel> data(RecyclerView rv) {
        // The list is read again on each call, so wait predicates see pages as they arrive.
        return ((BaseQuickAdapter<TrendCommentModel, ?>) rv.getAdapter()).getData();
    }

    static View row(RecyclerView rv, int position, int id) {
        // Header rows come before data in adapter positions. For example, with one header, data
        // position 1 is adapter position 2. The view holder is null for rows not laid out, so
        // callers use this only on visible rows.
        int header = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount();
        return rv.findViewHolderForAdapterPosition(position + header).itemView.findViewById(id);
    }

    static BottomSheetDialog sheet() {
        // Dialogs are walked newest first, so a newly opened thread sheet wins over older ones. It
        // returns null when no shown dialog is a BottomSheetDialog, and the notice test waits on
        // that.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            if (ShadowDialog.getShownDialogs().get(i) instanceof BottomSheetDialog) {
                return (BottomSheetDialog) ShadowDialog.getShownDialogs().get(i);
            }
        }
        return null;
    }

    static void confirm() {
        // Taps OK on the most recent dialog, so the confirmation must be the last dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_doubledialog_ok).performClick();
    }

    @Test
    public void detailShowsTheTrendItsCommentsAndTheRepliesPageByPage() {
        // Two top-level comments plus twelve replies under the first make 14 comments in all. The
        // header count reports 14, while the main list holds only the 2 top-level comments.
        login("13700090001");
        TrendModel trend = publish("看海 #旅行#");
        int first = comment(trend.getId(), null, "第一条");
        comment(trend.getId(), null, "第二条");
        for (int i = 1; i <= 12; i++) comment(trend.getId(), first, "回复" + i);

        TrendDetailActivity activity = open(trend.getId(), "", "");
        TextView content = activity.findViewById(R.id.tv_content);
        until(() -> content.getText().toString().equals("看海 #旅行#"));
        RecyclerView rv = activity.findViewById(R.id.rv);
        until(() -> data(rv).size() == 2);
        // Newest first: the second comment leads, which puts the first comment, the one with the
        // replies, at data position 1.
        assertEquals("第二条", data(rv).get(0).getContent());
        assertEquals("14", ((TextView) activity.findViewById(R.id.tv_comment_num)).getText().toString());

        // The "more" link on the row with replies opens its thread in a bottom sheet.
        row(rv, 1, R.id.tv_findmore).performClick();
        RecyclerView inner = sheet().findViewById(R.id.rv);
        // Replies arrive ten to a page, and scrolling far past the end brings in the last two,
        // making 12.
        until(() -> data(inner).size() == 10);
        inner.scrollBy(0, 10000);
        until(() -> data(inner).size() == 12);
        // Replies are also newest first, so the earliest reply ends up last, at index 11.
        assertEquals("回复1", data(inner).get(11).getContent());
        // Once the last page is in, the thread adapter holds exactly one footer row.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) inner.getAdapter()).getFooterLayoutCount());
    }

    @Test
    public void aCommentOpenedFromANoticeIsPinnedOnTopWithItsThreadOpen() {
        // Without pinning, the newer comment would lead the main list and the later reply would
        // lead the thread, so the checks below only pass if the named comment and reply are moved
        // to the top.
        login("13700090002");
        TrendModel trend = publish("通知里的评论");
        int old = comment(trend.getId(), null, "最早的评论");
        int reply = comment(trend.getId(), old, "被提到的回复");
        comment(trend.getId(), old, "后来的回复");
        comment(trend.getId(), null, "新评论");

        // Passing the comment id and reply id as strings opens the screen as a notice does.
        TrendDetailActivity activity = open(trend.getId(), String.valueOf(old), String.valueOf(reply));
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The thread opens and asks for its page and for the mentioned reply, which it puts on top 200 ms after
        // its answer: the page must come first, as on a quick network, so the clock stands until it has
        until(() -> sheet() != null);
        await(() -> !data(sheet().findViewById(R.id.rv)).isEmpty());
        // Both lists still hold two entries, so each pinned item is moved to the top rather than
        // added a second time.
        until(() -> data(rv).size() == 2 && data(sheet().findViewById(R.id.rv)).size() == 2);
        assertEquals(old, data(rv).get(0).getId());
        assertEquals(reply, data(sheet().findViewById(R.id.rv)).get(0).getId());
    }

    @Test
    public void aCommentWithAMentionIsStoredAndShown() {
        // The user follows the anchor first; the mention search is then expected to list exactly
        // that one account.
        int friend = anchor("13700090013", "九号主播");
        login("13700090003");
        api().followAnchor(String.valueOf(friend)).blockingFirst();
        TrendModel trend = publish("求评论");
        TrendDetailActivity activity = open(trend.getId(), "", "");
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The reply dialog is opened only after the trend itself has loaded.
        until(() -> ((TextView) activity.findViewById(R.id.tv_content)).length() > 0);

        activity.findViewById(R.id.tv_reply).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_at).performClick();
        // The @ button starts SearchAtActivity for a result; the test takes that request and
        // builds the picker from its intent.
        Intent searchAt = startedForResult(activity, SearchAtActivity.class).intent;
        Activity at = Robolectric.buildActivity(SearchAtActivity.class, searchAt).setup().get();
        RecyclerView users = at.findViewById(R.id.rv);
        until(() -> ((BaseQuickAdapter<?, ?>) users.getAdapter()).getData().size() == 1 && users.findViewHolderForAdapterPosition(0) != null);
        // Picking a user finishes the picker with a result. Robolectric doesn't deliver it, so
        // receiveResult hands the code and intent back to the detail activity.
        users.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(at.isFinishing());
        shadowOf(activity).receiveResult(searchAt, shadowOf(at).getResultCode(), shadowOf(at).getResultIntent());
        EditText input = dialog.findViewById(R.id.et_reply);
        // The mention is inserted as "@name " ahead of the cursor, so the typed text follows it.
        input.append("看这里");
        assertEquals("@九号主播 看这里", input.getText().toString());

        dialog.findViewById(R.id.layout_send).performClick();
        // The dialog closes only after the send goes through. The new comment then heads the list
        // and the count goes from 0 to 1.
        until(() -> !dialog.isShowing());
        assertEquals("@九号主播 看这里", data(rv).get(0).getContent());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_comment_num)).getText().toString());
        // Querying the API shows that the mention text was stored, not only drawn on screen.
        HashMap<String, Object> params = new HashMap<>();
        params.put("dynamicId", trend.getId());
        assertEquals("@九号主播 看这里", api().getTrendComment(params).blockingFirst().getData().getRecords().get(0).getContent());
    }

    @Test
    public void anEmptyOrSensitiveCommentIsNotSentAndAReplyGoesIntoItsThread() throws InterruptedException {
        login("13700090004");
        TrendModel trend = publish("规则");
        int first = comment(trend.getId(), null, "楼主");
        int reply = comment(trend.getId(), first, "楼中楼");
        TrendDetailActivity activity = open(trend.getId(), "", "");
        // The sensitive word list is loaded and the test waits until it holds the word used below,
        // so the filter is ready before the send tap.
        SensitiveHelper.INSTANCE.init(activity);
        until(() -> SensitiveWordUtil.INSTANCE.contains("赌博"));
        RecyclerView rv = activity.findViewById(R.id.rv);
        until(() -> data(rv).size() == 1);

        activity.findViewById(R.id.tv_reply).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sending with an empty input is refused with a toast.
        dialog.findViewById(R.id.layout_send).performClick();
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_reply)).setText("一起赌博吧");
        tapAgain(dialog.findViewById(R.id.layout_send));
        assertEquals("内容包含敏感词", ShadowToast.getTextOfLatestToast());
        // A refused send leaves the dialog open with its text.
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // Tapping a comment's row opens its thread in a bottom sheet.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView inner = sheet().findViewById(R.id.rv);
        until(() -> data(inner).size() == 1);
        // The thread sheet has a header row above its replies, so adapter position 1 is the single
        // existing reply.
        inner.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog replyDialog = ShadowDialog.getLatestDialog();
        EditText input = replyDialog.findViewById(R.id.et_reply);
        // Replying to a reply puts that reply's author nickname into the hint.
        assertEquals("回复@" + data(inner).get(0).getNickName() + ":", input.getHint().toString());
        input.setText("回楼中楼");
        replyDialog.findViewById(R.id.layout_send).performClick();
        // The new reply joins the thread, newest first, and not the main list, which still holds
        // one top-level comment.
        until(() -> data(inner).size() == 2);
        assertEquals("回楼中楼", data(inner).get(0).getContent());
        assertEquals(1, data(rv).size());
        // Filtering by commentId counts that thread on the server: the original reply plus the new
        // one.
        HashMap<String, Object> params = new HashMap<>();
        params.put("dynamicId", trend.getId());
        params.put("commentId", first);
        assertEquals(2, api().getTrendComment(params).blockingFirst().getData().getRecords().size());
        assertEquals(reply, data(inner).get(1).getId());
    }

    @Test
    public void likingATrendAndACommentTogglesOnTheServerAndOnScreen() throws InterruptedException {
        login("13700090005");
        TrendModel trend = publish("点赞");
        comment(trend.getId(), null, "赞我");
        TrendDetailActivity activity = open(trend.getId(), "", "");
        TextView praise = activity.findViewById(R.id.tv_praise_count);
        RecyclerView rv = activity.findViewById(R.id.rv);
        until(() -> data(rv).size() == 1);

        // Tapping once shows the count 1 and sets the server's praise flag.
        praise.performClick();
        until(() -> praise.getText().toString().equals("1"));
        assertTrue(api().getTrendDetail(String.valueOf(trend.getId())).blockingFirst().getData().getPraise());
        // Tapping again shows the label "赞" rather than 0, and the server count drops back to 0.
        tapAgain(praise);
        until(() -> praise.getText().toString().equals("赞"));
        assertEquals(0, api().getTrendDetail(String.valueOf(trend.getId())).blockingFirst().getData().getLikeNum());

        // a like in the thread's header shows on the comment's row too
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((BaseQuickAdapter<?, ?>) ((RecyclerView) sheet().findViewById(R.id.rv)).getAdapter()).getHeaderLayout()
                .findViewById(R.id.tv_praise).performClick();
        // The row's like text is the one the thread header's tap must update.
        TextView rowPraise = (TextView) row(rv, 0, R.id.tv_praise);
        until(() -> rowPraise.getText().toString().equals("1"));
        assertTrue(data(rv).get(0).isPraise());
    }

    @Test
    public void theAuthorDeletesATrendAfterConfirming() throws InterruptedException {
        login("13700090006");
        TrendModel trend = publish("要删掉的");
        TrendDetailActivity activity = open(trend.getId(), "", "");
        until(() -> ((TextView) activity.findViewById(R.id.tv_content)).length() > 0);

        // The title's right icon opens a popup, and for the author it offers a delete entry.
        activity.findViewById(R.id.iv_title_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layout_delete).performClick();
        assertEquals("确定删除这条动态吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_doubledialog_content)).getText().toString());
        confirm();
        // Deleting finishes the activity, and fetching the trend afterwards fails.
        until(activity::isFinishing);
        assertFalse(api().getTrendDetail(String.valueOf(trend.getId())).blockingFirst().isSuccess());
    }

    @Test
    public void othersReportATrendOrACommentOnlyAfterConfirming() throws InterruptedException {
        login("13700090007");
        TrendModel trend = publish("别人的动态");
        comment(trend.getId(), null, "别人的评论");
        // Signing in as a second account makes the trend and comment someone else's, which gives
        // the report entries.
        login("13700090017");
        TrendDetailActivity activity = open(trend.getId(), "", "");
        RecyclerView rv = activity.findViewById(R.id.rv);
        until(() -> data(rv).size() == 1);

        activity.findViewById(R.id.iv_title_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layout_report).performClick();
        confirm();
        until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        // The first report tap is cancelled and must send nothing.
        row(rv, 0, R.id.tv_report).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_doubledialog_cancel).performClick();
        // The latest toast already reads "举报成功" from the trend report, so counting toasts proves a
        // new one appears after the confirmed comment report.
        int toasts = ShadowToast.shownToastCount();
        tapAgain(row(rv, 0, R.id.tv_report));
        confirm();
        until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
