/*
 * Views expose their lifecycle-aware activity and a transformer binding Rx streams to it.
 */
package com.galdero.tryq.mvp.base

import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

interface IBaseView {

    val rxActivity: RxAppCompatActivity

    fun <T> bindToLife(): LifecycleTransformer<T>

}
