/*
 * Downloads files, mainly APK updates, through a Retrofit client whose interceptor wraps the
 * response body to report progress. downloadApk uses the MD5 in the version info to decide whether
 * an existing local file can be reused. If it can't, downloadApk calls download and checks the
 * result's MD5 again. download asks for storage permissions on the top activity, then streams the
 * body to disk on the IO scheduler. It reports success or failure on the main thread through
 * FileDownloadListener.
 */
package com.galdero.tryq.http.download

import android.Manifest
import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.galdero.tryq.R
import com.galdero.tryq.http.Api
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.ServiceConfig
import com.galdero.tryq.model.VersionModel
import com.galdero.tryq.other.toast
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 文件下载
 */
object FileDownLoad {

    /**
     * A new OkHttp client and Retrofit instance are built for each download, so the interceptor
     * holds that download's listener.
     */
    private fun getDownloadRetrofit(listener: FileDownloadListener?): Api {

        // 创建 retrofit
        val retrofit = Retrofit.Builder()
            .baseUrl(ServiceConfig.BASE_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(getOkHttpDownloadClientBuilder(listener).build())
            .build()
        return retrofit.create(Api::class.java)
    }

    /**
     * The read timeout is 30 minutes, against 30 seconds for connect and write, and it limits the
     * gap between reads while a large body streams.
     */
    private fun getOkHttpDownloadClientBuilder(progressListener: FileDownloadListener?): OkHttpClient.Builder {
        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(30, TimeUnit.MINUTES)
        okHttpClientBuilder.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                // With no listener, the response passes through unwrapped.
                if (progressListener == null) {
                    return chain.proceed(chain.request())
                }
                // Progress is reported as the wrapped body is read, so it arrives only while the
                // copy loop in download uses up the stream.
                val response = chain.proceed(chain.request())
                // 包装响应体以回调下载进度
                return response.newBuilder()
                    .body(ProgressResponseBody(response.body(), progressListener)).build()

            }
        })

        return okHttpClientBuilder
    }


    fun downloadApk(versionBean: VersionModel, listener: FileDownloadListener) {

        // For example, versionName 1.2 and versionCode 12 give <Downloads>/tryq-1.2-12.apk, so
        // each version has its own file name.
        val saveFileName =
            PathUtils.getExternalDownloadsPath() + "/tryq-" + versionBean.versionName + "-" + versionBean.versionCode + ".apk"

        val md5Value = versionBean.androidOnly
        //androidOnly 为安装包的md5值，本地已有相同文件则不再下载
        val isMd5Same =
            !md5Value.isNullOrEmpty() && FileUtils.isFileExists(saveFileName) && md5Value.equals(
                FileUtils.getFileMD5ToString(saveFileName),
                true
            )
        //需要对文件写权限，再下载
        if (isMd5Same) listener.onComplete(true, saveFileName)
        else download(versionBean.downloadUrl, saveFileName, object : FileDownloadListener {
            override fun onProgress(progress: Long, total: Long) {
                listener.onProgress(progress, total)
            }

            // A null or empty MD5 turns off both checks: an existing file is never reused and a
            // fresh download is accepted without checking. Comparisons ignore case, so uppercase
            // and lowercase hex digests match.
            override fun onComplete(success: Boolean, filePath: String?) {
                //下载完成后校验md5，不一致则视为下载失败
                if (success && !md5Value.isNullOrEmpty() && !md5Value.equals(
                        FileUtils.getFileMD5ToString(filePath),
                        true
                    )
                ) {
                    // On a checksum mismatch the caller gets failure and no path.
                    listener.onComplete(false, null)
                } else {
                    listener.onComplete(success, filePath)
                }
            }
        })
    }


    /**
     * @param url 文件地址
     * @param filePath 下载保存地址
     */
    @SuppressLint("CheckResult")
    fun download(url: String, filePath: String, listener: FileDownloadListener) {

        (ActivityUtils.getTopActivity() as FragmentActivity).let {
            // The top activity must be a FragmentActivity for the cast. RxPermissions asks for
            // both storage permissions, and if they are denied, failure is reported without any
            // request being made.
            val rxPermissions = RxPermissions(it)

            rxPermissions
                .request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe { defaultPermission ->
                    if (defaultPermission) {

                        // Any earlier file at filePath is deleted and recreated before the request
                        // starts, so after a failure an empty or partial file is left there rather
                        // than the old one.
                        FileUtils.createFileByDeleteOldFile(filePath)

                        // The map runs on the IO scheduler set by compose(), so the blocking copy
                        // stays off the main thread; its Unit result only tells subscribe that the
                        // copy is done.
                        getDownloadRetrofit(listener).downloadFile(url)
                            .map { response ->
                                if (response.isSuccessful) {
                                    response.body()?.let {
                                        val targetFile = File(filePath)
                                        val inputStream = it.byteStream()
                                        var outputStream: BufferedOutputStream? = null

                                        FileUtils.createOrExistsFile(filePath)
                                        try {
                                            outputStream =
                                                BufferedOutputStream(
                                                    FileOutputStream(
                                                        targetFile,
                                                        false
                                                    )
                                                )
                                            var len: Int
                                            // The buffer is 512 KiB (524,288 bytes), so a
                                            // 1,300,000-byte file needs at least three reads.
                                            val bytes = ByteArray(1024 * 512)
                                            while (inputStream.read(bytes)
                                                    .also { len = it } != -1
                                            ) {
                                                outputStream.write(bytes, 0, len)
                                            }
                                        } catch (e: IOException) {
                                            e.printStackTrace()
                                            // The exception is thrown again so the stream ends in
                                            // error and the listener gets onComplete(false, null).
                                            throw e
                                        } finally {
                                            // Each stream is closed in its own try block, so if
                                            // closing the input fails, the buffered output is
                                            // still flushed and closed.
                                            try {
                                                inputStream.close()
                                            } catch (e: IOException) {
                                                e.printStackTrace()
                                            }
                                            try {
                                                outputStream?.close()
                                            } catch (e: IOException) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }

                                } else {
                                    toast(R.string.download_fail)
                                    // A non-2xx status shows a toast and throws, and that ends in
                                    // onComplete(false, null).
                                    throw IOException("HTTP " + response.code())
                                }
                                Unit
                            }
                            .compose(NetworkScheduler.compose())
                            .subscribe({
                                // This runs on the main thread because of
                                // NetworkScheduler.compose().
                                listener.onComplete(true, filePath)
                            }, {
                                listener.onComplete(false, null)
                            })
                    } else {
                        listener.onComplete(false, null)
                    }
                }

        }


    }


}
