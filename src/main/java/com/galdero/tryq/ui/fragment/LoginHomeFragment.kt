/*
 * Login entry screen offering phone login and password login. Each option runs its callback only
 * when the protocol checkbox is checked; otherwise it shows a toast. The host must supply both
 * callbacks through the setters before the user taps. The tip text gets two clickable spans that
 * open the user agreement and the privacy policy through ProtocolHelper.
 */
package com.galdero.tryq.ui.fragment

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.galdero.tryq.R
import com.galdero.tryq.helper.ProtocolHelper
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.base.BaseFragmentX
import kotlinx.android.synthetic.main.fragment_login_home.*

class LoginHomeFragment : BaseFragmentX() {
    // Set only through setOnPhoneClickListener and setOnPwdClickListener; tapping an option before
    // its callback is set throws UninitializedPropertyAccessException.
    private lateinit var mPhoneClickListener: (() -> Unit)
    private lateinit var mPwdClickListener: (() -> Unit)

    override fun getFragmentLayoutID(): Int {
        return R.layout.fragment_login_home
    }

    override fun initData() {
    }

    override fun initView() {
        initClicks()
        setTip()

    }

    private fun initClicks() {

        // The checkbox is read at tap time, so checking it later enables the option without
        // rebinding.
        layout_phone.setOnClickListener {
            if (cb_agree_protocol.isChecked) {
                mPhoneClickListener.invoke()
            } else {
                getString(R.string.pls_agree_protocol).toast()
            }
        }

        layout_pwd.setOnClickListener {
            if (cb_agree_protocol.isChecked) {
                mPwdClickListener.invoke()
            } else {
                getString(R.string.pls_agree_protocol).toast()
            }
        }
    }

    private fun setTip() {
        val tip = getString(R.string.login_tip)
        val style = SpannableStringBuilder(tip)
        // The span length of 6 is the length of each bracketed marker, brackets included.
        // login_tip must contain both markers, because a missing one gives index -1 and setSpan
        // rejects it.
        var bStart = tip.indexOf("《用户协议》")
        style.setSpan(getClickSpan("user"), bStart, bStart + 6,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        bStart = tip.indexOf("《隐私政策》")
        style.setSpan(getClickSpan("private"), bStart, bStart + 6,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tv_xieyi_tip.text = style
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        tv_xieyi_tip.movementMethod = LinkMovementMethod.getInstance()
    }

    // Only "private" and "user" open a page; any other type string makes the span do nothing.
    private fun getClickSpan(type: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (type == "private") {
                    // Requires the host activity to be an RxAppCompatActivity, otherwise the cast
                    // throws.
                    ProtocolHelper.startProtocol(requireActivity() as RxAppCompatActivity, ProtocolHelper.ProtocolType.PRIVATE)
                } else if (type == "user") {
                    ProtocolHelper.startProtocol(requireActivity() as RxAppCompatActivity, ProtocolHelper.ProtocolType.USER)
                }
            }

            /**
             * Draws the link text in the primary color with no underline.
             */
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getResColor(R.color.colorPrimary)
                ds.isUnderlineText = false
                ds.linkColor = Color.TRANSPARENT
            }
        }
    }

    fun setOnPhoneClickListener(click: () -> Unit) {
        mPhoneClickListener = click
    }

    fun setOnPwdClickListener(click: () -> Unit) {
        mPwdClickListener = click
    }

    val TYPE_LOGIN_QQ = 1
    val TYPE_LOGIN_WECHAT = 0
    val TYPE_LOGIN_WEIBO = 2
    private var mUid = ""

    private var mThirdType = 0
}
