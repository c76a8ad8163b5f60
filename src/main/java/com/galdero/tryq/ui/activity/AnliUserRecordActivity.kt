/*
 * Shows a paged list of friends' recharge records, each row showing a nickname and a time.
 * Pull-to-refresh and load-more both call loadData, which requests one page of 20 records and
 * fills mList, the list the adapter displays. mPage is shared by the gestures and the response
 * handler: refresh resets it to 1, and each successful response adds one, so the next load-more
 * asks for the following page. initData starts the first load with an automatic refresh, so
 * initView must have set the adapter and listener first.
 */
package com.galdero.tryq.ui.activity

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.AnliUserModel
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.other.toast
import kotlinx.android.synthetic.main.simple_refresh_rv.*

/**
 * 好友充值记录
 */

class AnliUserRecordActivity: BaseTitleActivity() {

    // Backing list given to the adapter; loadData clears it or appends to it and then calls
    // notifyDataSetChanged so the rows follow its contents.
    private val mList = mutableListOf<AnliUserModel>()
    private lateinit var mAdapter:BaseQuickAdapter<AnliUserModel, BaseViewHolder>
    // Page number sent as current in the next request; for example, after page 1 succeeds it
    // becomes 2, so the next load-more requests page 2.
    var mPage: Int = 1

    override fun getContentId(): Int {
        return R.layout.simple_refresh_rv
    }

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Restarting at page 1 makes the response clear the list instead of appending to
                // it.
                mPage = 1
                loadData()
            }
        })
    }

    private fun initAdapter() {
        mAdapter = object : BaseQuickAdapter<AnliUserModel, BaseViewHolder>(R.layout.item_anli_recharge_user_record, mList) {
            override fun convert(holder: BaseViewHolder, item: AnliUserModel) {
                holder.setText(R.id.tv_recharge_user_name, "用户:${item.nickName}")
                holder.setText(R.id.tv_recharge_time, item.createTime)
            }
        }

        mAdapter.setOnItemClickListener { adapter, _, position ->
            val anliUserModel = adapter.getItem(position) as AnliUserModel
        }

        rv.adapter = mAdapter
    }

    override fun initData() {
        srl.autoRefresh()
    }

    private fun loadData() {

        // A fresh start re-enables load-more, which an earlier empty page may have marked as
        // having no more data.
        if (mPage == 1) {
            srl.setNoMoreData(false)
        }

        val params = hashMapOf<String, Any>().apply {
            put("current", "$mPage")
            put("size", "20")
        }

        NetClient.api
            .getAnliUserList(params)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<BasePageModel<AnliUserModel>>>() {
                override fun success(data: RestResult<BasePageModel<AnliUserModel>>) {
                    if (data.isSuccess) {
                        if (mPage == 1) {
                            srl.setNoMoreData(false)
                            mList.clear()
                        }
                        // An empty page after the first means the end was reached, so load-more is
                        // turned off; an empty first page means there are no records at all, so
                        // the empty view is shown instead.
                        if (data.data?.records.isNullOrEmpty()) {
                            if (mPage != 1) {
                                srl.setNoMoreData(true)
                            } else {
                                UiHelper.setEmptyView(this@AnliUserRecordActivity, mAdapter, "还没有好友进行充值")
                            }
                        } else {
                            mList.addAll(data.data!!.records)
                        }
                        mAdapter.notifyDataSetChanged()
                        mPage++
                    } else toast(data.message)
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                override fun end() {
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }
}
