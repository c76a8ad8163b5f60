package com.galdero.tryq.mvp.base

/**
 * Holds the attached view. view may be read only between attachView and detachView.
 */
abstract class BasePresenter<V : IBaseView> : IPresenter<V> {

    private var mView: V? = null

    val view: V
        get() = mView!!

    override fun attachView(view: V) {
        mView = view
    }

    override fun detachView() {
        mView = null
    }
}
