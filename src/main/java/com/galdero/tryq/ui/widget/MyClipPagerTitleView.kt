package com.galdero.tryq.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * A tab title drawn in textColor, with the part that lies over the sliding indicator drawn in
 * clipColor. textSize is in pixels.
 */
class MyClipPagerTitleView(context: Context) : View(context), IPagerTitleView {
    var text = ""
    var textColor = 0
    var clipColor = 0
    var textSize = 0
    var isTextBold = false

    /**
     * The clipped span, as fractions of the width.
     */
    private var mClipStart = 0f
    private var mClipEnd = 0f
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mPaint.textSize = textSize.toFloat()
        val width = mPaint.measureText(text).toInt() + 2 * SizeUtils.dp2px(10f)
        val height = (mPaint.fontMetrics.descent - mPaint.fontMetrics.ascent).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        mPaint.textSize = textSize.toFloat()
        mPaint.isFakeBoldText = isTextBold
        val x = (width - mPaint.measureText(text)) / 2
        val y = (height - mPaint.fontMetrics.descent - mPaint.fontMetrics.ascent) / 2
        mPaint.color = textColor
        canvas.drawText(text, x, y, mPaint)
        canvas.save()
        canvas.clipRect(width * mClipStart, 0f, width * mClipEnd, height.toFloat())
        mPaint.color = clipColor
        canvas.drawText(text, x, y, mPaint)
        canvas.restore()
    }

    override fun onSelected(index: Int, totalCount: Int) {}

    override fun onDeselected(index: Int, totalCount: Int) {}

    /**
     * The indicator slides off toward the next title, so the part still under it is the far
     * (1 - leavePercent) of this one.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        setClip(if (leftToRight) leavePercent else 0f, if (leftToRight) 1f else 1 - leavePercent)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        setClip(if (leftToRight) 0f else 1 - enterPercent, if (leftToRight) enterPercent else 1f)
    }

    private fun setClip(start: Float, end: Float) {
        mClipStart = start
        mClipEnd = end
        invalidate()
    }
}
