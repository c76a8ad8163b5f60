/*
 * Extends the mixed-push Vivo receiver, letting the superclass handle a new registration ID first
 * and then logging that ID.
 */
package com.galdero.tryq.push

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.netease.nimlib.sdk.mixpush.VivoPushMessageReceiver

class VivoMessageReceiver : VivoPushMessageReceiver() {

    override fun onReceiveRegId(context: Context?, regId: String) {
        super.onReceiveRegId(context, regId)
        LogUtils.d("Vivo_push初始化成功:$regId")
    }
}
