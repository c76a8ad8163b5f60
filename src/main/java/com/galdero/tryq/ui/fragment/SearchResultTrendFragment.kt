/*
 * Shows paged search results of trends for a keyword in a pull-to-refresh list. Refresh,
 * load-more, setKeyword with reload, and the lazy first display all go through loadData. loadData
 * requests the page held in mPage and appends the records to mTrendList, which the adapter shares
 * by reference. The refresh and reload paths reset mPage to 1 first, so the list is cleared when
 * the response arrives, and each successful response advances mPage. initView registers with
 * EventBus and onDestroy unregisters, so like events sent from elsewhere can update listed items
 * in place.
 */
package com.galdero.tryq.ui.fragment

import android.annotation.SuppressLint
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.adapter.TrendAdapter
import com.galdero.tryq.base.BaseLazyFragmentX
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.SearchModel
import com.galdero.tryq.model.TrendModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.toast
import kotlinx.android.synthetic.main.simple_refresh_rv.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SearchResultTrendFragment : BaseLazyFragmentX() {
    private var mTrendAdapter: TrendAdapter? = null
    private var mKeyword = ""
    /**
     * Backing list passed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private val mTrendList = ArrayList<TrendModel>()

    override fun initView() {
        // Needed so onEvent receives like updates; it is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this)
        initTrendAdapter()
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more reuses mPage, which the last successful response already advanced to
                // the next page.
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                loadData()
            }
        })
    }

    override fun initData() {
    }

    /**
     * Only stores the keyword when reload is false; the new keyword is used by the next refresh or
     * load-more.
     */
    fun setKeyword(keyword: String, reload: Boolean = false) {
        mKeyword = keyword
        if (reload) {
            mPage = 1
            loadData()
        }
    }

    override fun lazyLoadData() {
        // autoRefresh fires the onRefresh listener above, so the first visible load starts from
        // page 1.
        srl.autoRefresh()
    }

    @SuppressLint("CheckResult")
    fun loadData() {
        val map = HashMap<String, Any>()
        map["keyword"] = mKeyword
        map["code"] = "dynamic"
        // The page sent is mPage, and pages are requested 20 items at a time.
        map["current"] = mPage
        map["size"] = 20
        NetClient.api.search(map)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<SearchModel>>() {
                override fun success(data: RestResult<SearchModel>) {
                    if (data.isSuccess) {
                        // A page-1 response replaces the old results and re-enables load-more
                        // before any records are added.
                        if (mPage == 1) {
                            srl.setNoMoreData(false)
                            mTrendList.clear()
                        }
                        // An empty page after the first marks the end of the data; an empty first
                        // page shows the empty view instead.
                        if (data.data?.dynamicListVos?.records.isNullOrEmpty()) {
                            if (mPage != 1) {
                                srl.setNoMoreData(true)
                            } else {
                                UiHelper.setEmptyView(context!!, mTrendAdapter!!, "妹有动态~")
                            }
                        } else {
                            mTrendList.addAll(data.data!!.dynamicListVos.records)
                        }
                        mTrendAdapter?.notifyDataSetChanged()
                        // Advances even on an empty page; for example, an empty page 3 leaves
                        // mPage at 4 with load-more disabled.
                        mPage = mPage + 1
                    } else {
                        toast(data.message)
                    }
                    // Set after any response that reaches success, even when isSuccess is false;
                    // reload checks it.
                    mHasLoaded = true
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

                override fun end() {
                    // Stops both indicators, because the same request serves refresh and
                    // load-more.
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }

            })
    }

    private fun initTrendAdapter() {
        mTrendAdapter = TrendAdapter(mTrendList)
        mTrendAdapter!!.setOnItemClickListener { adapter, _, position ->
            val model = adapter.getItem(position) as TrendModel
            ActivityBuilder.startTrendDetailActivity(requireContext(), model.id.toString())
        }
        rv.adapter = mTrendAdapter
    }

    fun reload() {
        // Does nothing until a response has come back, so an early call cannot start a load before
        // the lazy first load.
        if (mHasLoaded) {
            srl.autoRefresh()
        }
    }

    // Keeps like state of listed trends in sync with likes changed elsewhere
    @Subscribe
    fun onEvent(event: MessageEvent) {
        if (event.type == "like_trend") {
            for (model in mTrendList) {
                // Each item whose id equals event.data is updated, with a notify per match; for
                // example, likeNum 5 with status true becomes 6 and praise becomes true.
                if (event.data == model.id) {
                    if (event.status) {
                        model.likeNum = model.likeNum + 1
                        model.praise = true
                    } else {
                        model.likeNum = model.likeNum - 1
                        model.praise = false
                    }
                    mTrendAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getFragmentLayoutID() = R.layout.simple_refresh_rv
}
