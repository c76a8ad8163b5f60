/*
 * Shows the user's income bills as a paged list in a pull-to-refresh RecyclerView. The first load
 * comes from lazyLoadData calling autoRefresh. A refresh resets the page to 1, and load-more keeps
 * the page number already advanced by the last successful response. loadData requests 20 rows per
 * page and, on success, clears the rows for page 1, appends the new records, notifies the adapter
 * and advances mPage. An empty first page shows an empty view, and an empty later page marks the
 * list as having no more data.
 */
package com.galdero.tryq.ui.fragment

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

class IncomeListFragment : BaseLazyFragmentX() {

    // Backing list shared with the adapter; loadData changes it in place and then calls
    // notifyDataSetChanged, so it must never be replaced by a new list.
    private val mList = ArrayList<BillModel>()
    private lateinit var mAdapter: BaseQuickAdapter<BillModel, BaseViewHolder>

    companion object {
        @JvmStatic
        fun newInstance(): IncomeListFragment {
            return IncomeListFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }

    override fun getFragmentLayoutID(): Int {
        return R.layout.simple_refresh_rv
    }

    override fun initView() {
        initAdapter()
        // Refresh must reset mPage to 1 so the request clears old rows; load-more reuses whatever
        // page the previous success moved mPage to.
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

    override fun initData() {
    }

    private fun initAdapter() {
        // Each row shows the creation time, the amount prefixed with "+", and a description chosen
        // by typeCode.
        mAdapter = object : BaseQuickAdapter<BillModel, BaseViewHolder>(R.layout.item_bill_income, mList) {
            override fun convert(helper: BaseViewHolder, data: BillModel) {
                helper.setText(R.id.tv_time, data.createTime)
                helper.setText(R.id.tv_amount, "+${data.amount}")

                // Call entries treat talkTime as seconds, so 90 becomes 90000 ms before
                // formatting; gift entries show sender, gift name and count; any unlisted typeCode
                // leaves the description empty.
                val content = when (data.typeCode) {
                    "order_invite_user" -> "【邀请用户】"
                    "order_open_vip" -> "【开通会员】"
                    "order_invite_recharge_user" -> "【邀请用户的充值】"
                    "order_audio", "order_video" -> "与 ${data.beUserName}【${data.memo}】 ${DateUtil.get000Time(data.talkTime * 1000L)}"
                    "room_order_gift", "room_out_order_gift" -> "${data.beUserName} 送来 【${data.giftName}】x${data.number} "
                    else -> ""
                }
                helper.setText(R.id.tv_content, content)
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as BillModel
        }
        rv.adapter = mAdapter
    }


    override fun lazyLoadData() {
        // autoRefresh fires the onRefresh listener above, so the first load follows the same
        // page-1 path as a manual pull.
        srl.autoRefresh()
    }

    private fun loadData() {
        // Clearing the no-more-data flag on page 1 lets load-more work again after an earlier
        // request reached the end.
        if (mPage == 1) {
            srl.setNoMoreData(false)
        }
        // Page number and size are sent as strings, and income is sent as true.
        val map = HashMap<String, Any>().apply {
            this["income"] = true
            this["current"] = mPage.toString()
            this["size"] = "20"
        }
        NetClient.api
                .getBillList(map)
                .compose(NetworkScheduler.compose())
                .bindToLifecycle(this)
                .subscribe(object : NetResponse<RestResult<BasePageModel<BillModel>>>() {
                    override fun success(data: RestResult<BasePageModel<BillModel>>) {
                        if (data.isSuccess) {
                            // Old rows are dropped only once a page-1 response succeeds, so a
                            // failed refresh keeps the current list on screen.
                            if (mPage == 1) {
                                srl.setNoMoreData(false)
                                mList.clear()
                            }
                            // Null data, null records and an empty list all count as empty here;
                            // records is dereferenced with !! only in the non-empty branch.
                            if (data.data?.records.isNullOrEmpty()) {
                                if (mPage != 1) {
                                    srl.setNoMoreData(true)
                                } else {
                                    UiHelper.setEmptyView(context!!, mAdapter, "暂无账单")
                                }
                            } else {
                                mList.addAll(data.data!!.records)
                                mHasLoaded = true
                            }
                            mAdapter.notifyDataSetChanged()
                            // Runs after every successful response, including empty ones: a full
                            // page 1 with 20 records leaves mPage at 2, so the next load-more
                            // sends current=2.
                            mPage++
                        } else {
                            // A non-success result only shows the server message; the list and
                            // mPage stay as they were.
                            data.message.toast()
                        }
                    }

                    override fun failure(statusCode: Int, errorModel: ErrorModel) {
                        errorModel.message.toast()
                    }

                    // Both finish calls are made because this one callback serves both refresh and
                    // load-more requests.
                    override fun end() {
                        srl.finishRefresh()
                        srl.finishLoadMore()
                    }

                })
    }

}
