/*
 * Exercises the recharge screen against the backend, with each test signing in under its own phone
 * so balances never mix. Tests pick a package, pay by WeChat and check the result code, the toast,
 * the wallet screen, the cached user and the recharge history. Failing paths are an Alipay order
 * that is never paid, a confirm with no package chosen, and WeChat replies -1 and -2 delivered to
 * a new WXPayEntryActivity.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;

import com.galdero.tryq.R;
import com.galdero.tryq.base.App;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.wxapi.WXPayEntryActivity;
import com.galdero.tryq.wxapi.WXPayEntryActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RechargeActivityTest extends MoneyTest {

    @Test
    public void aPaidWeChatRechargeRaisesTheBalance() {
        login("13700120201");
        RechargeActivity recharge = openRecharge();
        String shown = screen(recharge);
        // Before expansion the list ends with the ¥518 package followed by the more row; the ¥998
        // package only shows once layout_more is clicked.
        assertTrue(shown, shown.contains("|余额|0|60金币|¥6|300金币|¥30|") && shown.contains("|¥518|查看更多|"));
        recharge.findViewById(R.id.layout_more).performClick();
        assertTrue(screen(recharge).contains("|¥518|9980金币|¥998|支付宝支付|"));
        // Package index 1 is 300 coins for ¥30 (index 0 is 60 coins for ¥6), so a balance starting
        // at 0 must end at 300.
        payByWeChat(recharge, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
        assertEquals(recharge.getString(R.string.pay_suc), toast());
        // The wallet screen updates asynchronously, so the balance text is polled rather than
        // checked once.
        until(() -> screen(wallet).contains("|余额|300|"));
        assertEquals(300, App.Companion.getMCurrentUser().getBalanceCurrency());
    }

    @Test
    public void anAlipayOrderStaysUnpaid() {
        login("13700120202");
        RechargeActivity recharge = openRecharge();
        ((RecyclerView) recharge.findViewById(R.id.rv)).getChildAt(0).performClick();
        recharge.findViewById(R.id.btn_confirm).performClick();
        until(() -> recharge.getString(R.string.pay_fail).equals(toast()));
        assertFalse(recharge.isFinishing());
        // Queries the server for the created order number, proving the order really stayed unpaid
        // and not just that the UI said so.
        assertFalse(NetClient.INSTANCE.getApi().queryRechargeResult(recharge.getMCurrentRechargeModel().getOrderNo()).blockingFirst().isSuccessful());
    }

    @Test
    public void noPackageNoOrderAndWeChatFailuresAreReported() {
        login("13700120203");
        RechargeActivity recharge = openRecharge();
        // Confirming with no package selected is refused before any order is made, which is why
        // the current model stays null.
        recharge.findViewById(R.id.btn_confirm).performClick();
        assertEquals(recharge.getString(R.string.pls_sel_recharge_balance), toast());
        assertNull(recharge.getMCurrentRechargeModel());
        // -1 is WeChat's general error code and -2 its user-cancel code; each reply goes to a
        // freshly built entry activity and must raise its own toast while the recharge screen
        // stays open.
        for (int code : new int[]{-1, -2}) {
            Robolectric.buildActivity(WXPayEntryActivity.class, WXPayEntryActivityTest.payReply(code)).create();
            assertEquals(code == -1 ? "支付失败！" : "支付取消！", toast());
        }
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void theRechargeHistoryListsPaidOrders() {
        login("13700120204");
        RechargeActivity recharge = openRecharge();
        // Package index 2 is 980 coins for ¥98, which the history row shows as "+980" and "微信 充值
        // 98元".
        payByWeChat(recharge, 2);
        recharge.findViewById(R.id.layout_recharge_record).performClick();
        RechargeRecordActivity history = start(RechargeRecordActivity.class, shadowOf(recharge).getNextStartedActivity());
        until(() -> screen(history).contains("|微信 充值 98元|"));
        assertTrue(screen(history).contains("|+980|"));
    }
}
