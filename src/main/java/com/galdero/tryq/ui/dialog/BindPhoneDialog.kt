/*
 * A dialog that binds a phone number to the current user: the user types a number, requests a
 * verification code, then submits both. initView wires the clicks and focuses the phone field each
 * time the dialog starts, while initData and the code-field watcher run once when the activity is
 * created. bind checks the number locally, disables the button, and calls bindPhone through
 * NetClient, tied to the dialog's lifecycle. On success it updates the cached user, refreshes user
 * info and closes; end re-enables the button.
 */
package com.galdero.tryq.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.KeyboardUtils
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.base.RxDialogFragmentX
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.helper.VCodeHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.toast
import com.galdero.tryq.simple.SimpleTextWatcher
import com.galdero.tryq.utils.RegexUtil
import kotlinx.android.synthetic.main.dialog_bind_phone.*

class BindPhoneDialog : RxDialogFragmentX() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_bind_phone, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the NormalDialog style instead of the default dialog theme.
        return Dialog(requireActivity(), R.style.NormalDialog)
    }

    override fun onStart() {
        super.onStart()
        initView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Hide the keyboard once a full verification code has been typed. Added once here, not in
        // onStart, which runs again each time the dialog comes back.
        et_vcode.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length ?: 0 >= 6) {
                    KeyboardUtils.hideSoftInput(et_vcode)
                }
            }
        })
        initData()
    }

    private fun initView() {
        layout_close.setOnClickListener {
            dismiss()
        }
        iv_clear.setOnClickListener {
            // Clears the number and puts the cursor back in the field so the user can retype at
            // once.
            et_phone.setText(getString(R.string.empty))
            et_phone.setSelection(0)
            et_phone.requestFocus()
        }
        tv_get_vcode.setOnClickDelay {
            // The trailing 1 is passed straight to VCodeHelper; focus moves to the code field only
            // when the callback reports true.
            VCodeHelper.sendCode(requireActivity(), et_phone,tv_get_vcode, 1) {
                if (it) {
                    et_vcode.requestFocus()
                }
            }
        }
        btn_bind.setOnClickDelay {
            bind()
        }
        et_phone.requestFocus()
        KeyboardUtils.showSoftInput()
    }

    private fun bind() {
        val phone = et_phone.text.toString()
        // For empty input, the field's own hint is shown as the message; a non-empty number must
        // still pass the China phone format check below.
        if (phone.isEmpty()) {
            toast(et_phone.hint)
            return
        }
        if (!RegexUtil.isChinaPhoneNumber(phone)) {
            toast(getString(R.string.pls_input_right_phone))
            return
        }
        val code = et_vcode.text.toString()

        // Disabled so repeat taps cannot send more requests while one is in flight; end() turns it
        // back on.
        btn_bind.isEnabled = false

        NetClient.api.bindPhone(phone, code).compose(NetworkScheduler.compose())
            .bindToLifecycle(this).subscribe(object : NetResponse<RestResult<Any>>(activity) {
                override fun success(data: RestResult<Any>) {
                    // A response can arrive normally yet report failure, in which case its message
                    // is shown and the dialog stays open.
                    if (data.isSuccess) {
                        // Sets the phone on the in-memory user right away, before the refreshed
                        // user info comes back.
                        App.mCurrentUser!!.phone = phone
                        UserHelper.refreshUserInfo()
                        toast(R.string.bind_phone_suc)
                        this@BindPhoneDialog.dismiss()
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

                // This is the only place the button is re-enabled after bind() disabled it.
                override fun end() {
                    btn_bind.isEnabled = true
                }
            })
    }

    private fun initData() {

    }

}
