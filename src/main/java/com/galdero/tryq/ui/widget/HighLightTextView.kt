/*
 * A checkable text view that draws a highlight icon in its top-right corner on top of its normal
 * text, and can recolour a GradientDrawable background from a hex string.
 */
package com.galdero.tryq.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.galdero.tryq.R
import java.util.Locale

class HighLightTextView : AppCompatCheckedTextView {

    private val mHighLightBitmap: Bitmap = ImageUtils.getBitmap(R.mipmap.ic_highlight) //高亮图标
    private lateinit var mPaint: Paint
    private var mShowHigh: Boolean = true //是否显示高亮图标
    /**
     * Inset of the icon from the top and right edges, set to 2.5dp in pixels by init.
     */
    private var lightMargin = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context, attributeSet,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint.style = Paint.Style.FILL
        lightMargin = SizeUtils.dp2px(2.5f)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The icon's left edge is the view width minus the icon width minus the margin; for
        // example, a width of 200 px, an icon of 30 px and a margin of 7 px put it at x = 163.
        if (mShowHigh && canvas != null)
            canvas.drawBitmap(
                mHighLightBitmap,
                width - mHighLightBitmap.width - lightMargin.toFloat(),
                lightMargin.toFloat(),
                mPaint
            )
    }

    //是否显示高亮图标
    fun setShowHighLight(show: Boolean) {
        mShowHigh = show
        invalidate()
    }

    //传入参数不带透明度，没有带#。例如BC00DE
    fun setBackColor(color: String?) {
        if (background is GradientDrawable) {
            if (!color.isNullOrEmpty())
                (background.mutate() as GradientDrawable).setColor(Color.parseColor("#FF${color.toUpperCase(Locale.ROOT)}"))
        }
    }
}
