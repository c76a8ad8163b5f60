/*
 * Checks the bill list reached from the wallet's detail row. A plain user sees coins spent on VIP
 * and on gifts, and no income tab. An anchor who received gifts sees an empty spending tab and the
 * income on the second tab. Assertions match pieces of the text screen() returns, delimited by |.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.galdero.tryq.R;
import com.galdero.tryq.http.NetClient;

import org.junit.Test;

import java.util.HashMap;

public class BillListActivityTest extends MoneyTest {

    private BillListActivity open() {
        WalletActivity wallet = start(WalletActivity.class, null);
        wallet.findViewById(R.id.layout_detail).performClick();
        // The detail row only queues an intent; the bill list is built from that exact intent so
        // it gets whatever extras the wallet put on it.
        return start(BillListActivity.class, shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void aUserSeesWhatTheCoinsWentOn() {
        int anchorId = anchor("13700120401", "收礼主播");
        login("13700120402");
        paidRecharge("recharge_980");
        roses(anchorId, 2);
        NetClient.INSTANCE.getApi().openVip("vip_month").blockingFirst();
        BillListActivity bills = open();
        until(() -> screen(bills).contains("|开通  【1个月】|-300|"));
        String shown = screen(bills);
        assertTrue(shown, shown.contains("|送出  【玫瑰】x2 给 收礼主播|-2|"));
        // A user who is not an anchor must not be offered an income tab at all.
        assertFalse(shown, shown.contains("|收入|"));
    }

    @Test
    public void anAnchorAlsoSeesTheIncome() {
        int anchorId = anchor("13700120403", "主播403");
        login("13700120404");
        HashMap<String, Object> name = new HashMap<>();
        name.put("nickName", "送礼人404");
        NetClient.INSTANCE.getApi().updateUserInfo(name).blockingFirst();
        paidRecharge("recharge_60");
        roses(anchorId, 3);
        login("13700120403");
        BillListActivity bills = open();
        // The anchor spent nothing, so the first tab shows the empty-list text while both tab
        // titles are present.
        until(() -> screen(bills).contains("|支出|收入|") && screen(bills).contains("|暂无账单|"));
        ((ViewPager) bills.findViewById(R.id.vp)).setCurrentItem(1);
        // Tab 1 is income: the sender's nickname set above and the three roses appear as +3.
        until(() -> screen(bills).contains("|送礼人404 送来 【玫瑰】x3 |+3|"));
    }
}
