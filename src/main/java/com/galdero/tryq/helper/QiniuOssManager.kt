/*
 * Uploads local files to Qiniu storage and asks the backend whether an image URL passes a content
 * check. loadToken fetches an upload token from the backend and stores it in shared state. upload
 * reads that stored token, so loadToken must succeed first or the upload is sent with an empty
 * token. cancelTask and upload share a single cancel flag, which the uploader polls through its
 * cancellation signal while a file is in flight.
 */
package com.galdero.tryq.helper

import com.qiniu.android.common.FixedZone
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.galdero.tryq.R
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.other.toast
import com.galdero.tryq.utils.RegexUtil
import org.json.JSONObject
import kotlin.math.roundToLong

/**
 * 七牛上传工具类
 */
object QiniuOssManager {
    /**
     * Written only by a successful loadToken; every upload call sends whatever value is here at
     * that moment.
     */
    private var mToken: String = ""
    private var mLastUpdateTokenTime = 0L
    private val mUploadManager =
        UploadManager(
            Configuration.Builder().useHttps(true).responseTimeout(60)
                // With -Dtryq.server the uploads go to the backend stand-in, over plain HTTP
                .apply { System.getProperty("tryq.server")?.let { zone(FixedZone(arrayOf(it.substringAfter("://")))).useHttps(false) } }
                .build(),
            3
        )
    /**
     * One flag for all uploads, so calling cancelTask stops whichever upload is currently polling
     * it.
     */
    private var isCancelled = false

    /**
     * 在后台获取token
     */
    fun loadToken(complete: (String) -> Unit) {
        NetClient.api.getQiniuUploadToken().compose(NetworkScheduler.compose())
            .subscribe(object :
                NetResponse<RestResult<String>>() {
                // The token is stored and complete is called only when the call succeeded and
                // carried data; a failed result or a network failure leaves the old token and
                // never calls complete.
                override fun success(data: RestResult<String>) {
                    if (data.isSuccess && data.data != null) {
                        mToken = data.data ?: ""
                        mLastUpdateTokenTime = System.currentTimeMillis()
                        complete(data.data!!)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                }
            })
    }

    /**
     * 上传文件
     */
    fun upload(filePath: String, listener: OnFileUploadListener) {
        // Cleared first so that a cancel left over from an earlier upload does not abort this one.
        isCancelled = false
        // The key is built from the current time and the file's extension, so if
        // RegexUtil.getFileEnd returns "jpg" at time 1700000000000 the key is
        // "android_1700000000000.jpg".
        val name = "android_" + System.currentTimeMillis() + "." + RegexUtil.getFileEnd(filePath)
        val completionHandler =
            UpCompletionHandler { key: String, info: ResponseInfo?, _: JSONObject? ->
                if (info != null && info.isOK) {
                    listener.onSuccess(key)
                } else {
                    // Only status codes -4 and -5 also show a retry toast; every failure,
                    // including a null info, reaches listener.onError.
                    if (info?.statusCode == -4 || info?.statusCode == -5) {
                        toast("上传失败,请重试")
                    }
                    listener.onError()
                    println("文件上传失败----->" + info?.error)
                }
            }
        // Nothing here checks that the stored token is set or fresh; mToken is passed exactly as
        // it is.
        mUploadManager.put(
            filePath,
            name,
            mToken,
            completionHandler,
            UploadOptions
                (null, null, false, { key: String, percent: Double ->
                    listener.onProgress((percent * 100).roundToLong(), 100)
                    println("qiniu" + key + ": " + percent)
                }, { isCancelled })
        )
    }

    /**
     * 结束上传任务
     */
    fun cancelTask() {
        isCancelled = true
    }

    /**
     * 检测yellow
     */
    fun checkYellow(url: String, complete: (Boolean) -> Unit) {
        // complete(true) follows only a successful response whose data is true; a false result, a
        // failed result or a network failure shows a toast and gives complete(false).
        val params = mutableMapOf<String, Any>()
        params["url"] = url
        NetClient.api.checkYellow(params)
            .compose(NetworkScheduler.compose())
            .subscribe(object : NetResponse<RestResult<Boolean>>() {
                override fun success(data: RestResult<Boolean>) {
                    if (data.isSuccess) {
                        if (data.data == true) {
                            complete(true)
                        } else {
                            toast(R.string.pic_not_ok)
                            complete(false)
                        }

                    } else {
                        toast(data.message)
                        complete(false)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                    complete(false)
                }

            })
    }
}
