/*
 * Wraps anchor-related server calls, each built from NetClient.api and passed through
 * NetworkScheduler.compose() before subscribing. Results reach callers through completion lambdas,
 * while errors mostly show up as toasts. Following also broadcasts the new state on EventBus, and
 * setUserOnline writes the returned status into App.mCurrentUser. refreshOnlineStatus reads that
 * same current user to decide whether to call refreshUserStatus.
 */
package com.galdero.tryq.helper

import android.app.Activity
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.base.App
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.AnchorDetailModel
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.toast
import org.greenrobot.eventbus.EventBus

object AnchorHelper {

    /**
     * 主播主页获取主播详情，不是主播不使用此方法
     */
    fun loadAnchorInfo(
        activity: Activity?,
        id: String,
        complete: (anchorModel: AnchorDetailModel) -> Unit
    ) {
        // Kept as var so the request can be replaced by a lifecycle-bound version below.
        var request = NetClient.api.getAnchorDetail(id)
            .compose(NetworkScheduler.compose())
        activity?.apply {
            // A non-null activity must be an RxAppCompatActivity or this cast throws. A null
            // activity leaves the request unbound to any lifecycle.
            request = request.bindToLifecycle(this as RxAppCompatActivity)
        }
        request.subscribe(object : NetResponse<RestResult<AnchorDetailModel>>() {
            override fun success(data: RestResult<AnchorDetailModel>) {
                // complete runs only for a successful result with data. Every other outcome shows
                // a toast and never calls complete, so callers get no callback on error.
                if (data.isSuccess && data.data != null) {
                    complete.invoke(data.data!!)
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
     * 关注或者取关
     */
    fun followOrCancelAnchor(anchorId: String, complete: (isSuccess: Boolean, status: Boolean) -> Unit) {
        // Unlike loadAnchorInfo, this request is not bound to any lifecycle.
        NetClient.api.followAnchor(anchorId)
            .compose(NetworkScheduler.compose())
            .subscribe(object : NetResponse<RestResult<Boolean>>() {
                override fun success(data: RestResult<Boolean>) {
                    if (data.isSuccess && data.data != null) {
                        // The returned Boolean is the new follow state. The callback runs first,
                        // then a focus_user event carrying anchorId and that state is posted for
                        // other listeners.
                        complete.invoke(true, data.data!!)
                        //通过EventBus发送关注状态变化
                        val event = MessageEvent("focus_user", anchorId)
                        event.status = data.data!!
                        EventBus.getDefault().post(event)
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }
            })
    }

    /**
     * 设置在线状态
     * onlineStatus在线状态
     * 返回最新的onlineStatus，失败返回-1
     */
    fun setUserOnline(onlineStatus:Int, userId: String = "", complete: (Int) -> Unit) {
        // userId defaults to an empty string and is sent as given.
        NetClient.api.setUserOnline(onlineStatus, userId)
            .compose(NetworkScheduler.compose())
            .subscribe(object : NetResponse<RestResult<Int>>() {
                override fun success(data: RestResult<Int>) {
                    // A non-success result, like a failure, invokes complete with -1. Success
                    // requires non-null data, and the current user is updated before complete
                    // runs.
                    if (data.isSuccess) {
                        App.mCurrentUser?.apply {
                            this.onlineStatus = data.data!!
                        }
                        complete.invoke(data.data!!)
                    } else {
                        complete.invoke(-1)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    complete.invoke(-1)
                }
            })
    }


    /**
     * 刷新主播状态
     */
    fun refreshUserStatus() {
        // Fire-and-forget: neither success nor failure is acted on.
        NetClient.api.refreshUserStatus()
            .compose(NetworkScheduler.compose())
            .subscribe(object : NetResponse<RestResult<Any>>() {
                override fun failure(statusCode: Int, errorModel: ErrorModel) {

                }

                override fun success(data: RestResult<Any>) {

                }
            })
    }

    /**
     * 主播在线时刷新状态
     */
    fun refreshOnlineStatus(){
        // With no current user nothing is sent; otherwise the request goes out only under the
        // condition below.
        App.mCurrentUser?.apply {
            //主播身份，且在线状态
            if(isAnchor && onlineStatus == 1){
                refreshUserStatus()
            }
        }
    }
}
