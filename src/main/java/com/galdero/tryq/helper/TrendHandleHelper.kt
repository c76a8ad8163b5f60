/*
 * Handles the user actions on a trend and its comments: liking, deleting and reporting. Each
 * action first checks the login through UserHelper.checkLogin, then sends a request on
 * NetClient.api composed with NetworkScheduler.compose(). A NetResponse answers each request; its
 * callbacks toast a message and call the caller's complete callback. Delete and report first show
 * a two-button confirmation dialog and send the request only when that dialog reports true. Liking
 * a trend posts a "like_trend" MessageEvent on the default EventBus, while liking a comment
 * changes the comment model in place and redraws the given TextView through setPraiseStatus.
 */
package com.galdero.tryq.helper

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.TrendCommentModel
import com.galdero.tryq.model.TrendModel
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.other.toast
import com.galdero.tryq.utils.DialogUtil
import org.greenrobot.eventbus.EventBus

object TrendHandleHelper {
    /**
     * Sends praiseType 1 with the trend id as a string. The Boolean in the reply is taken as the
     * new like state. It is passed to complete and also posted as the MessageEvent status for any
     * EventBus subscribers. For example, a reply of true for trend 42 posts "like_trend" with id
     * 42 and status true.
     */
    fun praise(
        activity: AppCompatActivity,
        bean: TrendModel, complete: (Boolean) -> Unit = {}
    ) {
        // When checkLogin returns false, no request is sent and complete is never called.
        if (UserHelper.checkLogin(activity))
            NetClient.api.praiseTrend(praiseType = 1, dataId = bean.id.toString())
                .compose(NetworkScheduler.compose())
                .subscribe(object : NetResponse<RestResult<Boolean>>(activity, false) {
                    override fun success(data: RestResult<Boolean>) {
                        // A successful result whose data is null also takes the toast branch.
                        // Complete is not called on that branch, so a caller waiting on it gets no
                        // answer.
                        if (data.isSuccess && data.data != null) {
                            complete.invoke(data.data!!)
                            EventBus.getDefault().post(
                                MessageEvent("like_trend", bean.id).apply {
                                    status = data.data!!
                                }
                            )
                        } else
                            toast(data.message)
                    }

                    override fun failure(statusCode: Int, errorModel: ErrorModel) {
                        toast(errorModel.message)
                        complete.invoke(false)
                    }
                })
    }

    fun praiseComment(
        context: Context,
        tvPraise: TextView, bean: TrendCommentModel, complete: (Boolean) -> Unit = {}
    ) {
        if (UserHelper.checkLogin(context))
            // The arguments are positional here: 2 is the praiseType for a comment, and the
            // comment id is passed as a string.
            NetClient.api.praiseTrend(2, bean.id.toString())
                .compose(NetworkScheduler.compose())
                .subscribe(object : NetResponse<RestResult<Boolean>>() {
                    override fun success(data: RestResult<Boolean>) {
                        if (data.isSuccess && data.data != null) {
                            // The count is changed by one from the local value rather than read
                            // from the server. For example, a comment at 3 likes with a reply of
                            // true goes to 4 with isPraise true, and a reply of false takes it to
                            // 2 with isPraise false.
                            when (data.data!!) {
                                true -> {
                                    bean.likeNum++
                                    bean.isPraise = true
                                }
                                false -> {
                                    bean.likeNum--
                                    bean.isPraise = false
                                }
                            }

                            // This runs after the model changes, so the TextView shows the updated
                            // count and state before complete fires.
                            setPraiseStatus(
                                tvPraise,
                                bean.isPraise, bean.likeNum
                            )
                            complete.invoke(data.data!!)
                        } else
                            toast(data.message)
                    }

                    override fun failure(statusCode: Int, errorModel: ErrorModel) {
                        toast(errorModel.message)
                        complete.invoke(false)
                    }
                })

    }

    fun setPraiseStatus(
        tv: TextView,
        state: Boolean, num: Int
    ) {
        // A count of zero or less shows the praise string instead of a number. For example, num 0
        // shows the label and num 5 shows "5".
        tv.text = if (num > 0) num.toString() else App.mContext.getString(R.string.praise)
        // The state chooses both the text color and the drawable, and UiHelper places the drawable
        // at the start of the text.
        when (state) {
            false -> {
                tv.setTextColor(getResColor(R.color.six))
                UiHelper.setTvDrawable(tv, R.mipmap.ic_like, Gravity.START)
            }
            true -> {
                tv.setTextColor(getResColor(R.color.colorPrimary))
                UiHelper.setTvDrawable(tv, R.mipmap.ic_like_sel, Gravity.START)
            }
        }
    }

