/*
 * Shows a paged list of recharge records with pull-to-refresh and load-more. Shared state is mPage
 * (the next page to fetch) and mList (the rows backing the adapter). initData calls autoRefresh,
 * and refreshing resets mPage to 1 before loadData runs. Each successful response either replaces
 * or extends mList, then advances mPage. The end callback closes whichever spinner is running.
 */
package com.galdero.tryq.ui.activity

import android.os.Bundle
import android.view.Gravity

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
import com.galdero.tryq.model.AnliRechargeModel
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.other.toast

import android.widget.TextView

import kotlinx.android.synthetic.main.simple_refresh_rv.*

/**
 * 安理充值记录
 */
class AnliRechargeRecordActivity : BaseTitleActivity() {
    override fun getContentId(): Int {
        return R.layout.simple_refresh_rv
    }

    // Only a value above 0 is sent as userId in loadData. A missing extra or any value of 0 or
    // less leaves the parameter out of the request.
    val mUserId: Int by lazy { intent.getIntExtra("user_id", 0) } //需要查询的用户id 主播的id ，0查自己的
    private val mList: MutableList<AnliRechargeModel> = mutableListOf()
    private lateinit var mAdapter: BaseQuickAdapter<AnliRechargeModel, BaseViewHolder>
    // mPage is reset to 1 on refresh and increased after every successful response, empty pages
    // included.
    var mPage = 1

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 first makes loadData clear the no-more-data flag, and makes the
                // success handler replace the list instead of appending to it.
                mPage = 1
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more reuses the current mPage, which already points one past the last page
                // loaded.
                loadData()
            }

        })

    }

    private fun initAdapter() {
        mAdapter = object :
            BaseQuickAdapter<AnliRechargeModel, BaseViewHolder>(R.layout.item_anli_recharge_record, mList) {
            override fun convert(holder: BaseViewHolder, item: AnliRechargeModel) {
                val tv_recharge_title = holder.getView<TextView>(R.id.tv_recharge_title)
                val code = item.rechargeTypeCode.code
                // For example, showName "X" with amount 50 produces "X 充值 50元".
                tv_recharge_title.text =
                    item.rechargeTypeCode.showName + " 充值 ${item.amount}" + "元"
                holder.setText(R.id.tv_recharge_user_name, "用户:" + item.nickName)
                when (code) {
                    "recharge_type_weChat" -> {
                        UiHelper.setTvDrawable(
                            tv_recharge_title,
                            R.mipmap.ic_record_wechat,
                            Gravity.START
                        )
                    }
                    "recharge_type_ios" -> {
                        UiHelper.setTvDrawable(
                            tv_recharge_title,
                            R.mipmap.ic_record_ios,
                            Gravity.START
                        )
                    }
                    "recharge_type_alipay" -> {
                        UiHelper.setTvDrawable(tv_recharge_title, R.mipmap.ic_record_alipay, Gravity.START)
                    }
                    else -> {
                        // Codes other than the three listed pass 0 as the drawable resource.
                        UiHelper.setTvDrawable(tv_recharge_title, 0, Gravity.START)
                    }
                }
                holder.setText(R.id.tv_recharge_time, item.finishTime)
                holder.setText(
                    R.id.tv_recharge_currency, "+" + item.currency
                )
            }
        }
        rv.adapter = mAdapter
    }

    override fun initData() {
        // autoRefresh fires onRefresh, so the first load goes through the same path as a manual
        // pull.
        srl.autoRefresh()
    }

    private fun loadData() {
        // This is cleared before the request so that load-more works again after an earlier page
        // ran out.
        if (mPage == 1) {
            srl.setNoMoreData(false)
        }
        val map = HashMap<String, Any>()
        // Page and size go as strings, while userId is put as an Int.
        map["current"] = mPage.toString()
        map["size"] = "20"
        if (mUserId > 0) {
            map["userId"] = mUserId
        }
        // bindToLifecycle ties the subscription to this activity's lifecycle, so responses are not
        // delivered after it is destroyed.
        NetClient.api.getAnliRechargeList(map)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<BasePageModel<AnliRechargeModel>>>() {

                override fun success(data: RestResult<BasePageModel<AnliRechargeModel>>) {
                    if (data.isSuccess) {
                        // The list is cleared only once page 1 arrives, so old rows stay visible
                        // while a refresh is in progress.
                        if (mPage == 1) {
                            srl.setNoMoreData(false)
                            mList.clear()
                        }
                        // An empty first page shows the empty view, while an empty later page
                        // marks the end of the data.
                        if (data.data?.records.isNullOrEmpty()) {
                            if (mPage != 1) srl.setNoMoreData(true) else UiHelper.setEmptyView(
                                this@AnliRechargeRecordActivity,
                                mAdapter,
                                "还没有好友进行充值"
                            )
                        } else {
                            mList.addAll(data.data!!.records)
                        }
                        mAdapter.notifyDataSetChanged()
                        // For example, after pages 1 and 2 load, mPage is 3. An empty page still
                        // advances it.
                        mPage++
                    } else
                        toast(data.message)
                }

                // A failure leaves mPage unchanged, so the next load-more asks for the same page
                // again.
                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

                override fun end() {
                    // Both spinners are closed because one loadData serves both refresh and
                    // load-more.
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })


    }


}
