/*
 * Fragment base that calls lazyLoadData on each resume until the load has started or finished.
 */
package com.galdero.tryq.base

import com.galdero.tryq.ui.base.BaseFragmentX

/**
 * 懒加载
 */
abstract class BaseLazyFragmentX : BaseFragmentX() {
    //是否正在加载
    var mIsLoading = false

    //是否加载过
    var mHasLoaded = false

    //页数标记
    var mPage = 1

    abstract fun lazyLoadData()
    override fun onResume() {
        super.onResume()
        //onResume等它每个页面页面都做一个mIsLoading标记
        //用来判定是否有加载数据，没有才加载
        //已经加载过就不会走懒加载了
        if (!mIsLoading && !mHasLoaded)
        // Subclasses must set mIsLoading or mHasLoaded inside lazyLoadData, or it runs again on
        // every resume.
        lazyLoadData()
    }
}
