/*
 * Shows a paged, pull-to-refresh list of praise entries and opens the related trend detail when
 * one is tapped. Refresh and load-more both go through loadData, which requests page mPage with 20
 * records; refresh first resets mPage to 1. Results go into mList, which the adapter displays
 * directly, so a successful page-1 response clears it, records are appended, and
 * notifyDataSetChanged redraws. initData starts the first load with an automatic refresh.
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
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.model.PraiseUserModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.toast

import kotlinx.android.synthetic.main.simple_refresh_rv.*

class PraiseListActivity : BaseTitleActivity() {

    private lateinit var mAdapter: BaseQuickAdapter<PraiseUserModel, BaseViewHolder>
    // Backing list handed to the adapter. loadData changes it in place instead of giving the
    // adapter a new list, which is why it must call notifyDataSetChanged.
    private val mList: ArrayList<PraiseUserModel> = ArrayList()
    // Next 1-based page to request. It is advanced only after a successful response.
    var mPage = 1

    override fun getContentId() = R.layout.simple_refresh_rv

    override fun initView(savedInstanceState: Bundle?) {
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
        mAdapter =
            object : BaseQuickAdapter<PraiseUserModel, BaseViewHolder>(
                R.layout.item_praise_user,
                mList
            ) {
                override fun convert(helper: BaseViewHolder, data: PraiseUserModel) {
                    loadAvatar(helper.getView(R.id.iv_avatar), data.avatar)

                    helper.setText(R.id.tv_fans_name, data.nickName)
                    helper.setText(R.id.tv_praise_time, data.praiseTime)
                    helper.setText(R.id.tv_intro, data.content)

                    // Type 1 is labelled as praise of a trend and type 2 as praise of a comment.
                    // Any other value sets no text here.
                    when (data.praiseType) {
                        1 -> {
                            helper.setText(
                                R.id.tv_praise_type,
                                this@PraiseListActivity.getString(R.string.praise_ur_trend)
                            )
                        }
                        2 -> {
                            helper.setText(
                                R.id.tv_praise_type,
                                this@PraiseListActivity.getString(R.string.praise_ur_comment)
                            )
                        }
                    }
                }
            }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val mLastItem = adapter.getItem(position) as PraiseUserModel
            // Type 1 opens the trend given by dataId. Type 2 opens the trend given by beDataId and
            // passes dataId as the second argument, with an empty third argument.
            when (mLastItem.praiseType) {
                1 -> {
                    ActivityBuilder.startTrendDetailActivity(this@PraiseListActivity, mLastItem.dataId.toString())
                }
                2 -> {
                    ActivityBuilder.startTrendDetailActivity(this@PraiseListActivity, mLastItem.beDataId.toString(),
                        mLastItem.dataId.toString(), "")
                }
            }
        }

        rv.adapter = mAdapter
    }

    override fun initData() {
        // Triggers onRefresh, so the first load runs with mPage reset to 1.
        srl.autoRefresh()
    }

    private fun loadData() {
        if (mPage == 1) {
            // Clears a no-more-data state left by earlier paging, so load-more works again after a
            // refresh.
            srl.setNoMoreData(false)
        }

        val map = HashMap<String, Any>()
        // The page index and the page size are both sent as strings.
        map["current"] = mPage.toString()
        map["size"] = "20"
        NetClient.api.getPraiseUser(map)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<BasePageModel<PraiseUserModel>>>() {
                override fun success(data: RestResult<BasePageModel<PraiseUserModel>>) {
                    if (data.isSuccess) {
                        if (mPage == 1) {
                            srl.setNoMoreData(false)
                            mList.clear()
                        }

                        val records = data.data?.records
                        if (records == null || records.isEmpty()) {
                            // An empty page after the first marks the end of the list, while an
                            // empty first page shows the empty view. For example, page 1 returns
                            // 20 records and mPage becomes 2; load-more then gets an empty page 2,
                            // so no-more-data is set and mPage becomes 3.
                            if (mPage != 1) {
                                srl.setNoMoreData(true)
                            } else {
                                setEmptyView()
                            }
                        } else {
                            mList.addAll(records)
                        }

                        mAdapter.notifyDataSetChanged()

                        mPage++

                    } else {
                        toast(data.message)
                    }
                }

                // A failed request leaves mPage and mList untouched, so the next gesture asks for
                // the same page again.
                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

                // Runs after either outcome and stops both indicators, because loadData serves
                // both refresh and load-more and does not record which one started it.
                override fun end() {
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }

    private fun setEmptyView() {
        UiHelper.setEmptyView(this, mAdapter, "暂无点赞")
    }

}
