/*
 * Starts Alipay and WeChat payments. Alipay runs on a worker thread and reports through
 * PayLisenter, while WeChat sends a request built from server-signed fields and reports nothing
 * here.
 */
package com.galdero.tryq.helper

import android.app.Activity
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.galdero.tryq.model.RechargeModel

object PayHelper {

    fun aliPay(activity: Activity, info: String, listener: PayLisenter) {
        // payV2 blocks until the user finishes, so it runs on a new thread, and the listener is
        // called on that thread, not the main one.
        val runnable = Runnable {
            val alipay = PayTask(activity)
            val result: Map<String, String> = alipay.payV2(info, true)
            val resultStatus = result["resultStatus"]
            // Only status 9000 counts as success; any other or missing status calls onError.
            if (TextUtils.equals(resultStatus, "9000")) {
                listener.onSuccess()
            } else {
                listener.onError()
            }
        }
        val payThread = Thread(runnable)
        payThread.start()
    }

    fun wechatPay(activity: Activity,model:RechargeModel.WeChatBean){
        val appId = "YOUR_WECHAT_APP_ID"
        val api = WXAPIFactory.createWXAPI(activity, appId)
        val request = PayReq()
        request.appId = appId
        request.partnerId = model.partnerid
        request.prepayId = model.prepayid
        request.packageValue = "Sign=WXPay"
        request.nonceStr = model.noncestr
        request.timeStamp = model.timestamp
        request.sign = model.sign
        api.sendReq(request)
    }

}
