package com.galdero.tryq.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.wxapi.WXPayEntryActivity;
import com.galdero.tryq.wxapi.WXPayEntryActivityTest;

import org.robolectric.Robolectric;

import java.util.HashMap;

/** What the tests of issue 12 (money and invites) share: users with coins, anchors with income, the screen's text. */
abstract class MoneyTest extends BackendTest {
    WalletActivity wallet;

    /** The recharge screen as the wallet opens it, with the server's packages listed. */
    RechargeActivity openRecharge() {
        wallet = start(WalletActivity.class, null);
        wallet.findViewById(R.id.layout_recharge).performClick();
        RechargeActivity recharge = start(RechargeActivity.class, shadowOf(wallet).getNextStartedActivityForResult().intent);
        RecyclerView rv = recharge.findViewById(R.id.rv);
        until(() -> rv.getAdapter().getItemCount() > 0);
        screen(recharge);
        return recharge;
    }

    /** Picks the package at the position and pays it by WeChat: the order is marked paid, as only tests may, and WeChat answers success. */
    static void payByWeChat(RechargeActivity recharge, int position) {
        ((RecyclerView) recharge.findViewById(R.id.rv)).getChildAt(position).performClick();
        recharge.findViewById(R.id.ctv_wechat).performClick();
        recharge.findViewById(R.id.btn_confirm).performClick();
        until(() -> recharge.getMCurrentRechargeModel() != null);
        server().store.markPaid(recharge.getMCurrentRechargeModel().getOrderNo());
        Robolectric.buildActivity(WXPayEntryActivity.class, WXPayEntryActivityTest.payReply(0)).create();
        until(recharge::isFinishing);
    }

    /** Every text shown under the view, laid out on a phone-sized screen, joined by '|'. */
    static String screen(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        StringBuilder out = new StringBuilder("|");
        collect(root, out);
        return out.toString();
    }

    static String screen(Activity activity) {
        return screen(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The signed-in user sends the anchor roses (the first gift, 1 coin each) through the app's gift call. */
    static void roses(int anchorId, int number) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("anchorId", anchorId);
        params.put("giftId", NetClient.INSTANCE.getApi().getGiftList(new HashMap<>()).blockingFirst().getData().getRecords().get(0).getId());
        params.put("giftNum", number);
        params.put("type", 1);
        NetClient.INSTANCE.getApi().sendGift(params).blockingFirst();
    }
}
