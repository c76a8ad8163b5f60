/*
 * Passes a successfully loaded trend that carries data to the activity's bindData. An error result
 * or a failed request only shows its message as a toast.
 */
package com.galdero.tryq.ui.activity

import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.TrendModel
import com.galdero.tryq.other.toast

/**
 * 加载动态详情回调外部类
 */
internal class TrendDetailResponse(private val detailActivity: TrendDetailActivity) :
    NetResponse<RestResult<TrendModel>>(detailActivity) {
    override fun success(result: RestResult<TrendModel>) {
        if (result.isSuccess && result.data != null) {
            detailActivity.bindData(result.data!!)
        } else {
            toast(result.message)
        }
    }

    override fun failure(code: Int, error: ErrorModel) {
        toast(error.message)
    }
}
