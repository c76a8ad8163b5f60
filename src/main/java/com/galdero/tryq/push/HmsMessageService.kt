/*
 * Extends the mixed-push Huawei message service; the two-argument onNewToken shows the received
 * token in a toast before passing it to the superclass.
 */
package com.galdero.tryq.push

import android.os.Bundle
import com.netease.nimlib.sdk.mixpush.HWPushMessageService
import com.galdero.tryq.other.toast

/***
 * 华为推送
 */
open class HmsMessageService : HWPushMessageService() {

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
    }

    fun onNewToken(token: String, bundle: Bundle?) {
        toast("华为token：$token")
        super.onNewToken(token)
    }

}
