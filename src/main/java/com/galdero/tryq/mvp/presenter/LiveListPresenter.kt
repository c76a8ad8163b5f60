/*
 * Loads pages of anchors into a two-column grid under a refresh layout. initAdapterAndRv must run
 * first: it wires refresh and load-more, creates the adapter over the shared mList and sets it on
 * the RecyclerView. Refresh resets the view's page to 1 before requesting, while load-more
 * requests the current page. Each successful response goes through onSuccess, which clears,
 * replaces or appends to mList, advances the page and notifies the adapter.
 */
package com.galdero.tryq.mvp.presenter

import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.adapter.AnchorAdapter
import com.galdero.tryq.base.App
import com.galdero.tryq.helper.LocationHelper
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.AnchorDetailModel
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.mvp.base.BasePresenter
import com.galdero.tryq.mvp.contract.LiveListContact
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.toast

class LiveListPresenter : BasePresenter<LiveListContact.LiveListView>(),
    LiveListContact.LiveListPresenter {
    override fun getLiveList() {
        val field = view.getField()
        NetClient.api.getRecommendAnchor(field)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(view.rxActivity)
            .subscribe(object : NetResponse<RestResult<BasePageModel<AnchorDetailModel>>>() {
                override fun success(data: RestResult<BasePageModel<AnchorDetailModel>>) {
                    // Success goes to onSuccess, a not-logged-in code shows the not_login text as
                    // the list's empty view, and any other code toasts the server message.
                    if (data.isSuccess) {
                        onSuccess(data)
                    } else if (data.code == RestResult.CODE_NOT_LOGIN) {
                        UiHelper.setEmptyView(
                            view.rxActivity,
                            mAdapter,
                            view.rxActivity.getString(R.string.not_login)
                        )
                    } else {
                        toast(data.message)
                    }
                }

                // Only a toast is shown; mList and the page stay unchanged, so the next load-more
                // asks for the same page again.
                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

                // Both indicators are stopped because one request serves refresh and load-more
                // alike and this callback does not know which started it.
                override fun end() {
                    view.getSrl().finishRefresh()
                    view.getSrl().finishLoadMore()
                }
            })
    }

    private fun onSuccess(data: RestResult<BasePageModel<AnchorDetailModel>>) {
        val records: MutableList<AnchorDetailModel>? = data.data?.records
        val srl = view.getSrl()
        val page = view.getPage()
        // Page 1 means a fresh load: re-enable load-more and drop old rows before anything is
        // added.
        if (page == 1) {
            srl.setNoMoreData(false)
            mList.clear()
        }
        // An empty later page marks the end of data; an empty first page shows a placeholder
        // because mList was just cleared.
        if (records.isNullOrEmpty()) {
            if (page != 1) {
                srl.setNoMoreData(true)
            } else {
                UiHelper.setEmptyView(view.rxActivity, mAdapter, "暂无用户")
            }
        } else {
            // Recommend mode replaces rather than appends: page 2 with 10 records leaves mList at
            // 10 shuffled rows, not 20.
            if (view.isRecommend()) {
                records.shuffle()
                mList.clear()
            }
            mList.addAll(records)
            view.setHasLoaded(true)
        }
        // The page advances even on an empty response, so an empty page 3 still sets it to 4 while
        // load-more is disabled.
        view.setPage(view.getPage() + 1)
        mAdapter.notifyDataSetChanged()
    }

    override fun initAdapterAndRv() {
        view.getSrl().setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Type 1 needs a location: with none cached, locate first and refresh only if
                // locating succeeds; otherwise refresh at once.
                if (view.getField()["type"] == 1) {
                    if (App.mLocation == null) {
                        // On refusal the spinner is stopped and the tip shown only when the
                        // callback's flag is true.
                        LocationHelper.locate(view.rxActivity, null, refuse = { started ->
                            if (started) {
                                setLocationErrorTip()
                                view.getSrl().finishRefresh()
                            }
                        }, complete = { success ->
                            if (success) {
                                refresh()
                            } else {
                                view.getSrl().finishRefresh()
                                setLocationErrorTip()
                            }
                        })
                    } else {
                        refresh()
                    }

                } else {
                    refresh()
                }
            }

            // Requests the page onSuccess already advanced past the last loaded one.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getLiveList()
            }

        })
        with(view.getRv()) {
            layoutManager = GridLayoutManager(view.rxActivity, 2)
            // The adapter wraps mList itself, so onSuccess edits the list in place and then
            // notifies.
            mAdapter = AnchorAdapter(mList)
            //点击事件
            mAdapter.setOnItemClickListener { adapter, _, position ->
                val model = adapter.getItem(position) as AnchorDetailModel
                ActivityBuilder.startUserDetailActivity(
                    view.rxActivity,anchorId = model.id.toString()
                )
            }
            // Inside with, adapter resolves to the RecyclerView's property, not this presenter's
            // read-only adapter.
            adapter = mAdapter
        }


    }

    /**
     * Shared backing rows for the adapter; cleared and refilled, never reassigned.
     */
    private val mList = ArrayList<AnchorDetailModel>()
    /**
     * Set only by initAdapterAndRv; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: AnchorAdapter
    override val adapter: AnchorAdapter
        get() = mAdapter

    fun setLocationErrorTip() {
        UiHelper.setEmptyView(
            view.rxActivity,
            mAdapter,
            view.rxActivity.getString(R.string.location_refuse)
        )
    }

    /**
     * 从第一页重新加载列表
     */
    fun refresh() {
        // The page must be 1 before the request so onSuccess treats the result as a fresh load.
        view.setPage(1)
        getLiveList()
        // Runs right after the request starts, not after it completes.
        view.loadOtherData()
    }

}
