/*
 * Compound badge that inflates a layout of a background root, an icon and an age label, then
 * styles them by a sex code. setSexAndAge picks the male or female background and icon, or hides
 * the badge.
 */
package com.galdero.tryq.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.galdero.tryq.R
import com.galdero.tryq.other.setVisible

class SexAgeView : FrameLayout {

    /**
     * All three views are assigned in the constructor right after inflation, so they are ready
     * before any call to setSexAndAge.
     */
    lateinit var mRootView: View
    lateinit var mIv: ImageView
    lateinit var mTv: TextView

    /**
     * Both shorter constructors chain down to the three-argument one, so inflation and view lookup
     * run exactly once per instance.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        inflate(context, R.layout.layout_sex_and_age, this)
        mRootView = findViewById(R.id.layout_root)
        mIv = findViewById(R.id.iv)
        mTv = findViewById(R.id.tv)
    }

    fun setSexAndAge(sex: String, age: String) {
        // The age text is set before the sex check, so it is updated even when the badge is then
        // hidden.
        mTv.text = age
        if (sex == "0") {
            setVisible(true)
            mRootView.setBackgroundResource(R.drawable.bg_male)
            mIv.setImageResource(R.mipmap.ic_male)
        } else if (sex == "1") {
            setVisible(true)
            mRootView.setBackgroundResource(R.drawable.bg_female)
            mIv.setImageResource(R.mipmap.ic_female)
        } else {
            // Any code other than "0" or "1", including an empty string, passes false to
            // setVisible.
            setVisible(false)
        }
    }

}
