/*
 * Binds a phone number to the account, or replaces the bound one, after checking an SMS code of
 * type 1. UserHelper.hasBindPhone decides the tip text when the view is built. After the server
 * accepts the code, it decides again what happens next. Changing a bound number clears the user,
 * unwinds the back stack to MainActivity and opens login. A first binding refreshes the user info
 * instead. In both cases this screen's activity then finishes.
 */
package com.galdero.tryq.ui.fragment

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.helper.VCodeHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.activity.MainActivity
import com.galdero.tryq.ui.base.BaseFragmentX
import kotlinx.android.synthetic.main.fragment_bind_phone.*

class BindPhoneFragment : BaseFragmentX() {
    override fun getFragmentLayoutID(): Int {
        return R.layout.fragment_bind_phone
    }

    override fun initView() {

        val hasBind = UserHelper.hasBindPhone()

        if (hasBind) {
            tv_tip.text = getString(R.string.bind_phone_tip2)
        } else {
            tv_tip.text = getString(R.string.bind_phone_tip)
        }
        initClicks()
    }

    override fun initData() {

    }

    private fun initClicks() {
        tv_get_vcode.setOnClickDelay{
            sendCode()
        }
        btn_confirm.setOnClickDelay {
            commit()
        }
    }

    private fun sendCode() {
        // VCodeHelper takes the number from et_phone and runs the countdown on tv_get_vcode.
        // activity!! throws if the fragment is not attached.
        VCodeHelper.sendCode(activity!!, et_phone, tv_get_vcode, 1) {
            if (it) {
                et_vcode.requestFocus()
                KeyboardUtils.showSoftInput(et_vcode)
            }
        }
    }

    private fun commit() {
        val phone = et_phone.text.toString()
        val vcode = et_vcode.text.toString()

        NetClient.api.bindPhone(phone, vcode)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<Any>>(activity) {
                override fun success(data: RestResult<Any>) {
                    if(data.isSuccess()) {
                        // The user is cleared before the stack is unwound and login opens, so
                        // later screens see no logged-in user. With false, finishToActivity keeps
                        // MainActivity itself and finishes only the activities above it.
                        if(UserHelper.hasBindPhone()) {//已绑定过 修改手机号成功即退出 重新登录
                            R.string.modify_phone_suc.toast()
                            UserHelper.clearUser()
                            ActivityUtils.finishToActivity(MainActivity::class.java,false)
                            // Inside the NetResponse object, plain this is the subscriber, so the
                            // fragment's context is named explicitly. It throws if the fragment
                            // has already been detached.
                            ActivityBuilder.startLoginActivity(this@BindPhoneFragment.context!!)
                        }else {
                            R.string.bind_phone_suc.toast()
                            UserHelper.refreshUserInfo()
                        }
                        // Runs after both branches and closes the screen that hosts this fragment.
                        activity?.finish()
                    }else {
                        // A refused code or number leaves the form as it is, so the user can fix
                        // the input and try again.
                        data.message.toast()
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    errorModel.message.toast()
                }
            })

    }
}
