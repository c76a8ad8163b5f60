/*
 * Shows one picture in a zoomable view and loads it lazily with Glide. The secondary constructor
 * puts the picture source into the arguments, and the any property reads it back when lazyLoadData
 * runs. The Glide target then switches the progress bar and the loading flags mIsLoading and
 * mHasLoaded as the request starts, succeeds or fails. Tapping the picture closes the hosting
 * activity.
 */
package com.galdero.tryq.ui.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseLazyFragmentX
import com.galdero.tryq.other.handlePicHttp
import com.galdero.tryq.other.toast
import com.galdero.tryq.utils.GlideUtils
import kotlinx.android.synthetic.main.fragment_big_pic.*

class BigPicFragment() : BaseLazyFragmentX() {

    // The picture is kept in the arguments, so a page that the system recreates still has it.
    constructor(any: Any) : this() {
        arguments = bundleOf("any" to any)
    }

    // Null when the fragment was created with the no-argument constructor and no arguments were
    // set.
    val any: Any? get() = arguments?.get("any")

    override fun getFragmentLayoutID(): Int {
       return R.layout.fragment_big_pic
    }

    override fun initView() {
        // Lets a pinch zoom in up to ten times the fitted size.
        pv.maximumScale = 10f
        pv.setOnClickListener { activity?.finish() }
        pv.setOnLongClickListener {
            mutableListOf("保存图片")
            true
        }
    }

    override fun initData() {
    }

    override fun lazyLoadData() {
        val options = GlideUtils.getDefaultOption()

        Glide.with(this)
            .asBitmap()
            .load(any.handlePicHttp())
            .apply(options)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    pb.visibility = View.VISIBLE
                    mIsLoading = true
                }

                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    pv.setImageBitmap(bitmap)
                    pb.visibility = View.GONE

                    // Only a successful load sets mHasLoaded, so after a failure it stays false.
                    mHasLoaded = true
                    mIsLoading = false
                }

                // Glide calls this when the request is cleared, and the fragment's view may
                // already be gone by then. Showing the placeholder drops the reference to the
                // bitmap that Glide may reuse.
                override fun onLoadCleared(placeholder: Drawable?) {
                    pv?.setImageDrawable(placeholder)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // The progress bar is hidden here as well, so it does not keep spinning after
                    // an error.
                    pb.visibility = View.GONE
                    "图片加载失败".toast()
                    mIsLoading = false
                }

            })
    }
}
