/*
 * Picks between two phone-binding flows. If a phone is already bound, the user first verifies it
 * in a check fragment and then gets the bind form. Otherwise the bind form is shown straight away.
 * Both fragments go into the same container.
 */
package com.galdero.tryq.ui.activity

import android.os.Bundle
import android.widget.TextView
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.ui.fragment.BindPhoneCheckFragment
import com.galdero.tryq.ui.fragment.BindPhoneFragment

class BindPhoneActivity : BaseTitleActivity() {
    /**
     * Lazy creation means each fragment is built only if its flow uses it.
     */
    private val mBindPhoneCheckFragment by lazy { BindPhoneCheckFragment() }
    private val mBindPhoneFragment by lazy { BindPhoneFragment() }

    override fun getContentId(): Int = R.layout.simple_container

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        if (UserHelper.hasBindPhone()) {
            findViewById<TextView>(R.id.tv_title).text = getString(R.string.modify_bind_phone)
            supportFragmentManager.beginTransaction()
                .add(R.id.container, mBindPhoneCheckFragment)
                .commit()
            // After the current phone is verified, show the bind form
            mBindPhoneCheckFragment.setSuccessListener {
                if (it) {
                    // The bind form is added on top of the check fragment instead of replacing it,
                    // so both stay in the container. A false result adds nothing.
                    supportFragmentManager.beginTransaction().add(R.id.container, mBindPhoneFragment).commit()
                }
            }
        } else {
            supportFragmentManager.beginTransaction().add(R.id.container, mBindPhoneFragment).commit()
            findViewById<TextView>(R.id.tv_title).text = getString(R.string.bind_phone)
        }
    }
}
