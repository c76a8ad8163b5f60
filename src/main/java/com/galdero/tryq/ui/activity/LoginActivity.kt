/*
 * Runs login as a series of fragment steps in fl_container: home first, then phone or password,
 * and from phone on to a code step. Each step replaces the container and is put on the back stack,
 * so back returns to the previous step. Home and phone fragments carry tags so that after
 * recreation the restored instances are found again. Their click lambdas are set again in
 * initView, since the lambdas are set in code each time and not restored with the fragment.
 */
package com.galdero.tryq.ui.activity

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.BarUtils
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.ui.fragment.LoginHomeFragment
import com.galdero.tryq.ui.fragment.LoginPhoneCodeFragment
import com.galdero.tryq.ui.fragment.LoginPhoneFragment
import com.galdero.tryq.ui.fragment.LoginPwdFragment

class LoginActivity : BaseActivity() {
    private var mLoginPhoneFragment: LoginPhoneFragment? = null
    private var mLoginPwdFragment: LoginPwdFragment? = null
    private var mLoginPhoneCodeFragment: LoginPhoneCodeFragment? = null
    /**
     * Created once, or taken back from the fragment manager after recreation, and reused. Its
     * listeners are set in initView, and the later steps hide this same instance.
     */
    private val mLoginHomeFragment: LoginHomeFragment by lazy {
        supportFragmentManager.findFragmentByTag("loginHome") as? LoginHomeFragment ?: LoginHomeFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        BarUtils.setStatusBarColor(this, 0x00000000)
        initView()
    }

    private fun initView() {
        mLoginHomeFragment.setOnPhoneClickListener { showLoginPhone() }
        mLoginHomeFragment.setOnPwdClickListener { showLoginPwd() }
        (supportFragmentManager.findFragmentByTag("loginPhone") as? LoginPhoneFragment)?.let {
            mLoginPhoneFragment = it
            it.setOnPhoneClickListener { phone -> showLoginCode(phone) }
        }
        // An empty container means first start; after recreation the fragment manager has already
        // restored the current step.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            showLoginHome()
        }
    }

    private fun showLoginHome() {
        supportFragmentManager.beginTransaction().add(R.id.fl_container, mLoginHomeFragment, "loginHome").commit()
    }

    private fun showLoginPhone() {
        // A new instance on every visit, whose listener leads on to the code step.
        mLoginPhoneFragment = LoginPhoneFragment()
        mLoginPhoneFragment!!.setOnPhoneClickListener { phone -> showLoginCode(phone) }
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, mLoginPhoneFragment!!, "loginPhone")
                .hide(mLoginHomeFragment)
                .addToBackStack("loginPhone")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit()
    }

    /**
     * The phone number goes in under "params" in the fragment arguments, which are kept across
     * recreation.
     */
    private fun showLoginCode(phone: String) {
        val bundle = Bundle()
        bundle.putString("params", phone)
        mLoginPhoneCodeFragment = LoginPhoneCodeFragment()
        mLoginPhoneCodeFragment!!.arguments = bundle
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, mLoginPhoneCodeFragment!!)
                .hide(mLoginPhoneFragment!!)
                .addToBackStack("loginPhoneCode")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit()
    }

    private fun showLoginPwd() {
        mLoginPwdFragment = LoginPwdFragment()
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, mLoginPwdFragment!!)
                .hide(mLoginHomeFragment)
                .addToBackStack("loginPwd")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit()
    }
}
