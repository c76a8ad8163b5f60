package com.galdero.tryq.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.KeyboardUtils
import com.trello.rxlifecycle3.components.support.RxFragment

/**
 * Base of the app's fragments: inflates getFragmentLayoutID(), then runs initView and initData once
 * the view exists (the same order as BaseTitleActivity). Being an RxFragment, it can be passed to
 * bindToLifecycle(this).
 */
abstract class BaseFragmentX : RxFragment() {
    //布局id
    abstract fun getFragmentLayoutID(): Int

    //布局中各种view的初始化
    abstract fun initView()

    //具体数据
    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getFragmentLayoutID(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * Hides the soft keyboard of the host activity; callers use it in onStop and onDestroy, when the
     * fragment's own view may already be gone.
     */
    fun hideKeyboard() {
        activity?.let { KeyboardUtils.hideSoftInput(it) }
    }
}
