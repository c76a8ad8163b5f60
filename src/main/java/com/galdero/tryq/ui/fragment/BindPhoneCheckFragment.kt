/*
 * Checks that the current user still controls the phone that is already bound. It shows the number
 * from UserHelper.getPhoneX, sends an SMS code of type 3 through VCodeHelper, then sends the typed
 * code to verifyCode with the same type. When the server accepts it, the listener given to
 * setSuccessListener receives true. The host must set that listener before the user presses next,
 * or the default no-op lambda swallows the result. Errors appear only as toasts, and the shown
 * code never passes false.
 */
package com.galdero.tryq.ui.fragment

import com.blankj.utilcode.util.KeyboardUtils
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.helper.VCodeHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.base.BaseFragmentX
import kotlinx.android.synthetic.main.fragment_check_bind_phone.*

class BindPhoneCheckFragment : BaseFragmentX() {

    override fun getFragmentLayoutID(): Int {
        return R.layout.fragment_check_bind_phone
    }

    override fun initView() {
        tv_tip.text = getString(R.string.check_bind_phone_tip)
        tv_phone.text = UserHelper.getPhoneX()
        initClicks()
    }

    override fun initData() {
    }

    private fun initClicks() {
        tv_get_vcode.setOnClickDelay{
            sendCode()
        }
        btn_next.setOnClickDelay {
            verifyCode()
        }
    }

    private fun sendCode() {
        // If no user is set, an empty string is used. verifyCode reads the phone the same way, so
        // the code is checked against the number it was sent to.
        val phone = App.mCurrentUser?.phone ?: ""
        // it is true only when sending worked. Only then does the button start its countdown and
        // focus move to the code field.
        VCodeHelper.sendSms(requireActivity(), phone, 3) {
            if (it) {
                VCodeHelper.startCountDown(tv_get_vcode)
                et_vcode.requestFocus()
                KeyboardUtils.showSoftInput(et_vcode)
            }
        }
    }

    // A no-op by default, so a success that comes before a listener is set has no effect.
    private var complete: (b:Boolean) -> Unit = { }

    fun setSuccessListener(complete:(b:Boolean) -> Unit) {
        this.complete = complete
    }

    private fun verifyCode() {
        val phone = App.mCurrentUser?.phone ?: ""
        val vcode = et_vcode.text.toString()
        // bindToLifecycle ends the request with this fragment's lifecycle, so no callback runs
        // against views that are gone.
        NetClient.api.verifyCode(phone, 3, vcode)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<Any>>(activity) {
                override fun success(data: RestResult<Any>) {
                    // A reply can reach success() and still be refused by the server. In that case
                    // the server's message is shown instead.
                    if(data.isSuccess()) {
                       complete(true)
                    }else {
                        data.message.toast()
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    errorModel.message.toast()
                }
            })
    }
}
