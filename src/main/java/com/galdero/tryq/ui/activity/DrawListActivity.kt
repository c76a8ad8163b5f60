/*
 * Shows the user's withdrawal records in a paged pull-to-refresh list. The refresh layout's
 * listener drives loading: a refresh resets mPage to 1 and a load-more keeps it, and both call
 * loadData. loadData requests 20 records for mPage. On success it replaces or appends to mList,
 * which the adapter renders by reference, and then advances mPage.
 */
package com.galdero.tryq.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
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
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.model.DrawcashRecordModel
import com.galdero.tryq.other.judgeNull
import com.galdero.tryq.other.toast
import kotlinx.android.synthetic.main.simple_refresh_rv.*

/**
 * 提现记录列表
 */
class DrawListActivity : BaseTitleActivity() {

    // The adapter holds this same list, so every change made in loadData must be followed by
    // notifyDataSetChanged.
    private val mList = arrayListOf<DrawcashRecordModel>()
    private lateinit var mAdapter: BaseQuickAdapter<DrawcashRecordModel, BaseViewHolder>
    // Next page to request. For example, after a refresh loads page 1 it becomes 2, so the next
    // load-more sends current=2.
    var mPage = 1

    override fun getContentId(): Int = R.layout.simple_refresh_rv

    override fun initData() {
        // Fires the refresh listener set in initView, which loads the first page.
        srl.autoRefresh()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Uses mPage exactly as the last successful load left it.
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Page 1 makes the success handler clear mList instead of appending to it.
                mPage = 1
                loadData()
            }
        })
    }

    private fun initAdapter() {

        mAdapter = object : BaseQuickAdapter<DrawcashRecordModel, BaseViewHolder>(
            R.layout.item_draw_record,
            mList
        ) {
            override fun convert(helper: BaseViewHolder, data: DrawcashRecordModel) {
                helper.setText(R.id.tv_draw_currency_num, "${data.currency}")
                helper.setText(R.id.tv_draw_money_num, "${data.amount}")
                helper.setText(R.id.tv_draw_apply_time, data.createTime)
                helper.setText(R.id.tv_draw_remark, judgeNull(data.remarks, "--"))

                val tvState = helper.getView<TextView>(R.id.tv_draw_status)
                tvState.text = data.state

                // State text is matched exactly. Only the paid state shows a handle time; every
                // other state shows "--".
                when (data.state) {
                    "已打款" -> {
                        tvState.setTextColor(Color.parseColor("#FF35B12F"))
                        helper.setText(R.id.tv_draw_pay_time, data.handleTime)
                    }
                    "申请中" -> {
                        tvState.setTextColor(Color.parseColor("#FF638CF5"))
                        helper.setText(R.id.tv_draw_pay_time, "--")
                    }
                    "已拒绝" -> {
                        tvState.setTextColor(Color.parseColor("#FF999999"))
                        helper.setText(R.id.tv_draw_pay_time, "--")
                    }
                    else -> {
                        tvState.setTextColor(Color.parseColor("#FF999999"))
                        helper.setText(R.id.tv_draw_pay_time, "--")
                    }
                }
            }
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as DrawcashRecordModel
        }

        rv.adapter = mAdapter
    }

    private fun loadData() {
        // Turns load-more back on before a fresh first page, in case an earlier empty page had
        // marked the list finished.
        if (mPage == 1) srl.setNoMoreData(false)
        // Both paging values are sent as strings; the page size is fixed at 20.
        val map: MutableMap<String, Any> = hashMapOf(
            Pair("current", "${mPage}"),
            Pair("size", "20")
        )
        NetClient.api.getDrawcashRecordList(map)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(
                object : NetResponse<RestResult<BasePageModel<DrawcashRecordModel>>>() {
                    override fun success(data: RestResult<BasePageModel<DrawcashRecordModel>>) {
                        if (data.isSuccess()) {
                            // Clearing only for page 1 lets a refresh replace the list while later
                            // pages append.
                            if (mPage == 1) {
                                srl.setNoMoreData(false)
                                mList.clear()
                            }

                            // Missing or empty records mean the end of data when paging, but mean
                            // the empty-state view on the first page.
                            if (data.data?.records.isNullOrEmpty()) {
                                if (mPage != 1) srl.setNoMoreData(true)
                                else
                                    UiHelper.setEmptyView(this@DrawListActivity, mAdapter, "暂无提现记录")
                            } else {
                                // This branch runs only when records is neither null nor empty, so
                                // data.data is non-null here.
                                mList.addAll(data.data!!.records)
                            }
                            mAdapter.notifyDataSetChanged()
                            // Advanced even when the page was empty; an unsuccessful or failed
                            // response leaves mPage as is, so the same page is asked for again.
                            mPage++
                        } else {
                            toast(data.message)
                        }
                    }

                    override fun failure(statusCode: Int, errorModel: ErrorModel) {
                        toast(errorModel.message)
                    }

                    override fun end() {
                        // One handler serves both refresh and load-more, so both indicators are
                        // finished.
                        srl.finishRefresh()
                        srl.finishLoadMore()
                    }
                }
            )
    }
}
