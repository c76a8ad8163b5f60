/*
 * Shows the current user's phone number, requests a verification code for it, and submits a new
 * login password entered twice. initView wires the code and confirm buttons, and initData fills in
 * the phone. confirm checks the fields in order, sends the code with an MD5 hash of the password,
 * and closes the screen only when the server reports success.
 */
package com.galdero.tryq.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.EncryptUtils
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.helper.VCodeHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.toast

/**
 * 通过验证码设置登录密码
 */
class SetLoginPwdActivity : BaseTitleActivity() {
    override fun initView(savedInstanceState: Bundle?) {
        val tvTip = findViewById<TextView>(R.id.tv_tip)
        tvTip.text=getString(R.string.set_pwd_for_login)
        val tvGetVCode = findViewById<TextView>(R.id.tv_get_vcode)
        tvGetVCode.setOnClickDelay {
            // The phone TextView and the button are passed to the helper; when its callback
            // reports true, focus moves to the code field so the user can type straight away.
            VCodeHelper.sendCode(this, findViewById<TextView>(R.id.tv_phone), tvGetVCode, 4) {
                if (it) {
                    findViewById<EditText>(R.id.et_vcode).requestFocus()
                }
            }
        }
        val btnConfirm = findViewById<Button>(R.id.btn_confirm)
        btnConfirm.setOnClickDelay {
            confirm()
        }
    }

    override fun initData() {
        // With no current user the phone field is left blank.
        findViewById<TextView>(R.id.tv_phone).text = App.mCurrentUser?.phone ?: ""
    }

    override fun getContentId() = R.layout.activity_set_login_pwd

    private fun confirm() {
        // Only the code is trimmed; the passwords are compared as typed, so spaces count. Each
        // check stops at the first empty field and toasts that field's hint.
        val code = findViewById<EditText>(R.id.et_vcode).text.toString().trim()
        if (code.isEmpty()) {
            toast(findViewById<EditText>(R.id.et_vcode).hint)
            return
        }
        val password = findViewById<EditText>(R.id.et_login_pwd).text.toString()
        if (password.isEmpty()) {
            toast(findViewById<EditText>(R.id.et_login_pwd).hint)
            return
        }
        val passwordConfirm = findViewById<EditText>(R.id.et_login_pwd_confirm).text.toString()
        if (passwordConfirm.isEmpty()) {
            toast(findViewById<EditText>(R.id.et_login_pwd_confirm).hint)
            return
        }
        if (password != passwordConfirm) {
            toast(R.string.pwd_not_equal)
            return
        }
        val map = HashMap<String, Any>()
        map["code"] = code
        // Only the MD5 hex digest of the password is sent; the confirmation copy is used just for
        // the local match.
        map["password"] = EncryptUtils.encryptMD5ToString(password)
        NetClient.api
            .setLoginPwd(map).compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<Any>>(this) {
                override fun success(data: RestResult<Any>) {
                    // A well-formed reply can still be a refusal: both branches toast the server
                    // message, but only success closes the screen.
                    if (data.isSuccess){
                        toast(data.message)
                        finish()
                    }else{
                        toast(data.message)
                    }
                }
                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }
            })
    }
}
