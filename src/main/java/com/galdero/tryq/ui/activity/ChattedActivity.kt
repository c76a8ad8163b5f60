/*
 * Shows a paged list of users this account has chatted with, loaded 20 at a time with
 * pull-to-refresh and load-more. Refresh resets mPage to 1, and both gestures go through loadData,
 * which replaces or appends to mList and notifies the adapter. mPage is shared state: it picks
 * which page is requested and advances after every successful response. Tapping a row opens that
 * user's detail page.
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
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.ChattedUserModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.widget.SexAgeView
import kotlinx.android.synthetic.main.simple_refresh_rv.*

class ChattedActivity : BaseTitleActivity() {
    override fun getContentId() = R.layout.simple_refresh_rv

    // Backing list handed to the adapter by reference; loadData changes it in place and then calls
    // notifyDataSetChanged.
    private val mList = mutableListOf<ChattedUserModel>()
    private lateinit var mAdapter: BaseQuickAdapter<ChattedUserModel, BaseViewHolder>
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
        mAdapter = object : BaseQuickAdapter<ChattedUserModel, BaseViewHolder>(
            R.layout.item_chatted,
            mList
        ) {
            override fun convert(holder: BaseViewHolder, item: ChattedUserModel) {
                // 头像
                holder.getView<ImageView>(R.id.iv_avatar).loadAvatar(item.avatar)

                // 昵称
                holder.setText(R.id.tv_nickname, item.nickName)

                // ID
                holder.setText(R.id.tv_id, "ID:${item.userId}")

                // 性别年龄
                val sav = holder.getView<SexAgeView>(R.id.sav)
                sav.setSexAndAge(item.sex, item.age)
            }

        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ChattedUserModel
            // The user counts as an anchor when anchorId is nonzero.
            ActivityBuilder.startUserDetailActivity(
                this,
                userId = item.userId.toString(),
                isAnchor = item.anchorId != 0,
            )
        }
        rv.adapter = mAdapter
    }

    override fun initData() {
        // Starts the first load through the refresh listener, so mPage is set to 1 before loadData
        // runs.
        srl.autoRefresh()
    }

    // Page number for the next request, starting at 1.
    var mPage = 1
    private fun loadData() {
        // Clears an earlier no-more-data state before the request, so the footer can load again
        // after a refresh.
        if (mPage == 1) {
            srl.setNoMoreData(false)
        }
        val map = hashMapOf<String, Any>()
        // Paging values are sent as strings under the keys current and size.
        map["current"] = mPage.toString()
        map["size"] = "20"
        NetClient.api.getChattedList(map)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object :
                NetResponse<RestResult<List<ChattedUserModel>>>() {
                override fun success(data: RestResult<List<ChattedUserModel>>) {
                    if (data.isSuccess) {
                        // A first page replaces the old rows; later pages are appended.
                        if (mPage == 1) {
                            srl.setNoMoreData(false)
                            mList.clear()
                        }
                        // An empty later page marks the end of the list; an empty first page shows
                        // the empty view instead.
                        if (data.data.isNullOrEmpty()) {
                            if (mPage != 1) {
                                srl.setNoMoreData(true)
                            } else {
                                UiHelper.setEmptyView(
                                    this@ChattedActivity,
                                    mAdapter,
                                    "快去和你喜欢的用户聊天吧~"
                                )
                            }
                        } else {
                            mList.addAll(data.data!!)
                        }
                        mAdapter.notifyDataSetChanged()
                        // Advances even when the page was empty. For example, page 1 returns 20
                        // rows, so mPage becomes 2; if page 2 returns nothing, no-more-data is set
                        // and mPage becomes 3.
                        mPage++
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

                // Stops both the refresh and load-more indicators, whichever gesture started the
                // request.
                override fun end() {
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }
}
