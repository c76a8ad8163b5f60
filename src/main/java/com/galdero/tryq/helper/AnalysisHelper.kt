/*
 * Reports usage statistics in two ways: a daily-active report sent to the app server for logged-in
 * users, and a registration event sent through the Umeng MobclickAgent.
 */
package com.galdero.tryq.helper

import com.umeng.analytics.MobclickAgent
import com.galdero.tryq.base.App
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult

/**
 * 数据统计相关
 */
object AnalysisHelper {

    /**
     * 上报日活统计数据
     */
    fun uploadDau() {
        //未登录不需要上报
        if (UserHelper.getUserToken().isNullOrEmpty()) {
            return
        }
        // The response is ignored on both success and failure, so a lost report is never retried.
        NetClient.api.uploadDau()
            .compose(NetworkScheduler.compose())
            .subscribe(object : NetResponse<RestResult<Any>>() {
                override fun success(data: RestResult<Any>) {
                    //不需要关注结果，不做任何处理
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {

                }
            })
    }

    /**
     * 友盟上报注册
     */
    fun uploadUmengRegist(usrId:String){
        // The event carries a single userid entry and uses the application context held in
        // App.mContext.
        var map = HashMap<String,String>()
        map.put("userid",usrId)
        MobclickAgent.onEvent(App.mContext, "__register", map)
    }
}
