package com.galdero.tryq.http.download

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio

/**
 * Wraps a download's body and reports to the listener, after every read, the bytes read so far and
 * the content length (-1 when the server sends none). Reads run on the download's thread.
 */
class ProgressResponseBody(responseBody: ResponseBody?, private val progressListener: FileDownloadListener) :
    ResponseBody() {

    // OkHttp always hands a network response a body, so the interceptor's body() is never null.
    private val responseBody = responseBody!!

    private val bufferedSource: BufferedSource by lazy {
        Okio.buffer(object : ForwardingSource(this.responseBody.source()) {
            private var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                if (bytesRead != -1L) {
                    totalBytesRead += bytesRead
                    progressListener.onProgress(totalBytesRead, contentLength())
                }
                return bytesRead
            }
        })
    }

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun contentLength(): Long = responseBody.contentLength()

    override fun source(): BufferedSource = bufferedSource
}
