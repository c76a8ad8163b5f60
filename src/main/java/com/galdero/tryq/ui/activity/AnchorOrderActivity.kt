/*
 * Shows an anchor's call order: it takes the order id from the "id" extra, queries its detail
 * through NetClient, and fills in the talk duration and the amount. A failed or empty response
 * only shows a toast, and the confirm button just closes the screen.
 */
package com.galdero.tryq.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.CallOrderModel
import com.galdero.tryq.other.toast

/***
 * 主播端订单
 */
class AnchorOrderActivity : BaseTitleActivity() {

    private var mId = ""

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Button>(R.id.layout_confirm).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // A missing extra becomes an empty id, and the query is still sent with it.
        mId = intent.getStringExtra("id") ?: ""
        loadDetail()
    }

    private fun loadDetail() {
        NetClient.api.queryCallDetail(mId).compose(NetworkScheduler.compose()).bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<CallOrderModel>>(this) {
                override fun success(data: RestResult<CallOrderModel>) {
                    if (data.isSuccess && data.data != null) {
                        // The non-null assertion relies on the null check on the line above.
                        bindData(data.data!!)
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }
            })
    }

    fun bindData(data: CallOrderModel) {
        // Formatting of talkTime is left to UiHelper, while the amount is shown as its plain
        // toString value.
        UiHelper.setTvDuration(findViewById(R.id.tv_duration), data.talkTime)
        findViewById<TextView>(R.id.tv_currency).text = data.amount.toString()
    }

    override fun getContentId(): Int {
        return R.layout.activity_anchor_order
    }
}
