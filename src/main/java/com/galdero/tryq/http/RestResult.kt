/*
 * Holds one uniform result of a network call, with a code, a message, optional data and a success
 * flag, built either from a Retrofit Response or from a Throwable. The Throwable constructor maps
 * exceptions to ErrorModel values much as NetResponse.onError does, copies the model's status and
 * message, and leaves status false and data null. The companion constants name server codes that
 * callers compare against code.
 */
package com.galdero.tryq.http

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONException
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import kotlinx.coroutines.cancelChildren
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class RestResult<T> : ViewModel {

    var code: Int = 0

    var message: String = ""

    var data: T? = null

    var status: Boolean = false

    /**
     * code is the HTTP status and status follows Response.isSuccessful, which is true for 2xx;
     * message stays empty, and data is null when the body is null.
     */
    constructor(response: Response<T>) {
        this.data = response.body()
        this.code = response.code()
        this.status = response.isSuccessful
    }

    /**
     * Here code comes from the ErrorModel's status, which is either a NetErrorType code or
     * whatever status the server wrote in its error body.
     */
    constructor(e: Throwable) {
        val errorModel = when (e) {
            is UnknownHostException -> NetErrorType(NetErrorType.NETWORK_NOT_CONNECT).getErrorModel() // 没网的情况
            is ConnectException -> NetErrorType(NetErrorType.NETWORK_NOT_CONNECT).getErrorModel() // 连接失败
            is SocketTimeoutException -> NetErrorType(NetErrorType.CONNECTION_TIMEOUT).getErrorModel() //服务器无响应
            is JSONException -> NetErrorType(NetErrorType.JSON_ERROR).getErrorModel() //数据解析异常
            is HttpException -> {
                when (e.code()) {
                    NetErrorType.NOT_FOUND -> NetErrorType(NetErrorType.NOT_FOUND).getErrorModel()
                    NetErrorType.INTERNAL_SERVER_ERROR -> NetErrorType(NetErrorType.INTERNAL_SERVER_ERROR).getErrorModel()
                    NetErrorType.BAD_GATEWAY -> NetErrorType(NetErrorType.BAD_GATEWAY).getErrorModel()
                    else -> {
                        // A missing, empty or unparsable error body falls back to the DATA_ERROR
                        // model, so a parse failure does not escape the constructor.
                        try {
                            val gson = Gson()
                            gson.fromJson(
                                e.response()?.errorBody()?.charStream(),
                                ErrorModel::class.java
                            ) ?: NetErrorType(NetErrorType.DATA_ERROR).getErrorModel()
                        } catch (e: Exception) {
                            LogUtils.e(e)
                            NetErrorType(NetErrorType.DATA_ERROR).getErrorModel()
                        }
                    }
                }
            }
            else -> NetErrorType(NetErrorType.UNEXPECTED_ERROR).getErrorModel() // 未知异常
        }

        this.code = errorModel.status
        this.message = errorModel.message

    }

    companion object {
        /** 请求成功 */
        const val CODE_SUCCESS: Int = 200

        /** 未登录 */
        const val CODE_NOT_LOGIN: Int = 403

        /** 余额不足 */
        const val CODE_BALANCE_NOT_ENOUGH: Int = 70000

        /** 电话余额和通话货币不匹配 */
        const val CALL_BALANCE_CURRENCY: Int = 80003


    }

    fun isSuccess(): Boolean {
        return status
    }

    val isSuccess: Boolean @JvmName("isSuccessful") get() = status

    override fun onCleared() {
        super.onCleared()
        viewModelScope.coroutineContext.cancelChildren()
    }
}
