/*
 * Handles one page of top-level comments by writing straight into the detail activity's mPage,
 * mCommentList, adapter and refresh layout. On success, page 1 resets the list and the
 * no-more-data flag before records are appended. An empty page shows the empty view on page 1, or
 * marks no more data on later pages. After that it clears the input and may load the single
 * comment named by mCommentId. Error results and failed requests only show a toast.
 */
package com.galdero.tryq.ui.activity

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galdero.tryq.R
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.model.TrendCommentModel
import com.galdero.tryq.other.toast

/**
 * 加载评论列表回调外部类
 */
internal class CommentListResponse(private val detailActivity: TrendDetailActivity) :
    NetResponse<RestResult<BasePageModel<TrendCommentModel>>>(detailActivity, false) {
    override fun success(result: RestResult<BasePageModel<TrendCommentModel>>) {
        if (result.isSuccess) {
            if (detailActivity.mPage == 1) {
                detailActivity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
                detailActivity.mCommentList.clear()
            }
            if (result.data?.records.isNullOrEmpty()) {
                if (detailActivity.mPage == 1) {
                    detailActivity.setEmptyView()
                } else {
                    detailActivity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(true)
                }
            } else {
                detailActivity.mCommentList.addAll(result.data!!.records)
            }
            detailActivity.mCommentAdapter.notifyDataSetChanged()
            // mPage advances after every successful result, even an empty one; a failure leaves it.
            detailActivity.mPage++
            detailActivity.clearInput()

            //加载二度评论
            detailActivity.mCommentId?.run {
                // An empty id or one equal to 0 skips this load. Setting mHasLoadComment stops
                // later successful pages from loading the comment again.
                if (!isNullOrEmpty() && toInt() != 0 && !detailActivity.mHasLoadComment) {
                    detailActivity.loadSingleComment(this)
                    detailActivity.mHasLoadComment = true
                }
            }
        } else {
            toast(result.message)
        }
    }

    override fun failure(code: Int, error: ErrorModel) {
        toast(error.message)
    }

    /**
     * Both the refresh and the load-more indicators are stopped, so whichever one started the
     * request is closed.
     */
    override fun end() {
        detailActivity.findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        detailActivity.findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
    }
}
