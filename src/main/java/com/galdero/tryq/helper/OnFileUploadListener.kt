/*
 * Callback contract for one upload: failure, byte progress, and the success key.
 */
package com.galdero.tryq.helper

/**
 * @des:文件上传进度监听
 */
interface OnFileUploadListener {
    fun onError()
    fun onProgress(currentSize: Long, totalSize: Long)
    fun onSuccess(key: String)
}
