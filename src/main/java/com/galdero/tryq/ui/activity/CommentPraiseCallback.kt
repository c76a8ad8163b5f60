/*
 * Refreshes one comment row's praise view after a toggle. It finds the row by the model's index in
 * mCommentList and reads the praise state and count from the model, not from the boolean.
 */
package com.galdero.tryq.ui.activity

import android.widget.TextView
import com.galdero.tryq.R
import com.galdero.tryq.helper.TrendHandleHelper
import com.galdero.tryq.model.TrendCommentModel

/**
 * 评论点赞回调外部类
 */
internal class CommentPraiseCallback(
    private val detailActivity: TrendDetailActivity,
    private val model: TrendCommentModel
) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        detailActivity.mCommentAdapter.getViewByPosition(
            detailActivity.mCommentList.indexOf(model),
            R.id.tv_praise
        )?.let { view ->
            TrendHandleHelper.setPraiseStatus(view as TextView, model.isPraise, model.likeNum)
        }
    }
}
