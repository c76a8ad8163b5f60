/*
 * Shows the image given by resId and prepares a rotation wobble on it, which the host starts and
 * stops through startAnim and cancelAnim.
 */
package com.galdero.tryq.ui.fragment

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import com.galdero.tryq.R
import com.galdero.tryq.ui.base.BaseFragmentX

class MatchImgFragment(val resId: Int) : BaseFragmentX() {

    private var mDollAnim: ObjectAnimator? = null

    override fun getFragmentLayoutID() = R.layout.fragment_match_img

    override fun initView() {

        view?.findViewById<ImageView>(R.id.iv_match_doll)!!.setImageResource(resId)

        initAnim()
    }

    fun initAnim() {
        if (mDollAnim == null) {
            // Swings from 0 to 5 degrees, back through 0 to -5 and then to 0; with a 1000 ms
            // duration and one repeat it plays twice, two seconds in all.
            mDollAnim = ObjectAnimator.ofFloat(view?.findViewById<View?>(R.id.iv_match_doll), "rotation", *floatArrayOf(0.0f, 5.0f, 0.0f, -5.0f, 0.0f))
        }

        mDollAnim!!.duration = 1000L
        mDollAnim!!.repeatCount = 1
    }

    /**
     * Does nothing until initView has created the animator.
     */
    fun startAnim() {
        mDollAnim?.start()
    }

    fun cancelAnim() {
        mDollAnim?.cancel()
    }

    override fun initData() {
    }

}
