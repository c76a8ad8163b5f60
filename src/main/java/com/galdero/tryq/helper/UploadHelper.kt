/*
 * Wraps an upload of a local file path so that one callback reports either success with the
 * returned key or failure with null.
 */
package com.galdero.tryq.helper

object UploadHelper {

    fun upload(path: String, complete: (Boolean, String?) -> Unit) {
        QiniuOssManager.upload(path, object : SimpleOnFileUploadListener() {
            override fun onSuccess(key: String) {
                // An empty key counts as a failure, so callers only ever receive a non-empty key.
                if (key.isNotEmpty())
                    complete(true, key)
                else
                    complete(false, null)
            }

            override fun onError() {
                super.onError()
                complete(false, null)
            }
        })
    }
}
