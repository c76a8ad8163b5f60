/*
 * Lists spending bills page by page in a pull-to-refresh list, formatting each bill's description
 * according to its typeCode. Refresh and lazy first display reset mPage to 1, and load-more
 * continues from mPage. Every path calls loadData, which fetches a page of non-income bills and
 * appends the records to mList, the list the adapter renders by reference. Each successful
 * response advances mPage; an empty page ends load-more, or shows an empty view when it is the
 * first page.
 */
package com.galdero.tryq.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseLazyFragmentX
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.model.BillModel
import com.galdero.tryq.other.toast
import com.galdero.tryq.utils.DateUtil
import kotlinx.android.synthetic.main.simple_refresh_rv.*

class SpendListFragment : BaseLazyFragmentX() {
    companion object {
        @JvmStatic
        fun newInstance(): SpendListFragment {
            // The arguments bundle is empty; the fragment needs no parameters.
            val args = Bundle()
            val fragment = SpendListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mAdapter: BaseQuickAdapter<BillModel, BaseViewHolder>
    // Shared with the adapter, which renders whatever this list holds after notifyDataSetChanged.
    private val mList = ArrayList<BillModel>()

    override fun initView() {
        initAdapter()
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                loadData()
            }

        })
    }

    private fun initAdapter() {
        mAdapter = object : BaseQuickAdapter<BillModel, BaseViewHolder>(R.layout.item_bill_expend, mList) {
            override fun convert(helper: BaseViewHolder, data: BillModel) {
                helper.setText(R.id.tv_time, data.createTime)
                // Every amount is shown with a minus prefix, because loadData only requests bills
                // with income false.
                helper.setText(R.id.tv_amount, "-${data.amount}")
                // typeCode picks the message layout and any unlisted code yields empty text; for
                // audio and video bills, talkTime is multiplied by 1000 as a Long before
                // formatting, so 90 becomes 90000.
                helper.setText(
                    R.id.tv_msg, when (data.typeCode) {
                        "order_open_vip" -> "开通  【${data.memo}】"
                        "order_invite_user" -> "【邀请用户】"
                        "order_invite_recharge_user" -> "【邀请用户的充值】"
                        "order_audio", "order_video" -> "与 ${data.beUserName}【${data.memo}】 ${DateUtil.get000Time(
                                data.talkTime * 1000L
                            )}"
                        "room_order_gift","room_out_order_gift" -> "送出  【${data.giftName}】x${data.number} 给 ${data.beUserName}"
                        else -> ""
                    }
                )
            }
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val model: BillModel = adapter.getItem(position) as BillModel
        }
        rv.adapter = mAdapter
    }

    override fun lazyLoadData() {
        // autoRefresh fires onRefresh, so the first display loads page 1.
        srl.autoRefresh()
    }

    @SuppressLint("CheckResult")
    private fun loadData() {
        // Clears the no-more-data flag before the request is sent, so a refresh re-enables
        // load-more even if the request fails.
        if (mPage == 1) {
            srl.setNoMoreData(false)
        }

        val map = HashMap<String, Any>()
        // Requests spending rather than income; current and size are sent as strings here.
        map["income"] = false
        map["current"] = mPage.toString()
        map["size"] = "20"
        NetClient.api.getBillList(map)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<BasePageModel<BillModel>>>() {
                override fun success(data: RestResult<BasePageModel<BillModel>>) {
                    if (data.isSuccess) {
                        if (mPage == 1) {
                            srl.setNoMoreData(false)
                            mList.clear()
                        }
                        // An empty later page disables load-more, while an empty first page shows
                        // the empty view.
                        if (data.data?.records.isNullOrEmpty()) {
                            if (mPage != 1) {
                                srl.setNoMoreData(true)
                            } else {
                                UiHelper.setEmptyView(context!!, mAdapter, "暂无账单")
                            }
                        } else {
                            mList.addAll(data.data!!.records)
                            // Set only when records arrive, so a success with an empty first page
                            // leaves mHasLoaded unchanged.
                            mHasLoaded = true
                        }
                        mAdapter.notifyDataSetChanged()
                        // Advances on every successful response, including empty pages.
                        mPage = mPage + 1
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

                override fun end() {
                    // Both indicators are finished because one request serves both refresh and
                    // load-more.
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }

    override fun initData() {
    }

    override fun getFragmentLayoutID() = R.layout.simple_refresh_rv
}
