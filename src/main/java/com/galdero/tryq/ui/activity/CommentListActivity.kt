/*
 * Shows the user's comment notifications as a paged list in a pull-to-refresh RecyclerView, 20
 * records per request. Refresh sets mPage back to 1 and load-more keeps the current value; both
 * then call loadData. Each successful response appends its records to mList, which the adapter
 * reads directly, and then advances mPage. A response for page 1 clears the list first. Tapping a
 * row opens the trend detail screen with the comment ids that match its comment type.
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
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.model.CommentUserModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.toast

import io.reactivex.Observable

import kotlinx.android.synthetic.main.simple_refresh_rv.*

/**
 * 评论列表
 */
class CommentListActivity : BaseTitleActivity() {

    // Backs the adapter directly, so every change here must be followed by a notify call on
    // mAdapter.
    private val mList: ArrayList<CommentUserModel> = ArrayList()
    private lateinit var mAdapter: BaseQuickAdapter<CommentUserModel, BaseViewHolder>
    // Next page to request, counting from 1. A successful response raises it by one even when the
    // page is empty, and a failed one leaves it unchanged, so a retry asks for the same page.
    var mPage = 1

    override fun getContentId(): Int {
        return R.layout.simple_refresh_rv
    }

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        // Load-more sends the current mPage, so once page 1 has loaded, the next swipe up requests
        // page 2.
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
        mAdapter = object : BaseQuickAdapter<CommentUserModel, BaseViewHolder>(
            R.layout.item_msg_comment_user,
            mList
        ) {
            override fun convert(helper: BaseViewHolder, data: CommentUserModel) {
                helper.getView<ImageView>(R.id.iv_avatar).loadAvatar(data.avatar)
                helper.setText(R.id.tv_name, data.nickName)
                helper.setText(R.id.tv_content, data.content)
                // 0: comment on a trend, 1: reply to a comment
                when (data.commentType) {
                    0 -> {
                        helper.setText(R.id.tv_comment_type, getString(R.string.comment_ur_trend))
                    }
                    1 -> {
                        helper.setText(R.id.tv_comment_type, getString(R.string.comment_ur_reply))
                    }
                }
                helper.setText(R.id.tv_comment, data.beContent)
                helper.setText(R.id.tv_time, data.commentTime)
            }
        }
        // Type 0 opens the trend with only the first-level comment id and an empty second-level
        // id. Type 1 also passes the second-level id. Any other type does nothing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as CommentUserModel
            when (data.commentType) {
                0 -> {
                    ActivityBuilder.startTrendDetailActivity(
                        this,
                        "${data.dynamicId}",
                        "${data.commentOneLevelId}",
                        ""
                    )
                }
                1 -> {
                    ActivityBuilder.startTrendDetailActivity(
                        this,
                        "${data.dynamicId}",
                        "${data.commentOneLevelId}",
                        "${data.commentTwoLevelId}"
                    )
                }

            }

        }
        rv.adapter = mAdapter
    }

    override fun initData() {
        // autoRefresh fires the onRefresh listener, so the first page loads through the same path
        // as a manual pull.
        srl.autoRefresh()
    }

    private fun loadData() {
        // Clearing the no-more-data flag here lets load-more work again after a refresh that
        // follows a list that had reached its end.
        if (mPage == 1) {
            srl.setNoMoreData(false)
        }
        val params = HashMap<String, Any>()
        params["current"] = "$mPage"
        params["size"] = "20"

        val netResult: Observable<RestResult<BasePageModel<CommentUserModel>>> =
            NetClient.api
                .getCommentList(params)
                .compose(NetworkScheduler.compose());
        netResult.bindToLifecycle(this)
            .subscribe(object :
                NetResponse<RestResult<BasePageModel<CommentUserModel>>>() {

                override fun success(data: RestResult<BasePageModel<CommentUserModel>>) {
                    if (data.isSuccess) {
                        // The list is cleared only once the new page arrives, so the old rows stay
                        // visible while the refresh runs.
                        if (mPage == 1) {
                            srl.setNoMoreData(false)
                            mList.clear()
                        }
                        // An empty page after the first one marks the end of the data. For
                        // example, if page 3 is empty, no-more-data is set and mPage becomes 4. An
                        // empty first page shows the empty view instead.
                        if (data.data?.records.isNullOrEmpty()) {
                            if (mPage != 1) {
                                srl.setNoMoreData(true)
                            } else {
                                setEmptyView()
                            }
                        } else {
                            mList.addAll(data.data!!.records)
                        }
                        mAdapter.notifyDataSetChanged()
                        mPage++
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(
                    statusCode: Int,
                    errorModel: ErrorModel
                ) {
                    toast(errorModel.message)
                }

                // Stops whichever indicator is running, whether it came from a refresh or a
                // load-more.
                override fun end() {
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }

    private fun setEmptyView() {
        UiHelper.setEmptyView(this, mAdapter, "暂无评论")
    }
}