    fun delete(
        activity: Activity,
        bean: TrendModel, complete: (Boolean) -> Unit = {}
    ) {
        // A false login check skips the dialog entirely.
        if (UserHelper.checkLogin(activity))
            DialogUtil.showDoubleTitleContentDialog(
                activity,
                activity.getString(R.string.notice),
                activity.getString(R.string.sure_delete_this_trend),
                activity.getString(R.string.cancel),
                activity.getString(R.string.delete)
            ) {
                // The dialog passes the button choice as a Boolean. A false choice sends nothing
                // and never calls complete.
                if (it)
                    // deleteTrend takes the id as it is, while the praise and report calls pass it
                    // as a string.
                    NetClient.api.deleteTrend(bean.id)
                        .compose(NetworkScheduler.compose())
                        .subscribe(object : NetResponse<RestResult<Boolean>>(activity, false) {
                            override fun success(data: RestResult<Boolean>) {
                                if (data.isSuccess) {
                                    // Complete(true) runs before the success toast, and only when
                                    // isSuccess is set; a failed result only toasts data.message.
                                    complete.invoke(true)
                                    toast(activity.getString(R.string.delete_suc))
                                } else
                                    toast(data.message)
                            }

                            // A transport or server failure toasts the error and reports false to
                            // the caller.
                            override fun failure(statusCode: Int, errorModel: ErrorModel) {
                                toast(errorModel.message)
                                complete.invoke(false)
                            }
                        })
            }


    }

    fun report(
        activity: Activity,
        bean: TrendModel, complete: (Boolean) -> Unit = {}
    ) {
        if (UserHelper.checkLogin(activity))
            DialogUtil.showDoubleTitleContentDialog(
                activity,
                activity.getString(R.string.notice),
                activity.getString(R.string.sure_report_this_trend),
                activity.getString(R.string.cancel),
                activity.getString(R.string.report)
            ) {
                if (it)
                    // reportType 0 marks a trend report. The trend's userId is sent as beUserId
                    // along with the trend id.
                    NetClient.api.report(reportType = 0, dataId = bean.id.toString(), beUserId = bean.userId.toString())
                        .compose(NetworkScheduler.compose())
                        .subscribe(object : NetResponse<RestResult<Boolean>>(activity, false) {
                            override fun success(data: RestResult<Boolean>) {
                                // This branch checks only isSuccess; the Boolean payload is not
                                // read, unlike in the praise calls.
                                if (data.isSuccess) {
                                    complete.invoke(true)
                                    toast(activity.getString(R.string.report_suc))
                                } else
                                    toast(data.message)
                            }

                            override fun failure(statusCode: Int, errorModel: ErrorModel) {
                                toast(errorModel.message)
                                complete.invoke(false)
                            }
                        })
            }
    }

    fun reportComment(
       activity: Activity,
        bean: TrendCommentModel, complete: (Boolean) -> Unit = {}
    ) {
        if (UserHelper.checkLogin(activity))
            DialogUtil.showDoubleTitleContentDialog(
                activity,
                activity.getString(R.string.notice),
                activity.getString(R.string.sure_report_this_comment),
                activity.getString(R.string.cancel),
                activity.getString(R.string.report)
            ) {
                if (it)
                    // reportType 1 marks a comment report, using the comment's own id and userId.
                    NetClient.api.report(reportType = 1, dataId = bean.id.toString(), beUserId = bean.userId.toString())
                        .compose(NetworkScheduler.compose())
                        .subscribe(object : NetResponse<RestResult<Boolean>>() {
                            override fun success(data: RestResult<Boolean>) {
                                if (data.isSuccess) {
                                    complete.invoke(true)
                                    toast(activity.getString(R.string.report_suc))
                                } else
                                    toast(data.message)
                            }

                            // On failure, complete gets false, matching the other actions.
                            override fun failure(statusCode: Int, errorModel: ErrorModel) {
                                toast(errorModel.message)
                                complete.invoke(false)
                            }
                        })
            }
    }

}
