package com.galdero.tryq.ui.fragment

import androidx.core.os.bundleOf
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseLazyFragmentX
import com.galdero.tryq.utils.GlideUtils
import kotlinx.android.synthetic.main.fragment_guide.*

class GuidePicFragment() : BaseLazyFragmentX() {

    // The image source is kept in the arguments, so a page that the system recreates still has it.
    constructor(any: Any) : this() {
        arguments = bundleOf("any" to any)
    }

    val any: Any? get() = arguments?.get("any")

    override fun getFragmentLayoutID() = R.layout.fragment_guide

    override fun initView() {
        // The image source is passed to GlideUtils unchanged and loads when the view is built, not
        // lazily.
        GlideUtils.loadImg(iv, any)
    }

    override fun initData() {}

    override fun lazyLoadData() {}

}
