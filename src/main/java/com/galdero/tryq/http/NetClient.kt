/*
 * Builds the Retrofit service used for network calls, exposed as api. Loading the object runs
 * init, which builds the service from several parts. These are the base URL from the tryq.server
 * system property (or the default host), the Gson and scalar converters, the RxJava2 call adapter,
 * and a client from okhttp.
 */
package com.galdero.tryq.http

import com.blankj.utilcode.util.SPUtils

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object NetClient {

    // -Dtryq.server=<address> points the app at the backend stand-in (stubs/backend)
    val BASE_URL = System.getProperty("tryq.server") ?: "https://api.example"

    const val TEST_URL = "http://192.168.1.13:8088"

    var api: Api

    /**
     * Runs after BASE_URL is set. okhttp has no backing field, so reading it here is valid and
     * builds the client on demand.
     */
    init {
        // The test-API flag is read, but the production base URL is always used
        SPUtils.getInstance().getBoolean("userTestApi", false)
        api = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okhttp).build().create(Api::class.java)
    }

    /**
     * Every read constructs a new OkHttpClient with its own connection pool and interceptor
     * instances.
     */
    val okhttp: OkHttpClient
        get() {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(30, TimeUnit.SECONDS)
            builder.writeTimeout(30, TimeUnit.SECONDS)
            builder.readTimeout(30, TimeUnit.SECONDS)
            builder.retryOnConnectionFailure(true)

            // Application interceptors run in the order added: basic params first, then cookie
            // saving, then cookie writing.
            builder.addInterceptor(BasicParamsInterceptor.Builder().build())
            builder.addInterceptor(SaveCookiesInterceptor())
            builder.addInterceptor(WriteCookiesInterceptor())

            return builder.build()
        }

    private fun getHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return loggingInterceptor
    }
}
