/*
 * Attach/detach contract whose in-variance lets general presenters serve narrower view types.
 */
package com.galdero.tryq.mvp.base

interface IPresenter<in T : IBaseView> {
    fun attachView(view: T)
    fun detachView()
}
