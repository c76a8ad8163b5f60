/*
 * Presenter contract: attach a view of type T, later detach it.
 */
package com.galdero.tryq.mvp.base

interface IBasePresenter<in T : IBaseView> {
    fun attachView(view: T)
    fun detachView()
}
