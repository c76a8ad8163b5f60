/*
 * Pager indicator that draws one bitmap under the selected tab. The magic indicator navigator
 * supplies tab bounds through onPositionDataProvide. On each scroll, onPageScrolled works out
 * where the bitmap goes and invalidates, and onDraw paints it there. The selection and
 * scroll-state callbacks do nothing.
 */
package com.galdero.tryq.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

class ImageIndicator : View, IPagerIndicator {
    private var mBitmap: Bitmap? = null
    private val mStartInterpolator: Interpolator = LinearInterpolator()
    private val mEndInterpolator: Interpolator = LinearInterpolator()
    private val mRect = RectF()
    private var mPositionDataList: List<PositionData>? = null
    private var mPaint: Paint? = null
    private var mBitmapLeft: Float? = null
    private var mBitmapTop: Float? = null

    /**
     * A view built with this constructor has no bitmap or paint, so onDraw's mBitmap!! would
     * throw.
     */
    private constructor(context: Context) : super(context)
    constructor(context: Context, bitmap: Bitmap) : super(context) {
        init(context, bitmap)
    }

    private fun init(context: Context, bitmap: Bitmap) {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint!!.style = Paint.Style.FILL
        mBitmap = bitmap
    }

    /**
     * mBitmapLeft and mBitmapTop are only assigned in onPageScrolled, and this relies on that having
     * run first.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawBitmap(mBitmap!!, mBitmapLeft!!, mBitmapTop!!, mPaint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // With no tab bounds yet, nothing is positioned, so the draw position stays unset.
        if (mPositionDataList == null || mPositionDataList!!.isEmpty()) {
            return
        }

        // The library's imitative lookup is used instead of plain indexing, with position + 1 for
        // the next tab.
        val current = FragmentContainerHelper.getImitativePositionData(mPositionDataList!!, position)
        val next = FragmentContainerHelper.getImitativePositionData(mPositionDataList!!, position + 1)

        // The bitmap is centred on the current tab and slides linearly toward the next tab's left
        // edge as positionOffset goes from 0 to 1. The tab width and bitmap width are halved with
        // integer division. For example, a current tab spanning 0 to 100, a next tab starting at
        // 100, a 20 px bitmap and an offset of 0.5 give 0 + 50 - 10 + 50 = 90.
        val mLeftX = current.mLeft + (current.mRight - current.mLeft) / 2 - mBitmap!!.width / 2 +
                (next.mLeft - current.mLeft) * mEndInterpolator.getInterpolation(positionOffset)

        mBitmapLeft = mLeftX
        // Lines the bitmap's bottom edge up with the current tab's bottom edge.
        mBitmapTop = current.mBottom - mBitmap!!.height.toFloat()

        invalidate()
    }

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        mPositionDataList = dataList
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {}

    fun setBitmap(bitmap: Bitmap) {
        // No invalidate here, so the new bitmap appears at the next scroll-driven redraw.
        mBitmap = bitmap
    }
}
