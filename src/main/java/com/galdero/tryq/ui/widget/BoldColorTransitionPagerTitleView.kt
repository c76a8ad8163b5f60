package com.galdero.tryq.ui.widget

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * A colour-changing tab title that shows the selected tab bold and at its own text size.
 */
class BoldColorTransitionPagerTitleView(context: Context?) : ColorTransitionPagerTitleView(context) {
    private var mNormalSize = 0f
    private var mSelectedSize = 0f

    /**
     * Sizes in sp, for the other tabs and for the selected one.
     */
    fun setTextSize(normalSize: Float, selectedSize: Float) {
        mNormalSize = normalSize
        mSelectedSize = selectedSize
        textSize = normalSize
    }

    override fun onSelected(index: Int, totalCount: Int) {
        textSize = mSelectedSize
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        textSize = mNormalSize
        typeface = Typeface.DEFAULT
    }
}
