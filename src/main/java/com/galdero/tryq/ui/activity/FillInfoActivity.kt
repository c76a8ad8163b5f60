/*
 * Runs a two-step profile setup inside fl_container. The avatar fragment is shown first. Once it
 * reports the chosen avatar string, the nickname fragment replaces it and receives that string in
 * its arguments under the key "params". Both fragments are created lazily and reused.
 */
package com.galdero.tryq.ui.activity

import android.os.Bundle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.databinding.ActivityFillInfoBinding
import com.galdero.tryq.ui.fragment.FillInfoAvatarFragment
import com.galdero.tryq.ui.fragment.FillInfoNicknameFragment

class FillInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityFillInfoBinding
    private val mFillInfoAvatarFragment: FillInfoAvatarFragment by lazy {
        FillInfoAvatarFragment()
    }
    private val mFillInfoNicknameFragment: FillInfoNicknameFragment by lazy {
        FillInfoNicknameFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFillInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation the fragment manager restores the shown fragment but not its listener, so
        // only the avatar step's callback is reattached.
        if (savedInstanceState == null) {
            initView()
        } else {
            (supportFragmentManager.findFragmentById(R.id.fl_container) as? FillInfoAvatarFragment)
                ?.setOnNextStepListener { showFillInfoNickname(it) }
        }
    }

    private fun initView() {
        mFillInfoAvatarFragment.setOnNextStepListener { showFillInfoNickname(it) }
        showFillInfoAvatar()
    }

    private fun showFillInfoAvatar() {
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_container, mFillInfoAvatarFragment)
            .commit()
    }

    private fun showFillInfoNickname(avatar: String) {
        mFillInfoNicknameFragment
            .apply {
                arguments = Bundle().also { it.putString("params", avatar) }
            }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, mFillInfoNicknameFragment)
            .commit()
    }

    /**
     * The override is empty and does not call super, so the back button does nothing on this
     * screen.
     */
    override fun onBackPressed() {

    }

}
