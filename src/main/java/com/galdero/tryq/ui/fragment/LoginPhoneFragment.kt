/*
 * Collects the phone number for code login: the get-code button asks VCodeHelper.sendCode to send
 * a code for the number in et_phone. Only when that reports success is the trimmed number passed
 * to the listener registered through setOnPhoneClickListener. On start the field is focused and
 * the keyboard shown; the keyboard is hidden once 11 characters are typed, and again on stop and
 * destroy.
 */
package com.galdero.tryq.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.galdero.tryq.R
import com.galdero.tryq.helper.VCodeHelper
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.ui.base.BaseFragmentX

class LoginPhoneFragment : BaseFragmentX() {

    /**
     * Lateinit, so setOnPhoneClickListener must be called before a send succeeds, or invoking it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mPhoneCodeClickListener: ((String) -> Unit)

    override fun initView() {

        BarUtils.setStatusBarLightMode(requireActivity(), true)

        view?.findViewById<ImageView>(R.id.layout_back)!!.setOnClickListener { parentFragmentManager.popBackStack() }
        view?.findViewById<View>(R.id.btn_get_code)!!.setOnClickDelay{
            VCodeHelper.sendCode(requireActivity(), view?.findViewById<TextView>(R.id.et_phone)!!, null, 0){
                // A false result leaves the user on this screen and does not notify the listener.
                if (it){
                    val phoneStr = view?.findViewById<EditText>(R.id.et_phone)!!.text.toString()
                    mPhoneCodeClickListener(phoneStr.trim())
                }
            }
        }
        view?.findViewById<EditText>(R.id.et_phone)!!.requestFocus()
        KeyboardUtils.showSoftInput()
        view?.findViewById<TextView>(R.id.et_phone)!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if ((s?.length ?: 0) >= 11) {
                    KeyboardUtils.hideSoftInput(requireView().findViewById<View>(R.id.et_phone))
                }
            }
        })
    }

    fun setOnPhoneClickListener(click:(String)->Unit){
        mPhoneCodeClickListener=click
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
    }

    override fun getFragmentLayoutID() = R.layout.fragment_login_phone

    override fun initData() {
    }

}
