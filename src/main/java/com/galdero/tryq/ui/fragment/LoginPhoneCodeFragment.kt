/*
 * Runs the second step of phone login: the number arrives as the fragment argument "params", the
 * user types a verification code, and the login button sends both to UserHelper.login along with
 * device, invite, agent, location and channel values. initView wires the back and login buttons,
 * focuses the code field and shows the keyboard. login checks the number before any request is
 * made. On a successful result the hosting activity is finished, and FillInfoActivity is started
 * only when the response marks the account as newly registered.
 */
package com.galdero.tryq.ui.fragment

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.activity.FillInfoActivity
import com.galdero.tryq.ui.base.BaseFragmentX
import com.galdero.tryq.ui.widget.CodeEditText
import com.galdero.tryq.utils.RegexUtil

/**
 * Describe: 验证码登录
 */
class LoginPhoneCodeFragment : BaseFragmentX() {

    /**
     * Read lazily on first use, so the arguments must be set before login runs; a missing argument
     * becomes an empty string, which login rejects.
     */
    private val mPhone by lazy { arguments?.getString("params") ?: "" }

    override fun initView() {
        BarUtils.setStatusBarLightMode(requireActivity(), true)
        BarUtils.addMarginTopEqualStatusBarHeight(requireView().findViewById<View>(R.id.layout_back))
        view?.findViewById<ImageView>(R.id.layout_back)!!.setOnClickListener { parentFragmentManager.popBackStack() }
        view?.findViewById<View>(R.id.btn_login)!!.setOnClickDelay { login() }
        view?.findViewById<CodeEditText>(R.id.et_vcode)!!.requestFocus()
        KeyboardUtils.showSoftInput()
        view?.findViewById<TextView>(R.id.et_vcode)!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Hides the keyboard once four or more characters are typed; at three characters
                // it stays open, and a null Editable counts as length 0.
                if ((s?.length ?: 0) >= 4) {
                    KeyboardUtils.hideSoftInput(requireView().findViewById<View>(R.id.et_vcode))
                }
            }
        })
    }

    /**
     * 登录
     */
    private fun login() {
        if (mPhone.isEmpty()) {
            toast("手机号错误")
            return
        }
        if (!RegexUtil.isChinaPhoneNumber(mPhone)) {
            toast(getString(R.string.pls_input_right_phone))
            return
        }
        // The code itself is not checked here, so an empty or short code is still sent.
        val vcode = view?.findViewById<CodeEditText>(R.id.et_vcode)!!.getText().toString()

        val params = HashMap<String, Any>()
        params["phone"] = mPhone
        params["code"] = vcode
        params["deviceCode"] = App.mDeviceIdToken
        // Invite and agent codes come from SharedPreferences and default to an empty string when
        // never stored.
        val inviteCode = SPUtils.getInstance().getString("invite_code", "")
        params["inviteCode"]=inviteCode
        val proxyCode = SPUtils.getInstance().getString("proxy_code", "")
        params["agentNo"]=proxyCode
        // With no known location, both coordinates are sent as empty strings instead of numbers.
        params["latitude"] = App.mLocation?.latitude ?: ""
        params["longitude"] = App.mLocation?.longitude ?: ""
        params["channelCode"] = App.mChannel ?: ""

        UserHelper.login(activity, loginType = 2, map = params) { result, resp ->
            if (result) {
                activity?.finish()
                // Only a response with isRegister true opens FillInfoActivity; a null response or
                // false just closes the login screen.
                if (resp?.isRegister == true)
                    startActivity(Intent(requireContext(), FillInfoActivity::class.java))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides again the keyboard that initView showed, once the fragment is destroyed.
        hideKeyboard()
    }

    override fun getFragmentLayoutID() = R.layout.fragment_login_phone_code

    override fun initData() {
    }
}
