package com.galdero.tryq.http

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the query parameters it is built with to every request. NetClient builds it with none, so
 * its requests go out unchanged.
 */
class BasicParamsInterceptor private constructor(private val queryParams: Map<String, String>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url().newBuilder()
        for ((key, value) in queryParams) {
            url.addQueryParameter(key, value)
        }
        return chain.proceed(request.newBuilder().url(url.build()).build())
    }

    class Builder {
        private val queryParams = LinkedHashMap<String, String>()

        fun addQueryParam(key: String, value: String) = apply { queryParams[key] = value }

        fun build() = BasicParamsInterceptor(queryParams)
    }
}
