/*
 * Requests a verification code by SMS for a phone number and, on success, disables a code button
 * while a 60-second countdown runs. sendCode reads and checks the input field, then calls sendSms,
 * whose callback starts the countdown and passes the boolean result on to the caller. One shared
 * timer field holds the countdown, so starting a new one cancels the previous one. The type
 * constants are the values sent to the server as type.
 */
package com.galdero.tryq.helper

import android.app.Activity
import android.os.CountDownTimer
import android.widget.TextView
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.other.toast
import com.galdero.tryq.utils.RegexUtil
import java.util.concurrent.TimeUnit

object VCodeHelper {

    fun sendCode(
        activity: Activity,
        etPhone: TextView,
        tvGetCode: TextView?,
        type: Int,
        complete: (Boolean) -> Unit
    ) {
        val phone = etPhone.text.toString()
        // An empty field shows its hint as a toast and returns without calling complete.
        if (phone.isEmpty()) {
            toast(etPhone.hint)
            return
        }
        // A number that fails this check also returns without calling complete.
        if (!RegexUtil.isChinaPhoneNumber(phone)) {
            toast(activity.getString(R.string.pls_input_right_phone))
        } else
            sendSms(activity, phone, type) {
                // The countdown starts only when the request succeeded and a code button was
                // given.
                if (it) tvGetCode?.let { view -> startCountDown(view) }
                complete(it)
            }
    }

    fun sendSms(
        activity: Activity,
        phone: String,
        type: Int,
        complete: (Boolean) -> Unit
    ) {
        NetClient.api.getVerify(phone, type).compose<RestResult<Any>>(NetworkScheduler.compose())
            .subscribe(object : NetResponse<RestResult<Any>>(activity) {
                // Only isSuccess true reports true; a server-side rejection and a transport
                // failure both toast a message and report false.
                override fun success(data: RestResult<Any>) {
                    if (data.isSuccess) {
                        toast(data.message)
                        complete(true)
                    } else {
                        toast(data.message)
                        complete(false)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                    complete(false)
                }
            })
    }

    /**
     * The field is shared by all callers of this object, so only one countdown runs at a time.
     */
    var mCountDown: CountDownTimer? = null

    /**
     * 开启倒计时操作
     */
    fun startCountDown(tv: TextView?) {
        cancel()
        tv?.isEnabled = false
        // The timer runs 60 s in 1 s ticks; integer division rounds down, so 59999 ms left shows
        // "59s".
        mCountDown = object : CountDownTimer(TimeUnit.SECONDS.toMillis(60), 1000) {
            override fun onFinish() {
                tv?.isEnabled = true
                tv?.text = App.mContext.getString(R.string.get_vcode)
            }

            override fun onTick(millisUntilFinished: Long) {
                tv?.text = "${(millisUntilFinished / 1000)}s"
            }

        }
        mCountDown?.start()
    }

    fun cancel() {
        // Cancelling skips onFinish, so a view left by a cancelled timer stays disabled with its
        // last tick text.
        mCountDown?.cancel()
    }

    /**
     * 0：登录，1：绑定手机，2：修改交易密码，3：修改手机号，4：初始设置登录密码
     */
    const val TYPE_LOGIN = 0
    const val TYPE_BIND_PHONE = 1
    const val TYPE_MODIFY_TRANS_PWD = 2
    const val TYPE_MODIFY_PHONE = 3
    const val TYPE_SET_LOGIN_PWD = 4
}
