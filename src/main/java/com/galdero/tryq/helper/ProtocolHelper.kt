/*
 * Fetches an agreement's content by its code and opens it in WebActivity under the enum's title,
 * showing a toast with the message when the fetch fails. bindToLifecycle ties the request to the
 * activity, so callbacks stop once its lifecycle ends.
 */
package com.galdero.tryq.helper

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.ProtocolModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.activity.WebActivity

/**
 * @des: 协议获取帮助类
 */
object ProtocolHelper {
    /**
     * @param activity 宿主Activity，用于生命周期绑定
     * @param protocol 协议类型
     */
    fun startProtocol(activity: RxAppCompatActivity, protocol: ProtocolType) {
        NetClient.api.getProtocol(protocol.code)
                .compose(NetworkScheduler.compose())
                .bindToLifecycle(activity)
                .subscribe(object : NetResponse<RestResult<ProtocolModel>>(activity) {
                    override fun success(data: RestResult<ProtocolModel>) {
                        // A success flag with null data still counts as failure and only shows the
                        // message.
                        if (data.isSuccess && data.data!=null){
                            ActivityBuilder.startWebActivity(activity,WebActivity.TYPE_HTML,protocol.title,data.data!!.content)
                        }else{
                            toast(data.message)
                        }
                    }

                    override fun failure(statusCode: Int, errorModel: ErrorModel) {
                        toast(errorModel.message)
                    }
                })
    }

    /**
     * code is sent to getProtocol; title becomes the web page title.
     */
    enum class ProtocolType(val title: String, val code: String) {
        USER("用户协议", "user"),
        PRIVATE("隐私协议", "private")

    }
}
