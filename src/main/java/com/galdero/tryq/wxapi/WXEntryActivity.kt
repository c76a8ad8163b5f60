/*
 * Handles WeChat callbacks through WXCallbackActivity. Payment responses show a toast chosen by
 * error code, and every other response goes to the parent's handling.
 */
package com.galdero.tryq.wxapi

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.umeng.socialize.weixin.view.WXCallbackActivity
import com.galdero.tryq.other.toast

class WXEntryActivity : WXCallbackActivity() {

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //支付产生的resp
            when (resp.errCode) {
                // 0, -1 and -2 are the WeChat SDK's OK, general error and user-cancel codes.
                0 -> toast("支付成功！")
                -1 -> toast("支付失败！")
                -2 -> toast("支付取消！")
                else -> {
                    toast("支付出错！")
                }
            }
        } else {
            super.onResp(resp)
        }
    }
}
