package com.galdero.tryq.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager for PhotoView pages. Pinch-zooming a page can leave ViewPager reading a pointer that is
 * already gone, which throws IllegalArgumentException ("pointerIndex out of range"); that touch is
 * dropped instead of crashing.
 */
class FixPhotoViewPager : ViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
