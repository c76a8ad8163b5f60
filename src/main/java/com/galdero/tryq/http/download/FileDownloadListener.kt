/*
 * Callback contract for download progress and the final outcome; the shown callers pass a null
 * filePath whenever success is false.
 */
package com.galdero.tryq.http.download

/**
 * 文件下载监听
 */
interface FileDownloadListener {
    fun onProgress(progress: Long, total: Long)

    fun onComplete(success: Boolean, filePath: String?)
}
