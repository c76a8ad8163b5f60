/*
 * Lists the people who mentioned the current user in a post or a comment, showing avatar,
 * nickname, content and a time label, and opens the matching detail screen on tap. Pull-to-refresh
 * resets mPage to 1 while load-more keeps it, and both call loadData, which requests a page of 20
 * entries. A successful response clears mList when on page 1 and otherwise appends to it, then
 * notifies the adapter and advances mPage. atType decides both the wording of the time label and
 * which ids the click passes to the detail screen. initData starts everything by triggering an
 * automatic refresh after initView has installed the adapter and listener.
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
import com.galdero.tryq.model.AtUserModel
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.toast
import com.galdero.tryq.utils.DateUtil
import kotlinx.android.synthetic.main.simple_refresh_rv.*

/**
 * 在帖子、评论中 @ 了我的人
 */

class AtListActivity: BaseTitleActivity() {

    private lateinit var mAdapter: BaseQuickAdapter<AtUserModel, BaseViewHolder>

    // Backing list given to the adapter; only loadData changes it, always followed by
    // notifyDataSetChanged.
    private val mList = arrayListOf<AtUserModel>()

    // Next page to request; reset to 1 on refresh and raised by one after each successful
    // response, for example from 1 to 2 after the first refresh.
    var mPage: Int = 1

    override fun getContentId(): Int = R.layout.simple_refresh_rv

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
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
        mAdapter = object : BaseQuickAdapter<AtUserModel, BaseViewHolder>(R.layout.item_msg_at_user, mList) {
            override fun convert(helper: BaseViewHolder, data: AtUserModel) {
                helper.run {
                    data.apply {
                        loadAvatar(getView<ImageView>(R.id.civ_avatar), avatar)
                        setText(R.id.tv_nick_name, nickName)
                        setText(R.id.tv_content, content)
                        // atTime is first formatted with the full date-time pattern and then
                        // shortened by getSimpleTime; the result fills the placeholder of
                        // whichever label is chosen below.
                        val simpleTime = DateUtil.getSimpleTime(DateUtil.format(atTime, "yyyy-MM-dd HH:mm:ss"))
                        // Only atType 0 and 1 set the time label; the two string resources let the
                        // label tell a mention in a post from a mention in a comment.
                        when (atType) {
                            // 帖子
                            0 -> setText(R.id.tv_time, getString(R.string.at_trend_time, simpleTime))
                            // 评论
                            1 -> setText(R.id.tv_time, getString(R.string.at_comment_time, simpleTime))
                        }
                    }
                }
            }
        }

        mAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as AtUserModel).apply {
                // A post mention opens the post detail with dynamicId alone; a comment mention
                // also passes the first-level and second-level comment ids, all converted to
                // strings.
                when (atType) {
                    // 帖子
                    0 -> ActivityBuilder.startTrendDetailActivity(this@AtListActivity, dynamicId.toString())
                    // 评论
                    1 -> ActivityBuilder.startTrendDetailActivity(this@AtListActivity, dynamicId.toString(), commentOneLevelId.toString(), commentTwoLevelId.toString())
                }
            }
        }

        rv.adapter = mAdapter
    }

    override fun initData() {
        srl.autoRefresh()
    }

    private fun loadData() {
        // Starting over from page 1 re-enables load-more, which an earlier empty page may have
        // switched off.
        if (mPage == 1) {
            srl.setNoMoreData(false)
        }
        val map = hashMapOf<String, Any>()

        // Page number and page size are sent as strings even though the map accepts any value.
        map["current"] = "$mPage"
        map["size"] = "20"
        NetClient.api
            .getAtUser(map)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<BasePageModel<AtUserModel>>>() {
                override fun success(data: RestResult<BasePageModel<AtUserModel>>) {
                    if (data.isSuccess) {
                        if (mPage == 1) {
                            srl.setNoMoreData(false)
                            mList.clear()
                        }
                        // No records on page 1 shows the empty view; no records on a later page
                        // marks the end so that load-more stops offering more.
                        if (data.data?.records.isNullOrEmpty()) {
                            if (mPage != 1) {
                                srl.setNoMoreData(true)
                            } else
                                setEmptyView()
                        } else mList.addAll(data.data!!.records)
                        mAdapter.notifyDataSetChanged()
                        mPage++
                    } else toast(data.message)
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

                // Both indicators are finished because the request may have come from either the
                // refresh gesture or the load-more gesture.
                override fun end() {
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }

    // Empty-state message for the adapter, used only when the first page returns no records.
    private fun setEmptyView() = UiHelper.setEmptyView(this, mAdapter, "暂无@你的人")
}
