/*
 * Sets or changes the user's transaction password after checking an SMS code sent to the bound
 * phone. The title depends on whether the current user already has one (isDeal). Tapping the code
 * button sends the SMS and starts a countdown. The confirm button validates the fields, then sends
 * an MD5 hash of the new password along with the code. On success it marks the cached user as
 * having a transaction password and refreshes the user info.
 */
package com.galdero.tryq.ui.activity

import android.os.Bundle
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.helper.VCodeHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.toast
import kotlinx.android.synthetic.main.activity_set_deal_pwd.*

class SetDealPwdActivity : BaseTitleActivity() {

    override fun getContentId(): Int {
        return R.layout.activity_set_deal_pwd
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Comparing isDeal with true also covers a null current user, who gets the "set" title.
        tv_title.text = getString(if (App.mCurrentUser?.isDeal == true) R.string.modify_deal_pwd else R.string.set_deal_pwd)

        tv_tip.text = getString(R.string.check_bind_phone_tip)
        tv_phone.text = UserHelper.getPhoneX()

        initClicks()
    }

    private fun initClicks() {
        tv_get_vcode.setOnClickDelay { sendCode() }
        btn_confirm.setOnClickDelay { commit() }
    }

    private fun sendCode() {
        // The 2 is passed through as it is. The countdown starts and focus moves to the code field
        // only when the send reports success.
        VCodeHelper.sendSms(this@SetDealPwdActivity, App.mCurrentUser?.phone ?: "", 2) { success ->
            if (success) {
                VCodeHelper.startCountDown(tv_get_vcode)
                et_vcode.requestFocus()
                KeyboardUtils.showSoftInput(et_vcode)
            }
        }
    }

    // The checks run in order and stop at the first failure: code present, both entries equal,
    // then at least six characters. For example, "12345" typed twice passes the match check but
    // fails the length check, and the field's hint is shown.
    private fun commit() {
        val code = et_vcode.text.toString()
        if (code.isEmpty()) {
            toast(et_vcode.hint)
            return
        }
        val newPwd = et_deal_pwd.text.toString()
        val repeatPwd = et_confirm_pwd.text.toString()
        if (newPwd != repeatPwd) {
            toast(R.string.pwd_not_equal)
            return
        }
        if (newPwd.length < 6) {
            toast(et_deal_pwd.hint)
            return
        }
        // The server receives the password only as its MD5 hex string, not the typed text.
        val md5Pwd = EncryptUtils.encryptMD5ToString(newPwd)
        val observable = NetClient.api.setDealPwd(md5Pwd, code).compose(NetworkScheduler.compose())
        observable.bindToLifecycle(this)
                .subscribe(object : NetResponse<RestResult<Any>>(this) {
                    override fun success(data: RestResult<Any>) {
                        if (data.isSuccess) {
                            toast(data.message)
                            // Marking the cached user here makes initView show the "modify" title
                            // the next time this screen opens.
                            App.mCurrentUser?.isDeal = true
                            UserHelper.refreshUserInfo()
                            finish()
                        } else {
                            toast(data.message)
                        }
                    }

                    override fun failure(statusCode: Int, errorModel: ErrorModel) {
                        toast(errorModel.message)
                    }
                })
    }

    // Nothing to load, because all setup happens in initView.
    override fun initData() {
    }
}
