/*
 * Adds the saved "cookie" preference, written by SaveCookiesInterceptor, and the user token to
 * each outgoing request.
 */
package com.galdero.tryq.http

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.galdero.tryq.helper.UserHelper
import okhttp3.Interceptor
import okhttp3.Response

class WriteCookiesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val cookie = SPUtils.getInstance().getString("cookie")
        if (!TextUtils.isEmpty(cookie)) {
            builder.addHeader("Cookie", cookie)
        }
        // Hosts that contain this substring get no Authorization header; any other host gets one,
        // empty when there is no token.
        if (!chain.request().url().host().contains("qiniu")) {
            builder.addHeader("Authorization", UserHelper.getUserToken() ?: "")
        }

        return chain.proceed(builder.build())
    }
}
