/*
 * Saves response cookies: all Set-Cookie header values are joined with "; " and stored under the
 * "cookie" preference key, which replaces the previous value.
 */
package com.galdero.tryq.http

import com.blankj.utilcode.util.SPUtils
import okhttp3.Interceptor
import okhttp3.Response

class SaveCookiesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.headers("Set-Cookie").isEmpty()) {
            SPUtils.getInstance().put("cookie", response.headers("Set-Cookie").joinToString("; "))
        }
        return response

    }
}
