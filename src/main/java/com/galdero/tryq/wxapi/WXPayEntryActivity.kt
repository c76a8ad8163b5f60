/*
 * Receives WeChat payment results. onCreate builds the IWXAPI and passes the launching intent to
 * handleIntent, which calls back onReq or onResp on this activity. onNewIntent repeats that for a
 * reused instance. A payment response is posted over EventBus as a "wx_pay" MessageEvent carrying
 * the error code, then the activity closes.
 */
package com.galdero.tryq.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.galdero.tryq.other.MessageEvent
import android.content.Intent
import org.greenrobot.eventbus.EventBus

/**
 * 微信支付
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Only assigned in onCreate; onNewIntent relies on it already being set.
     */
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this newest intent, not the one the
        // activity started with.
        setIntent(intent)
        api.handleIntent(intent,this)
    }

    override fun onReq(req: BaseReq) {

    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //支付产生的resp
            EventBus.getDefault().post(MessageEvent("wx_pay", resp.errCode))
            // Only payment responses close the activity; any other response leaves it open.
            finish()
        }
    }
}
