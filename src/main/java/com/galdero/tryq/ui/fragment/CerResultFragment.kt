/*
 * Shows an icon and a message for a certification status read from the fragment's "type" argument,
 * and passes that status to a host callback when confirm is pressed. initView applies the status
 * once, while the click handler reads the argument again at click time.
 */
package com.galdero.tryq.ui.fragment

import com.galdero.tryq.R
import com.galdero.tryq.other.Constants
import com.galdero.tryq.ui.base.BaseFragmentX
import kotlinx.android.synthetic.main.fragment_cer_result.*

class CerResultFragment : BaseFragmentX() {


    override fun getFragmentLayoutID(): Int = R.layout.fragment_cer_result

    override fun initData() {

    }

    override fun initView() {
        initClicks()
        setStatus()
    }

    // Read from the "type" argument each time it is shown; -1 when the fragment has no arguments.
    private val mCerResultStatus: Int get() = arguments?.getInt("type") ?: Constants.ANCHOR_CER_STATUS.NONE

    private fun setStatus() {

        // A value that matches none of the three branches, such as NONE, leaves the layout's
        // default image and text unchanged.
        when (mCerResultStatus) {
            Constants.ANCHOR_CER_STATUS.ING -> {
                iv_cer_result.setImageResource(R.mipmap.ic_shenhe)
                tv_cer_result.text = getString(R.string.cer_commit)
            }
            Constants.ANCHOR_CER_STATUS.SUC -> {
                iv_cer_result.setImageResource(R.mipmap.ic_success)
                tv_cer_result.text = getString(R.string.cer_success)
            }
            Constants.ANCHOR_CER_STATUS.FAIL -> {
                iv_cer_result.setImageResource(R.mipmap.ic_failed)
                tv_cer_result.text = getString(R.string.cer_fail)
            }
        }
    }

    private fun initClicks() {
        // Nothing happens on click until a callback has been set.
        btn_confirm.setOnClickListener { mConfirmClick?.invoke(mCerResultStatus) }
    }


    // Public, so assigning it directly has the same effect as calling setOnConfirmClick.
    var mConfirmClick: ((status: Int) -> Unit)? = null
    fun setOnConfirmClick(function: ((status: Int) -> Unit)) {
        mConfirmClick = function
    }
}
