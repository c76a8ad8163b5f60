/*
 * Lists the current user's fans in a paged pull-to-refresh view and lets the user open a fan's
 * profile or start a chat with them. Refresh and load-more both call loadData, which fetches 20
 * entries for mPage. A refresh first resets mPage to 1, so its result replaces mList, while later
 * pages append to it. Each successful response advances mPage, and end finishes the refresh layout
 * whichever gesture started the load.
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
import com.galdero.tryq.base.App
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.helper.GroupHelper
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.model.FansUserModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.toast
import kotlinx.android.synthetic.main.simple_refresh_rv.*

/**
 * 我的粉丝
 */
class FansListActivity : BaseTitleActivity() {

    private val mList = arrayListOf<FansUserModel>()
    private lateinit var mAdapter: BaseQuickAdapter<FansUserModel, BaseViewHolder>
    // Page to send next. It holds 2 once page 1 has loaded successfully.
    var mPage = 1

    override fun getContentId(): Int = R.layout.simple_refresh_rv

    override fun initData() {
        srl.autoRefresh()
    }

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
        mAdapter = object : BaseQuickAdapter<FansUserModel, BaseViewHolder>(
            R.layout.item_fans_user,
            mList
        ) {
            override fun convert(helper: BaseViewHolder, data: FansUserModel) {
                val ivAvatar = helper.getView<ImageView>(R.id.iv_fans_avatar)
                ivAvatar.loadAvatar(data.avatar)
                helper.setText(R.id.tv_fans_name, data.nickName)
                helper.setText(R.id.tv_fans_apply_time, data.followTime)
                // The anchor badge shows only when isIsAnchor is true.
                helper.setGone(R.id.tv_is_anchor, !data.isIsAnchor)
                // Hides the chat entry on the row whose userId equals the signed-in user's id.
                // This reads App.mCurrentUser with !!, so a user must be signed in whenever rows
                // bind.
                helper.setGone(R.id.tv_chat, data.userId == App.mCurrentUser!!.id)

            }

        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as FansUserModel
            // Opens the fan's profile, passing the id as a string together with the fan's anchor
            // flag.
            ActivityBuilder.startUserDetailActivity(this, item.userId.toString(), isAnchor = item.isIsAnchor)
        }
        // Child clicks reach the listener below only for ids registered here.
        mAdapter.addChildClickViewIds(R.id.tv_chat)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as FansUserModel
            when (view.id) {
                R.id.tv_chat -> {
                    // Looks up a group between the signed-in user and this fan. The chat screen
                    // opens from the callback with the extModel it supplies, and the callback's
                    // first value is ignored.
                    GroupHelper.checkExistGroup(this, App.mCurrentUser?.id.toString(), item.userId.toString()) { _, extModel ->
                        ActivityBuilder.startNewChatActivity(this, item.userId.toString(), extModel)
                    }
                }
            }
        }
        rv.adapter = mAdapter
    }

    private fun loadData() {
        // A first-page load re-enables load-more, which an earlier empty page may have switched
        // off.
        if (mPage == 1) srl.setNoMoreData(false)
        val map: MutableMap<String, Any> = hashMapOf(
            Pair("current", "${mPage}"),
            Pair("size", "20")
        )
        NetClient.api.getFans(map)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(
                object : NetResponse<RestResult<BasePageModel<FansUserModel>>>() {
                    override fun success(data: RestResult<BasePageModel<FansUserModel>>) {
                        if (data.isSuccess()) {
                            if (mPage == 1) {
                                srl.setNoMoreData(false)
                                mList.clear()
                            }

                            // On later pages, missing or empty records stop paging. On page 1 they
                            // show the empty-state view instead.
                            if (data.data?.records.isNullOrEmpty()) {
                                if (mPage != 1) srl.setNoMoreData(true)
                                else
                                    setEmptyView()
                            } else {
                                // Reached only when records is non-null and non-empty, so the !!
                                // holds.
                                mList.addAll(data.data!!.records)
                            }
                            mAdapter.notifyDataSetChanged()
                            // Only a successful response moves the page on, so after a failure the
                            // next attempt retries the same page.
                            mPage++
                        } else {
                            toast(data.message)
                        }
                    }

                    override fun failure(statusCode: Int, errorModel: ErrorModel) {
                        // Only the message is shown; the list and paging state stay untouched.
                        toast(errorModel.message)
                    }

                    override fun end() {
                        // Finishing both indicators covers whichever gesture started this load.
                        srl.finishRefresh()
                        srl.finishLoadMore()
                    }
                }
            )
    }

    private fun setEmptyView() {
        // Called only when page 1 comes back with no records.
        UiHelper.setEmptyView(this, mAdapter, "暂无粉丝")
    }
}
