/*
 * Walks an anchor's gift income through to a withdrawal. Each scenario has a payer recharge and
 * send roses, then signs in as the anchor and opens the income screen from the wallet. Picking an
 * account goes from income to the account list to the add form, each opened with the intent the
 * previous screen queued. Those requests are only peeked, so the local answer helper can consume
 * them later and feed each result back, innermost screen first. Amounts are read from the screen's
 * joined text.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galdero.tryq.R;
import com.galdero.tryq.http.NetClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;


public class MyIncomeActivityTest extends MoneyTest {

    /** An anchor who was sent the roses, on the income screen as the wallet opens it. */
    private MyIncomeActivity openWithIncome(String anchorPhone, String payerPhone, int roses) {
        // The display name uses the digits after the seventh: for 13700120501 it is 主播 followed by
        // 0501.
        int anchorId = anchor(anchorPhone, "主播" + anchorPhone.substring(7));
        login(payerPhone);
        paidRecharge("recharge_300");
        roses(anchorId, roses);
        login(anchorPhone);
        WalletActivity wallet = start(WalletActivity.class, null);
        wallet.findViewById(R.id.layout_profit).performClick();
        MyIncomeActivity income = start(MyIncomeActivity.class, shadowOf(wallet).getNextStartedActivity());
        // The income row shows the rose count as withdrawable, so 100 roses give |可提现|100|.
        until(() -> screen(income).contains("|可提现|" + roses + "|"));
        return income;
    }

    /** Hands the started screen's result back to the screen that started it. */
    private static void answer(Activity from, Activity to) {
        // Takes the queued request off the queue, unlike the peeks that opened the screen, so each
        // request is answered once.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(request.intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    private AddDrawcashAccountActivity add(DrawCashAccountActivity accounts) {
        RecyclerView rv = accounts.findViewById(R.id.rv);
        // The list shows a loading text until the server's accounts arrive; the add entry is the
        // last row and is clicked through its first child.
        until(() -> !screen(accounts).contains(accounts.getString(R.string.loading)));
        ((ViewGroup) rv.getChildAt(rv.getChildCount() - 1)).getChildAt(0).performClick();
        return start(AddDrawcashAccountActivity.class, shadowOf(accounts).peekNextStartedActivityForResult().intent);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void anAnchorWithdrawsGiftIncomeToANewAccount() {
        MyIncomeActivity income = openWithIncome("13700120501", "13700120502", 100);
        income.findViewById(R.id.tv_sel_account).performClick();
        DrawCashAccountActivity accounts = start(DrawCashAccountActivity.class, shadowOf(income).peekNextStartedActivityForResult().intent);
        AddDrawcashAccountActivity add = add(accounts);
        type(add, R.id.et_realname, "张三");
        type(add, R.id.et_account, "zs@alipay.example");
        add.findViewById(R.id.tv_title_right).performClick();
        until(add::isFinishing);
        answer(accounts, add);
        // Lays the list out so its rows exist before the first one is picked.
        screen(accounts);
        ((RecyclerView) accounts.findViewById(R.id.rv)).getChildAt(0).performClick();
        accounts.findViewById(R.id.tv_title_right).performClick();
        answer(income, accounts);
        type(income, R.id.et_draw_count, "40");
        String shown = screen(income);
        // Entering 40 shows 0.20 expected, and 10 shows 0.05 in the next test: 0.005 per unit in
        // both.
        assertTrue(shown, shown.contains("|预计到账|0.20|到账说明|zs@alipay.example|"));
        income.findViewById(R.id.layout_confirm).performClick();
        // After the request, 40 of the 100 are frozen and 60 stay withdrawable.
        until(() -> screen(income).contains("|冻结中|40|可提现|60|"));
        assertEquals(income.getString(R.string.apply_suc), toast());

        income.findViewById(R.id.layout_draw_record).performClick();
        DrawListActivity draws = start(DrawListActivity.class, shadowOf(income).getNextStartedActivity());
        until(() -> screen(draws).contains("|40|申请中|0.2|"));
    }

    @Test
    public void theAmountIsCappedAndBothAmountAndAccountAreNeeded() {
        MyIncomeActivity income = openWithIncome("13700120503", "13700120504", 10);
        // With nothing entered, confirming asks for an amount.
        income.findViewById(R.id.layout_confirm).performClick();
        assertEquals(income.getString(R.string.pls_input_draw_amount), toast());
        type(income, R.id.et_draw_count, "25");
        // Input above the 10 available is reset to 10, and so is a 20-digit number, with no
        // failure.
        assertEquals("10", ((EditText) income.findViewById(R.id.et_draw_count)).getText().toString());
        assertEquals("0.05", ((TextView) income.findViewById(R.id.tv_price)).getText().toString());
        type(income, R.id.et_draw_count, "99999999999999999999");
        assertEquals("10", ((EditText) income.findViewById(R.id.et_draw_count)).getText().toString());
        tapAgain(income.findViewById(R.id.layout_confirm));
        // With an amount but no account, the tap asks for an account.
        assertEquals(income.getString(R.string.pls_sel_draw_account), toast());
        income.findViewById(R.id.tv_daozhang_tip).performClick();
        // The tip opens a popup window whose content is laid out and read like a screen.
        assertTrue(screen(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("|提现将按0.50的比例折算到账"));
    }

    @Test
    public void accountsNeedTheirFieldsCanBeDeletedAndOneMustBePicked() {
        login("13700120505");
        // This user has no accounts, and the list opens directly with no intent; confirming with
        // nothing picked is refused.
        DrawCashAccountActivity accounts = start(DrawCashAccountActivity.class, null);
        accounts.findViewById(R.id.tv_title_right).performClick();
        assertEquals(accounts.getString(R.string.pls_sel_account), toast());
        AddDrawcashAccountActivity add = add(accounts);
        // An empty form is refused for its real name first.
        add.findViewById(R.id.tv_title_right).performClick();
        assertEquals(add.getString(R.string.hint_realname), toast());
        // A bank account also needs the branch and bank fields, so a name and number alone are
        // refused for the branch.
        add.findViewById(R.id.rb_bank).performClick();
        type(add, R.id.et_realname, "李四");
        type(add, R.id.et_account, "6222000011112222");
        tapAgain(add.findViewById(R.id.tv_title_right));
        assertEquals(add.getString(R.string.hint_open_bank), toast());
        type(add, R.id.et_open_bank, "城东支行");
        type(add, R.id.et_bank_name, "示例银行");
        tapAgain(add.findViewById(R.id.tv_title_right));
        until(add::isFinishing);
        answer(accounts, add);
        // Checked against the server directly, not only against the shown list.
        assertEquals(1, NetClient.INSTANCE.getApi().getDrawcashAccountList().blockingFirst().getData().size());
        screen(accounts);
        ((RecyclerView) accounts.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.layout_delete).performClick();
        // The deletion is confirmed once the name leaves the shown list; the server then has none,
        // and the screen stays open.
        until(() -> !screen(accounts).contains("|李四|"));
        assertTrue(NetClient.INSTANCE.getApi().getDrawcashAccountList().blockingFirst().getData().isEmpty());
        assertFalse(accounts.isFinishing());
    }
}
