/*
 * Shows a paged list of blocked users with pull-to-refresh and load-more, and each row has a
 * button that unblocks that user. `mPage` is shared state: a refresh sets it to 1, and each
 * successful response advances it, so the next load-more asks for the following page. `mList`
 * backs the adapter and is cleared when a page-1 response arrives. The auto-refresh in `initData`
 * fires the listener set in `initView`, and that listener uses the adapter built there.
 */
package com.galdero.tryq.ui.activity

import android.os.Bundle
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.model.BlackUserModel
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.toast
import kotlinx.android.synthetic.main.simple_refresh_rv.*

class BlackListActivity : BaseTitleActivity() {
    // Assigned in `initAdapter`, so reading it earlier throws.
    lateinit var mAdapter: BaseQuickAdapter<BlackUserModel, BaseViewHolder>
    val mList: ArrayList<BlackUserModel> = arrayListOf()
    // The next page to request, counted from 1; after two successful loads it is 3.
    var mPage = 1

    override fun getContentId(): Int = R.layout.simple_refresh_rv

    override fun initData() {
        // Triggers `onRefresh`, which resets the page and loads page 1.
        srl.autoRefresh()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Does not touch `mPage`, because the previous success has already advanced it.
                loadData()
            }
        })
    }

    private fun initAdapter() {
        // The adapter is built over `mList`, so changes to the list followed by a notify appear on
        // screen.
        mAdapter = object : BaseQuickAdapter<BlackUserModel, BaseViewHolder>(R.layout.item_black_user, mList) {
            override fun convert(helper: BaseViewHolder, data: BlackUserModel) {
                helper.getView<ImageView>(R.id.iv_avatar).loadAvatar(data.avatar)
                helper.setText(R.id.tv_name, data.nickName)
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as BlackUserModel
        }
        // The remove button's id must be registered, or the child-click listener never receives
        // its taps.
        mAdapter.addChildClickViewIds(R.id.tv_remove)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as BlackUserModel
            when (view.id) {
                R.id.tv_remove -> {
                    // Unblock the user and drop them from the list on success
                    UserHelper.blackUser(model.userId.toString(), false) {
                        if (it) {
                            // The row is found again by `indexOf` when the callback runs, not by
                            // the tapped position, because the list may change while the request
                            // is in flight.
                            mAdapter.remove(mList.indexOf(model))
                            if (mList.size <= 0) {
                                setEmptyView()
                            }
                        }
                    }
                }
            }
        }
        rv.adapter = mAdapter
    }

    private fun loadData() {
        if (mPage == 1) {
            // Clears the end-of-data flag before page 1 is requested, so load-more works again
            // after an earlier load reached the end.
            srl.setNoMoreData(false)
        }
        val map = hashMapOf<String, Any>()
        // Paging is sent as strings: the current page number and a page size of 20.
        map["current"] = mPage.toString()
        map["size"] = "20"
        NetClient.api.getBlackList(map)
            .compose(NetworkScheduler.compose()).bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<BasePageModel<BlackUserModel>>>() {
                public override fun success(data: RestResult<BasePageModel<BlackUserModel>>) {
                    if (data.isSuccess) {
                        // Clearing on a page-1 response makes a refresh replace the rows instead
                        // of appending them.
                        if (mPage == 1) {
                            srl.setNoMoreData(false)
                            mList.clear()
                        }
                        // An empty page after the first means the end has been reached; an empty
                        // first page shows the empty view instead.
                        if (data.data?.records.isNullOrEmpty()) {
                            if (mPage != 1) {
                                srl.setNoMoreData(true)
                            }else{
                                setEmptyView()
                            }
                        } else {
                            mList.addAll(data.data!!.records)
                        }
                        mAdapter.notifyDataSetChanged()
                        // Advances after every successful response, including empty ones.
                        mPage++
                    } else {
                        // On a non-success result only a message is shown, `mPage` stays the same,
                        // and the next load asks for that page again.
                        toast(data.message)
                    }
                }

                public override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

                public override fun end() {
                    // Both loaders are stopped, since `end` does not know whether a refresh or a
                    // load-more started the request.
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }
    // Shows a fixed empty-state message on this adapter; it is used when the first page is empty
    // or the last row has been removed.
    fun setEmptyView(){
        UiHelper.setEmptyView(this@BlackListActivity,mAdapter,"暂无拉黑用户")
    }
}
