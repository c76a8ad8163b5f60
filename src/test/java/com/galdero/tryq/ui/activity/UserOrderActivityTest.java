/*
 * Covers the rating screens that follow a call. Each test signs in an anchor and a user with
 * helpers shared from other tests, funds the user with paidRecharge, then places and ends an audio
 * call through the API. It then opens the order screen that ActivityBuilder picks for the role.
 * openOrder builds a BaseActivity host, takes the intent it started, and builds UserOrderActivity
 * or AnchorOrderActivity from it. The tests check the anchor name and amount, the one-to-two tag
 * rule, and that a submitted rating reaches the anchor's detail.
 */
package com.galdero.tryq.ui.activity;

import static com.galdero.tryq.ui.activity.ChatActivityTest.loginAs;
import static com.galdero.tryq.ui.dialog.SendGiftDialogTest.loginAnchor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.base.BaseActivity;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.model.AnchorEvaluateVo;
import com.galdero.tryq.other.ActivityBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

public class UserOrderActivityTest extends BackendTest {

    /** A finished audio call from the signed-in user to the anchor, through the app's own call endpoints. */
    static String call(String anchorId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("anchorId", anchorId);
        params.put("connectModeDictCode", "connect_audio");
        // callOrder returns the order number that endCall and the order screens take; asserting
        // endCall's success stops the test here if the hang-up fails.
        String orderNo = NetClient.INSTANCE.getApi().callOrder(params).blockingFirst().getData().getOrderNo();
        assertTrue(NetClient.INSTANCE.getApi().endCall(orderNo).blockingFirst().isSuccess());
        return orderNo;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T openOrder(String orderNo, boolean isAnchor) {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActivityBuilder.INSTANCE.startOrderActivity(host, orderNo, isAnchor);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The unchecked cast relies on the caller asking for the class that matches isAnchor;
        // assigning the result to the wrong screen type fails with ClassCastException.
        Class<T> screen = (Class<T>) (isAnchor ? AnchorOrderActivity.class : UserOrderActivity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void tapTag(UserOrderActivity screen, int position) {
        RecyclerView tags = screen.findViewById(R.id.rv_tag);
        // The tag list fills in after loading, so the test waits for the row's view holder before
        // clicking it.
        await(() -> tags.findViewHolderForAdapterPosition(position) != null);
        tags.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void afterACallTheUserRatesTheAnchor() {
        String anchor = loginAnchor("13700100031");
        loginAs("13700100032");
        paidRecharge("recharge_60");
        UserOrderActivity screen = openOrder(call(anchor), false);
        // The screen shows the anchor's name once the order has loaded.
        await(() -> text(screen, R.id.tv_username).equals("主播13700100031"));
        assertEquals("60", text(screen, R.id.tv_currency));
        tapTag(screen, 0);
        screen.findViewById(R.id.layout_confirm).performClick();
        await(screen::isFinishing);
        // The anchor's first evaluation entry counts 1, from this single rating with tag 0.
        AnchorEvaluateVo evaluation = NetClient.INSTANCE.getApi().getAnchorDetail(anchor, "").blockingFirst().getData().getAnchorEvaluateVos().get(0);
        assertEquals("1", evaluation.getNum());
    }

    @Test
    public void aRatingTakesOneOrTwoTags() {
        String anchor = loginAnchor("13700100033");
        loginAs("13700100034");
        paidRecharge("recharge_60");
        UserOrderActivity screen = openOrder(call(anchor), false);
        // The test waits for the order to load, so the confirm tap reaches the tag check.
        await(() -> screen.getMCurrentOrderModel() != null);
        screen.findViewById(R.id.layout_confirm).performClick();
        assertEquals(screen.getString(R.string.pls_sel_comment_tag), ShadowToast.getTextOfLatestToast());
        tapTag(screen, 0);
        // Two tags are accepted, and a third tap shows the max-two toast.
        tapTag(screen, 1);
        tapTag(screen, 2);
        assertEquals(screen.getString(R.string.max_sel_d_tag, 2), ShadowToast.getTextOfLatestToast());
        // The third tag stays unchecked, and the screen stays open.
        assertFalse(((android.widget.CheckedTextView) ((RecyclerView) screen.findViewById(R.id.rv_tag))
                .findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_tag)).isChecked());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theAnchorSeesTheCallsAmount() {
        String anchor = loginAnchor("13700100035");
        loginAs("13700100036");
        paidRecharge("recharge_60");
        String order = call(anchor);
        // The anchor signs back in to view the same order from its side.
        loginAs("13700100035");
        AnchorOrderActivity screen = openOrder(order, true);
        await(() -> text(screen, R.id.tv_currency).equals("60"));
        // The anchor's confirm closes the screen at once, with no tag to pick.
        screen.findViewById(R.id.layout_confirm).performClick();
        assertTrue(screen.isFinishing());
    }
}
