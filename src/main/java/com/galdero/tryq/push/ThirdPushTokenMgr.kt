/*
 * Keeps the vendor push token in a process-wide singleton; XiaomiMessageReceiver writes it after a
 * successful register and then calls setPushTokenToTIM, which logs when it is null or empty.
 */
package com.galdero.tryq.push

import com.blankj.utilcode.util.LogUtils

object ThirdPushTokenMgr {

    private val TAG = ThirdPushTokenMgr::class.java.simpleName

    /**
     * 三方推送（oppo、vivo、华为、小米等）的 push token
     */
    var mThirdPushToken: String? = null

    /**
     * oppo、vivo、华为、小米等厂商pushtoken
     */
    fun setPushTokenToTIM() {
        if (mThirdPushToken.isNullOrEmpty()) {
            LogUtils.i(TAG, "setPushTokenToTIM third token is empty")
        }
    }

}
