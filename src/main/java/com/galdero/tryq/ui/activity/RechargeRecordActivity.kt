/*
 * Shows the user's recharge records in a list that pages through the server with pull-to-refresh
 * and load-more. Both gestures go through loadData, which asks for 20 records of page mPage, puts
 * them into mList (the list the adapter draws from), redraws the adapter and then moves mPage
 * forward. A refresh first sets mPage back to 1, so its successful response clears mList before
 * adding rows, while load-more keeps adding to the end. The first load comes from initData calling
 * srl.autoRefresh().
 */
package com.galdero.tryq.ui.activity

import android.os.Bundle
import android.view.Gravity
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
import com.galdero.tryq.model.RechargeRecordModel
import com.galdero.tryq.other.toast
import kotlinx.android.synthetic.main.simple_refresh_rv.*

import java.util.ArrayList
import java.util.HashMap

class RechargeRecordActivity : BaseTitleActivity() {

    private lateinit var mAdapter: BaseQuickAdapter<RechargeRecordModel, BaseViewHolder>
    /**
     * The next page to request. It goes up only after a response with isSuccess, so after a
     * network failure or an unsuccessful result the next load-more asks for the same page again.
     */
    var mPage = 1
    /**
     * The adapter is built on this list, so loadData changes it in place and then calls
     * notifyDataSetChanged.
     */
    private val mList = ArrayList<RechargeRecordModel>()
    override fun getContentId(): Int = R.layout.simple_refresh_rv

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to page 1 makes the next successful response clear the old rows and
                // turn load-more back on.
                mPage = 1
                loadData()
            }
        })
    }

    private fun initAdapter() {
        mAdapter =
            object : BaseQuickAdapter<RechargeRecordModel, BaseViewHolder>(
                R.layout.item_recharge_record,
                mList
            ) {
                override fun convert(helper: BaseViewHolder, data: RechargeRecordModel) {
                    val tvTitle = helper.getView<TextView>(R.id.tv_recharge_title)
                    // The channel code picks the leading icon below, and the title is built from
                    // the display name and amount, e.g. showName "微信" and amount 30 give "微信 充值
                    // 30元".
                    val code = data.rechargeTypeCode.code
                    tvTitle.text =
                        data.rechargeTypeCode.showName + " 充值 " + data.amount + "元"
                    // Leading icon depends on the recharge channel
                    when (code) {
                        "recharge_type_weChat" -> {
                            UiHelper.setTvDrawable(tvTitle, R.mipmap.ic_record_wechat, Gravity.START)
                        }
                        "recharge_type_alipay" -> {
                            UiHelper.setTvDrawable(tvTitle, R.mipmap.ic_record_alipay, Gravity.START)
                        }
                        "recharge_type_ios" -> {
                            UiHelper.setTvDrawable(tvTitle, R.mipmap.ic_record_ios, Gravity.START)
                        }
                        else -> {
                            // Any other channel code passes 0 so that every branch sets the
                            // drawable for this row.
                            UiHelper.setTvDrawable(tvTitle, 0, Gravity.START)
                        }
                    }
                    helper.setText(R.id.tv_recharge_time, data.finishTime)
                    helper.setText(R.id.tv_recharge_currency, "+" + data.currency)
                }
            }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as RechargeRecordModel
        }
        rv.adapter = mAdapter
    }

    override fun initData() {
        srl.autoRefresh()
    }

    private fun loadData() {
        // Turns load-more back on before the first-page request, so a list that had reached its
        // end can page again after a refresh.
        if (mPage == 1)
            srl.setNoMoreData(false)
        val param = HashMap<String, Any>()
        param["income"] = false
        // The page number and page size are sent as strings, and income is fixed to false.
        param["current"] = mPage.toString()
        param["size"] = "20"
        NetClient.api.getRechargeList(param)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object :
                NetResponse<RestResult<BasePageModel<RechargeRecordModel>>>() {

                override fun success(data: RestResult<BasePageModel<RechargeRecordModel>>) {
                    if (data.isSuccess) {
                        // The list is cleared only on a successful page-1 response, so a failed
                        // refresh leaves the old rows on screen.
                        if (mPage == 1) {
                            srl.setNoMoreData(false)
                            mList.clear()
                        }

                        // An empty later page marks the end of the data, while an empty first page
                        // shows the no-records empty view. mPage is still increased in both cases,
                        // e.g. an empty page 3 sets no-more-data and leaves mPage at 4.
                        if (data.data?.records.isNullOrEmpty()) {
                            if (mPage != 1)
                                srl.setNoMoreData(true)
                            else
                                UiHelper.setEmptyView(
                                    this@RechargeRecordActivity,
                                    mAdapter,
                                    getString(R.string.no_recharge_record)
                                )
                        } else {
                            // records is known here to be non-empty, so data.data is non-null.
                            mList.addAll(data.data!!.records)
                        }
                        mAdapter.notifyDataSetChanged()
                        mPage++
                    } else {
                        // When isSuccess is false the server message is shown, and mPage and the
                        // list are left unchanged.
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

                override fun end() {
                    // Stops both indicators, because this request may have started from either a
                    // refresh or a load-more.
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }
}
