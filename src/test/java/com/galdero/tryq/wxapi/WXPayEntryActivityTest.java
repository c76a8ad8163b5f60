/*
 * Feeds WXPayEntryActivity and WXEntryActivity the kind of reply intent the WeChat SDK delivers
 * and checks how each screen reacts. payReply and reply build such an intent from an SDK response
 * object. The response's own fields go in as bundle extras, next to the SDK's message, package and
 * checksum extras. During the payment test only, the class registers itself on the default
 * EventBus and collects each MessageEvent in events.
 */
package com.galdero.tryq.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.other.MessageEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class WXPayEntryActivityTest extends BackendTest {

    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    /** The intent WeChat sends back after a payment, as its SDK builds it. */
    public static Intent payReply(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return reply(resp);
    }

    private static Intent reply(BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields, including errCode, into the extras. The command
        // type extra comes from resp.getType, so the same helper serves both payment and
        // message-send replies.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 0x26000001;
        // The checksum is computed over the same content, version and package as the other extras,
        // so all of these must change together.
        return new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum",
                        com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType());
    }

    @Test
    public void payReplyIsPostedAndClosesTheScreen() {
        // Registration happens before the activity is built because the event is posted during
        // create. The finally block unregisters so the default bus keeps no reference to this test
        // object.
        EventBus.getDefault().register(this);
        try {
            WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, payReply(-2))
                    .create().get();
            // Exactly one event is expected, of type WX_PAY, carrying the errCode -2 given to
            // payReply.
            assertEquals(1, events.size());
            assertEquals(MessageEvent.WX_PAY, events.get(0).getType());
            assertEquals(-2, events.get(0).getData());
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void intentNotFromWeChatLeavesTheScreenOpen() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent())
                .create().get();
        // An empty intent carries none of the reply extras, and the activity must not finish.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theShareAndSignInScreenToastsPaymentsAndHandsOtherRepliesToUmeng() {
        // A payment reply with errCode 0 shows the success toast and leaves this screen open,
        // while the message-send reply built below makes it finish.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, payReply(0)).create().get();
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(entry.isFinishing());
        entry = Robolectric.buildActivity(WXEntryActivity.class, reply(new SendMessageToWX.Resp())).create().get();
        assertTrue(entry.isFinishing());
    }
}
