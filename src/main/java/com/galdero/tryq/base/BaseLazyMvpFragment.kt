package com.galdero.tryq.base

import android.os.Bundle
import com.galdero.tryq.mvp.base.IBaseView
import com.galdero.tryq.mvp.base.IPresenter
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * Lazy-loading fragment that is the view of an MVP presenter. The presenter comes from
 * initPresenter() in onCreate, so initView can already use it, and it lives as long as the fragment
 * (a recreated view is bound to the same presenter and its data).
 */
abstract class BaseLazyMvpFragment<P : IPresenter<*>> : BaseLazyFragmentX(), IBaseView {

    lateinit var presenter: P

    abstract fun initPresenter(): P

    override val rxActivity: RxAppCompatActivity
        get() = requireActivity() as RxAppCompatActivity

    override fun <T> bindToLife(): LifecycleTransformer<T> = bindToLifecycle()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = initPresenter()
        // The presenter's view type is the subclass's contract view, which this fragment implements.
        (presenter as IPresenter<IBaseView>).attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
