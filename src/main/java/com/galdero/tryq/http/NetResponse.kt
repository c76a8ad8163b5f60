/*
 * Turns RxJava Observer callbacks into success and failure hooks for network calls, and can show a
 * loading dialog from subscription until completion. onSubscribe opens the dialog and calls
 * start(). onNext checks whether a RestResult reports a lost login, then hands the value to
 * success(). onError maps the throwable to an ErrorModel, calls failure(), and then goes through
 * onComplete, so on both paths the dialog is dismissed and end() runs.
 */
package com.galdero.tryq.http

import android.app.Activity
import com.alibaba.fastjson.JSONException
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.helper.ImUserHelper
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.other.MessageEvent
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * T may be any type, but only RestResult values get the not-logged-in check in onNext.
 */
abstract class NetResponse<T : Any?>(
    /** 显示dialog用到的activity,没有传则不显示dialog */
    val activity: Activity? = null,
    /** 是否显示dialog */
    private val showDialog: Boolean = true,
    /** dialog显示的提示语 */
    val message: String = App.mContext.getString(R.string.loading)
) : Observer<T> {

    abstract fun success(data: T)

    abstract fun failure(statusCode: Int, errorModel: ErrorModel)

    open fun start() {
    }

    open fun end() {
    }

    /**
     * The dialog appears only when the activity is non-null and showDialog is true, while start()
     * runs whatever those flags are.
     */
    override fun onSubscribe(d: Disposable) {
        if (activity != null) {
            if (showDialog) {
                LoadingDialog.show(activity, message)
            }
        }
        start()
    }


    override fun onNext(t: T) {
        if (t is RestResult<*>) {
            // The server no longer knows the session: sign out of the app and of IM, as a kick-out does
            if (t.code == RestResult.CODE_NOT_LOGIN) {
                UserHelper.clearUser()
                ImUserHelper.logout()
                EventBus.getDefault().post(MessageEvent("logout"))
            }
        }

        // success() still receives the not-logged-in result after the user has been cleared, so
        // callers can react to the same code themselves.
        success(t)

    }

    /**
     * onError also calls this, so the dialog cancel and end() run whether the stream finishes
     * normally or with an error.
     */
    override fun onComplete() {
        if (activity != null && showDialog) {
            LoadingDialog.cancel()
        }
        end()

    }

    override fun onError(e: Throwable) {
        // Three HTTP codes get fixed models from NetErrorType, and any other status is read from
        // the error body by otherError; failure() always receives the real HTTP status from
        // e.code(), not the model's status.
        if (e is HttpException) {
            val model = when (e.code()) {
                NetErrorType.NOT_FOUND -> NetErrorType(NetErrorType.NOT_FOUND).getErrorModel()
                NetErrorType.INTERNAL_SERVER_ERROR -> NetErrorType(NetErrorType.INTERNAL_SERVER_ERROR).getErrorModel()
                NetErrorType.BAD_GATEWAY -> NetErrorType(NetErrorType.BAD_GATEWAY).getErrorModel()
                else -> otherError(e)
            }
            failure(e.code(), model)
            onComplete()
            return
        }

        // Non-HTTP errors are grouped by exception type, with unknown host and refused connection
        // sharing the not-connected type; failure() then gets that type's code.
        val type = when (e) {
            is UnknownHostException -> NetErrorType(NetErrorType.NETWORK_NOT_CONNECT) // 没网的情况
            is ConnectException -> NetErrorType(NetErrorType.NETWORK_NOT_CONNECT) // 连接失败
            is SocketTimeoutException -> NetErrorType(NetErrorType.CONNECTION_TIMEOUT) //服务器无响应
            is JSONException -> NetErrorType(NetErrorType.JSON_ERROR) //数据解析异常
            else -> NetErrorType(NetErrorType.UNEXPECTED_ERROR)  // 未知异常
        }

        failure(type.code, type.getErrorModel())
        e.printStackTrace()
        onComplete()
    }

    /**
     * Gson reads the error body's JSON as an ErrorModel; a null body or a null parse result gives
     * ErrorModel(400, "数据异常"), and any exception is logged and gives the same fallback.
     */
    private fun otherError(e: HttpException): ErrorModel {
        return try {
            val gson = Gson()
            gson.fromJson(
                e.response()?.errorBody()?.charStream(),
                ErrorModel::class.java
            ) ?: ErrorModel(400, "数据异常")
        } catch (e: Exception) {
            LogUtils.e(e)
            return ErrorModel(400, "数据异常")
        }
    }
}
