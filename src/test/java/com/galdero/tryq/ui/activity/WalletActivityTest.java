/*
 * Checks the wallet screen: after a paid recharge it shows the balance of 60 and routes its three
 * rows to recharge, bills and income; and a user whose phone is empty is shown a bind-phone dialog
 * instead of the recharge screen.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.galdero.tryq.R;
import com.galdero.tryq.base.App;
import com.galdero.tryq.ui.dialog.BindPhoneDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class WalletActivityTest extends MoneyTest {

    @Test
    public void showsTheBalanceAndOpensRechargeBillsAndIncome() {
        login("13700120101");
        paidRecharge("recharge_60");
        // Signing in again after the recharge means the user the wallet reads was loaded after the
        // 60 coins were paid.
        login("13700120101");
        WalletActivity wallet = start(WalletActivity.class, null);
        assertEquals("60", ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
        ShadowActivity shadow = shadowOf(wallet);
        wallet.findViewById(R.id.layout_recharge).performClick();
        // Recharge is started for a result while bills and income are plain starts, hence the two
        // different shadow getters.
        assertEquals(RechargeActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
        wallet.findViewById(R.id.layout_detail).performClick();
        assertEquals(BillListActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        wallet.findViewById(R.id.layout_profit).performClick();
        assertEquals(MyIncomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeWithoutABoundPhoneAsksToBindOne() {
        login("13700120102");
        // As the app holds a user signed in without a phone (no screen of the app signs one in so)
        App.Companion.getMCurrentUser().setPhone("");
        WalletActivity wallet = start(WalletActivity.class, null);
        wallet.findViewById(R.id.layout_recharge).performClick();
        // Lets the wait helper run once so work queued by the click, such as the dialog's fragment
        // commit, can settle before the fragments are read.
        until(() -> true);
        // No activity starts: with an empty phone the recharge row opens the bind dialog instead.
        assertNull(shadowOf(wallet).getNextStartedActivity());
        assertTrue(wallet.getSupportFragmentManager().getFragments().get(0) instanceof BindPhoneDialog);
    }
}
