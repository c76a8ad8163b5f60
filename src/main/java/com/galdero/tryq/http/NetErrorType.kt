/*
 * Maps error codes to string resources and turns a code into an ErrorModel carrying the resolved
 * text. Codes include HTTP statuses and app-defined values.
 */
package com.galdero.tryq.http

import com.galdero.tryq.R
import com.galdero.tryq.base.App

class NetErrorType(val code: Int) {

    companion object {
        const val INTERNAL_SERVER_ERROR = 500
        const val BAD_GATEWAY = 502
        const val NOT_FOUND = 404
        const val CONNECTION_TIMEOUT = 408
        const val NETWORK_NOT_CONNECT = 499
        const val JSON_ERROR = 1001
        const val DATA_ERROR = 1002
        const val UNEXPECTED_ERROR = 700

        /**
         * 500 and 502 share the same message.
         */
        val errorMap = hashMapOf(
            INTERNAL_SERVER_ERROR to R.string.service_error,
            BAD_GATEWAY to R.string.service_error,
            NOT_FOUND to R.string.not_found,
            CONNECTION_TIMEOUT to R.string.timeout,
            NETWORK_NOT_CONNECT to R.string.network_wrong,
            UNEXPECTED_ERROR to R.string.unexpected_error,
            JSON_ERROR to R.string.json_wrong,
            DATA_ERROR to R.string.data_wrong
        )
    }

    fun getErrorModel(): ErrorModel {
        // App.mContext resolves the text. A code missing from errorMap makes !! throw
        // NullPointerException, so only the eight listed codes are accepted.
        return ErrorModel(code, App.mContext.getString(errorMap[code]!!))
    }
}
