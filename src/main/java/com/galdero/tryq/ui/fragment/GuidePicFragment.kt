package com.galdero.tryq.ui.fragment

import com.galdero.tryq.R
import com.galdero.tryq.base.BaseLazyFragmentX
import com.galdero.tryq.utils.GlideUtils
import kotlinx.android.synthetic.main.fragment_guide.*

class GuidePicFragment(val any: Any) : BaseLazyFragmentX() {

    override fun getFragmentLayoutID() = R.layout.fragment_guide

    override fun initView() {
        // The image source is passed to GlideUtils unchanged and loads when the view is built, not
        // lazily.
        GlideUtils.loadImg(iv, any)
    }

    override fun initData() {}

    override fun lazyLoadData() {}

}
