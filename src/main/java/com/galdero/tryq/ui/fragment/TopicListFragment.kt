/*
 * Shows a paged, pull-to-refresh list of topics and opens a topic's detail screen when a row is
 * tapped. The first lazy load calls autoRefresh, whose refresh callback sets mPage to 1 and calls
 * loadData. Load-more calls loadData with the current mPage. Each successful response either
 * replaces or extends mList, which the adapter displays, and then advances mPage.
 */
package com.galdero.tryq.ui.fragment

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.adapter.TopicAdapter
import com.galdero.tryq.base.BaseLazyFragmentX
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.model.TopicListModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.toast
import kotlinx.android.synthetic.main.simple_refresh_rv.*

class TopicListFragment : BaseLazyFragmentX() {

    companion object {
        @JvmStatic
        fun newInstance() = TopicListFragment().apply { arguments = Bundle() }
    }

    // Created in initAdapter, which initView runs first, so the listener and loadData can rely on
    // it being set.
    private lateinit var mAdapter: BaseQuickAdapter<TopicListModel, BaseViewHolder>
    // The adapter is built on this same list, so loadData changes it in place and then calls
    // notifyDataSetChanged.
    private val mList = ArrayList<TopicListModel>()

    override fun getFragmentLayoutID(): Int {
        return R.layout.simple_refresh_rv
    }

    override fun initView() {
        initAdapter()
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to page 1 makes the next successful response clear mList instead of
                // appending to it.
                mPage = 1
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData()
            }
        })
    }

    private fun initAdapter() {
        mAdapter = TopicAdapter(mList, true)
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val topicListModel = adapter.getItem(position) as TopicListModel
            // context!! throws if the fragment is detached when the row is tapped.
            ActivityBuilder.startTopicDetailActivity(context!!, topicListModel.topicName)
        }
        rv.adapter = mAdapter
    }

    override fun initData() {

    }

    override fun lazyLoadData() {
        // Shows the refresh animation and fires onRefresh, so the first load takes the same page-1
        // path as a manual pull.
        srl.autoRefresh()
    }

    private fun loadData() {
        if (mPage == 1) {
            // Turns load-more back on before a fresh load, in case an earlier empty page turned it
            // off.
            srl.setNoMoreData(false)
        }
        val map = HashMap<String, Any>().apply {
            this["current"] = mPage.toString()
            // Both values are sent as strings; the page size of 20 is fixed.
            this["size"] = "20"
        }

        NetClient.api.getTopicList(map)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<BasePageModel<TopicListModel>>>() {
                override fun success(data: RestResult<BasePageModel<TopicListModel>>) {
                    if (data.isSuccess) {
                        if (mPage == 1) {
                            srl.setNoMoreData(false)
                            mList.clear()
                        }
                        val records = data.data?.records
                        // An empty or missing records list ends paging on later pages, but on page
                        // 1 it means there are no topics at all, so the empty view is shown
                        // instead.
                        if (records.isNullOrEmpty()) { //显示加载完毕
                            if (mPage != 1) {
                                srl.setNoMoreData(true)
                            } else {
                                UiHelper.setEmptyView(context!!, mAdapter, "暂无话题")
                            }
                        } else {
                            mList.addAll(records)
                            mHasLoaded = true
                        }
                        mAdapter.notifyDataSetChanged()
                        // Runs after every successful response, even an empty one. For example,
                        // after pages 1 and 2 load, mPage is 3. A failure or a non-success result
                        // leaves mPage unchanged, so the next load-more asks for the same page
                        // again.
                        mPage++
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

                // Runs after both success and failure, so whichever refresh or load-more spinner
                // is active always stops.
                override fun end() {
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }

}
