/*
 * Response for one inner reply fetched by id. After 200 ms it puts the reply at the top of
 * mCurrentInnerAdapter and sets mHasLoadSecondComment.
 */
package com.galdero.tryq.ui.activity

import android.os.Handler
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.TrendCommentModel
import com.galdero.tryq.other.toast

//给定评论id，三度跳转，获取内层回复
internal class SingleInnerCommentResponse(private val detailActivity: TrendDetailActivity) :
    NetResponse<RestResult<TrendCommentModel>>(detailActivity) {

    override fun success(result: RestResult<TrendCommentModel>) {
        if (result.isSuccess && result.data != null) {
            // The adapter is read when the delay ends, not now. If it is null at that point, the
            // reply is dropped but the flag is still set.
            Handler().postDelayed({
                detailActivity.mCurrentInnerAdapter?.addData(0, result.data!!)
                //第三次进来了
                detailActivity.mHasLoadSecondComment = true
            }, 200)
        } else {
            toast(result.message)
        }
    }

    override fun failure(code: Int, error: ErrorModel) {
        toast(error.message)
    }
}
