/*
 * Sends a gift through the server API and, when the server reports success, fills in the gift
 * model with a combo count and the current user's details, updates the cached balance and
 * broadcasts the gift as a "send_gift" EventBus event. The singleton keeps the last successfully
 * sent gift and its send time, and the next successful send compares against it to extend or reset
 * the combo. The caller's callback receives (true, true) on success and (false, false) on any
 * rejection or failure, and the server message is toasted either way.
 */
package com.galdero.tryq.helper

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.base.App
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.GiftModel
import com.galdero.tryq.model.OrderResultModel
import com.galdero.tryq.other.Constants
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.toast
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

object GiftHelper {

    /**
     * Written only after a successful send, so the event for a send carries the combo computed
     * against the previous send.
     */
    private var mLastSendGift: GiftModel? = null

    /**
     * The anchor id, gift id, giftNum and type (default 1) form the request body unchanged.
     */
    fun sendGift(activity: RxAppCompatActivity, anchorId: String, model: GiftModel, giftNum: Int,type:Int=1, complete: (Boolean, Boolean) -> Unit) {
        val map = HashMap<String, Any>()
        map["anchorId"] = anchorId
        map["giftId"] = model.id
        map["giftNum"] = giftNum
        map["type"] = type

        NetClient.api.sendGift(map).compose(NetworkScheduler.compose())
            .bindToLifecycle(activity).subscribe(object : NetResponse<RestResult<OrderResultModel>>(activity) {
                override fun success(data: RestResult<OrderResultModel>) {
                    if (data.isSuccess) {
                        // Same gift sent again within 5 seconds counts as a combo
                        if (mLastSendGift != null && System.currentTimeMillis() - mLastSendGift!!.sendTime < Constants.GIFT_COMBO_TIME && mLastSendGift!!.id == model.id) {
                            // Example: previous combo 3, same gift id, still inside the window, so
                            // this send gets combo 4; a different id or an expired window gives 1.
                            model.combo = mLastSendGift!!.combo + 1
                        } else {
                            model.combo = 1
                        }
                        // number is set to 1 on this path whatever giftNum was requested.
                        model.number = 1
                        model.userName = App.mCurrentUser?.nickName ?: ""
                        model.avatar = App.mCurrentUser?.avatar ?: ""
                        model.theGiftId = model.id.toString()
                        model.theUserId = App.mCurrentUser?.id.toString()
                        val messageEvent = MessageEvent("send_gift", model)
                        if (data.data != null) {
                            // The balance is replaced only when the response carries data, and
                            // this happens before the event is posted.
                            App.mCurrentUser?.balanceCurrency = data.data!!.balanceCurrency
                        }

                        EventBus.getDefault().post(messageEvent)
                        complete.invoke(true, true)
                        toast(data.message)

                        // The caller's model object itself is kept, so stamping sendTime below
                        // also changes the object the caller passed in.
                        mLastSendGift = model
                        // The timestamp is taken after the callback and toast have run, so the
                        // combo window is measured from this point.
                        mLastSendGift?.sendTime = System.currentTimeMillis()
                    } else {
                        toast(data.message)
                        complete.invoke(false, false)
                    }
                }

                // Transport or HTTP failures toast the error message and report (false, false),
                // the same as a server-side rejection.
                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                    complete.invoke(false, false)
                }
            })
    }
}
