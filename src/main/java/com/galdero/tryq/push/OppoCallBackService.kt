/*
 * Implements the push result callback interface with every callback body left empty, so
 * registration, unregistration, push-time and status results are received and ignored.
 */
package com.galdero.tryq.push

import com.heytap.msp.push.callback.ICallBackResultService

open class OppoCallBackService : ICallBackResultService {
    override fun onRegister(responseCode: Int, regId: String?) {
    }

    override fun onUnRegister(code: Int) {
    }

    override fun onSetPushTime(code: Int, result: String?) {
    }

    override fun onGetPushStatus(code: Int, status: Int) {
    }

    override fun onGetNotificationStatus(code: Int, status: Int) {
    }
}
