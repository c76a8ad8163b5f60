/*
 * Handles a posted reply. On success it adds the returned comment to the activity, scrolls the
 * list to the top, clears the input and increments the trend's shown comment count. Every path,
 * whether success, an error result or a failure, ends by calling complete with the new comment or
 * with null.
 */
package com.galdero.tryq.ui.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdero.tryq.R
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.TrendCommentModel
import com.galdero.tryq.other.toast

/**
 * 回复回调外部类
 */
internal class ReplyResponse(
    private val detailActivity: TrendDetailActivity,
    private val complete: (model: TrendCommentModel?) -> Unit
) : NetResponse<RestResult<TrendCommentModel>>(detailActivity) {
    override fun success(result: RestResult<TrendCommentModel>) {
        if (result.isSuccess && result.data != null) {
            detailActivity.addComment(result.data!!)
            //列表滚动到评论起始位置
            detailActivity.findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)
            detailActivity.clearInput()
            // Adds one to the stored count and treats a missing detail as 0, e.g. 4 becomes 5 and
            // the label then shows 5.
            detailActivity.mTrendDetail?.commentNum =
                (detailActivity.mTrendDetail?.commentNum ?: 0) + 1
            detailActivity.findViewById<TextView>(R.id.tv_comment_num).run {
                text = detailActivity.mTrendDetail!!.commentNum.toString()
            }
            toast(R.string.reply_suc)
            complete(result.data)
        } else {
            toast(result.message)
            complete(null)
        }
    }

    override fun failure(code: Int, error: ErrorModel) {
        toast(error.message)
        complete(null)
    }
}
