/*
 * Signs in with phone number and password: login reads both fields and rejects an empty or invalid
 * number with a toast. It then sends the password's MD5 digest with device, invite, agent,
 * location and channel values to UserHelper.login. On success the hosting activity finishes, and
 * FillInfoActivity opens only for responses flagged as newly registered. initView sets the light
 * status bar and the back and login buttons, then focuses the phone field; onStop and onDestroy
 * hide the keyboard again.
 */
package com.galdero.tryq.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.activity.FillInfoActivity
import com.galdero.tryq.ui.base.BaseFragmentX
import com.galdero.tryq.utils.RegexUtil

/**
 * Describe: 密码登录
 */
class LoginPwdFragment : BaseFragmentX() {

    override fun initView() {

        BarUtils.setStatusBarLightMode(requireActivity(), true)

        view?.findViewById<ImageView>(R.id.layout_back)!!.setOnClickListener { parentFragmentManager.popBackStack() }
        view?.findViewById<View>(R.id.btn_login)!!.setOnClickDelay {
            login()
        }
        view?.findViewById<EditText>(R.id.et_phone)!!.requestFocus()
        KeyboardUtils.showSoftInput()
    }

    private fun login() {

        var phone = view?.findViewById<EditText>(R.id.et_phone)!!.text.toString()
        if (phone.isEmpty()){
            // An empty number shows the field's own hint text as the toast rather than a fixed
            // message.
            toast(view?.findViewById<EditText>(R.id.et_phone)!!.hint)
            return
        }
        if (!RegexUtil.isChinaPhoneNumber(phone)) {
            toast(getString(R.string.pls_input_right_phone))
            return
        }
        // The password is not validated, so an empty password is still hashed and sent.
        val pwd = view?.findViewById<EditText>(R.id.et_pwd)!!.text.toString()

        val params = HashMap<String, Any>()
        params["phone"] = phone
        // The plain text is not put in the request; only its MD5 digest, as a hex string, is.
        params["password"] = EncryptUtils.encryptMD5ToString(pwd)
        params["deviceCode"] = App.mDeviceIdToken
        val inviteCode = SPUtils.getInstance().getString("invite_code", "")
        params["inviteCode"]=inviteCode
        val proxyCode = SPUtils.getInstance().getString("proxy_code", "")
        params["agentNo"]=proxyCode
        params["latitude"] = App.mLocation?.latitude ?: ""
        params["longitude"] = App.mLocation?.longitude ?: ""
        params["channelCode"] = App.mChannel ?: ""

        // Uses the same parameter set and success handling as code login; only loginType and the
        // password field in place of the code differ.
        UserHelper.login(activity, loginType = 3, map = params) { result, resp ->
            if (result) {
                activity?.finish()
                if (resp?.isRegister == true)
                    startActivity(Intent(requireContext(), FillInfoActivity::class.java))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
    }

    override fun getFragmentLayoutID() = R.layout.fragment_login_pwd

    override fun initData() {
    }
}
