/*
 * Gives empty bodies for every OnFileUploadListener callback, so a subclass overrides only the
 * ones it needs.
 */
package com.galdero.tryq.helper

open class SimpleOnFileUploadListener : OnFileUploadListener {
    override fun onSuccess(key: String) {
    }

    override fun onProgress(currentSize: Long, totalSize: Long) {
    }

    override fun onError() {
    }
}
