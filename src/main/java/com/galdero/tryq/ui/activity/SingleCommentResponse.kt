/*
 * Response for one comment fetched by id. It acts only on a successful result that carries data;
 * otherwise it shows the message as a toast.
 */
package com.galdero.tryq.ui.activity

import android.os.Handler
import com.galdero.tryq.R
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.TrendCommentModel
import com.galdero.tryq.other.toast

//给定评论id，二度跳转获取该评论，插入列表，并且自动打开内层
internal class SingleCommentResponse(private val detailActivity: TrendDetailActivity) :
    NetResponse<RestResult<TrendCommentModel>>(detailActivity) {
    override fun success(result: RestResult<TrendCommentModel>) {
        if (result.isSuccess && result.data != null) {
            //加到第一个
            detailActivity.mCommentAdapter.addData(0, result.data!!)
            // The 200 ms delay gives the list time to bind the new row at position 0. If no
            // tv_findmore view is found then, the ?. call skips the click.
            Handler().postDelayed({
                detailActivity.mCommentAdapter.getViewByPosition(0, R.id.tv_findmore)
                    ?.performClick()
            }, 200)
        } else {
            toast(result.message)
        }
    }

    override fun failure(code: Int, error: ErrorModel) {
        toast(error.message)
    }
}
