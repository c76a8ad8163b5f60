/*
 * Drives the VIP center screen through buying a month of VIP with coins, either from a balance
 * already recharged or after a detour through the recharge screen. Each test signs in, opens the
 * screen with the intent ActivityBuilder produces, waits for the plan list, then opens the plan
 * dialog, picks the first plan and confirms. Success is judged by the current user turning VIP,
 * the dialog closing and the lock icons on the privilege list disappearing.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.galdero.tryq.R;
import com.galdero.tryq.base.App;
import com.galdero.tryq.other.ActivityBuilder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class VipCenterActivityTest extends MoneyTest {

    /**
     * A bare host Activity is started only so ActivityBuilder's real intent, with whatever extras
     * it adds, can be captured from its shadow; VipCenterActivity then gets the same intent the
     * app would send it.
     */
    private VipCenterActivity open() {
        Activity mine = start(Activity.class, null);
        ActivityBuilder.INSTANCE.startVipCenterActivity(mine);
        return start(VipCenterActivity.class, shadowOf(mine).getNextStartedActivity());
    }

    /**
     * Counts only the rows the RecyclerView has laid out whose lock icon is visible, so the result
     * reflects bound children, not the adapter's full size.
     */
    private static int locks(VipCenterActivity vip) {
        RecyclerView rv = vip.findViewById(R.id.rv);
        int locked = 0;
        for (int i = 0; i < rv.getChildCount(); i++) if (rv.getChildAt(i).findViewById(R.id.iv_lock).getVisibility() == View.VISIBLE) locked++;
        return locked;
    }

    /** Opens the dialog of plans and picks the first (one month, 300 coins). */
    private static Dialog pickAMonth(VipCenterActivity vip) {
        vip.findViewById(R.id.layout_open_vip).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = screen(dialog.getWindow().getDecorView());
        // The whole screen text is the failure message, so a mismatch prints what was actually
        // shown.
        assertTrue(shown, shown.contains("|1个月|300|VIP 30天，无限畅聊|3个月|800|"));
        ((RecyclerView) dialog.findViewById(R.id.rv)).getChildAt(0).performClick();
        return dialog;
    }

    @Test
    public void coinsBuyAMonthOfVipAndUnlockThePrivileges() {
        login("13700120301");
        paidRecharge("recharge_300");
        VipCenterActivity vip = open();
        // Waits for the plan list to arrive from the backend; opening the dialog earlier would
        // leave nothing to pick.
        until(() -> !vip.getMOpenList().isEmpty());
        assertTrue(screen(vip).contains("|你还不是VIP|"));
        // For a user who is not VIP, all five privilege rows are locked.
        assertEquals(5, locks(vip));
        Dialog dialog = pickAMonth(vip);
        dialog.findViewById(R.id.layout_open_vip).performClick();
        // The purchase completes asynchronously, so the test waits on the user's VIP flag before
        // checking the dialog and the screen.
        until(() -> App.Companion.getMCurrentUser().isVip());
        assertFalse(dialog.isShowing());
        String shown = screen(vip);
        assertTrue(shown, shown.contains("|VIP到期时间：" + App.Companion.getMCurrentUser().getVipEndTime() + "|"));
        assertEquals(0, locks(vip));
        // The 300 coins recharged equal the one-month price, so the balance ends at exactly 300 -
        // 300 = 0.
        assertEquals(0, App.Companion.getMCurrentUser().getBalanceCurrency());
    }

    @Test
    public void tooFewCoinsLeadToRechargeAndThenBuy() {
        login("13700120302");
        VipCenterActivity vip = open();
        until(() -> !vip.getMOpenList().isEmpty());
        vip.findViewById(R.id.layout_open_vip).performClick();
        // Confirming before a plan is chosen only shows the "select open time" toast; no purchase
        // is made.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_open_vip).performClick();
        assertEquals(vip.getString(R.string.pls_sel_open_time), toast());
        Dialog dialog = pickAMonth(vip);
        dialog.findViewById(R.id.layout_open_vip).performClick();
        // Without a recharge the balance is below 300, so the purchase is refused with this toast
        // and the screen starts an activity for a result.
        until(() -> "余额不足，请充值".equals(toast()));
        Intent intent = shadowOf(vip).getNextStartedActivityForResult().intent;
        // That captured intent starts the recharge screen, whose options must load before paying.
        RechargeActivity recharge = start(RechargeActivity.class, intent);
        RecyclerView rv = recharge.findViewById(R.id.rv);
        until(() -> rv.getAdapter().getItemCount() > 0);
        screen(recharge);
        payByWeChat(recharge, 1);
        // Returning RESULT_OK for the recharge request is what leads, per the assertions below, to
        // the user becoming VIP and the plan dialog closing.
        shadowOf(vip).receiveResult(intent, Activity.RESULT_OK, null);
        until(() -> App.Companion.getMCurrentUser().isVip());
        assertFalse(dialog.isShowing());
    }
}
