/*
 * Wraps an OkHttp RequestBody. writeTo puts a counting ForwardingSink between the delegate and the
 * real sink, so every chunk that reaches the sink adds to the running total passed to onProgress.
 */
package com.synevik.library.utils.upload_download

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * Sends the wrapped body unchanged and reports the bytes written so far and the total after each
 * chunk.
 */
class ProgressRequestBody(
    private val delegate: RequestBody,
    private val onProgress: (written: Long, length: Long) -> Unit
) : RequestBody() {

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // This is -1 when the delegate's length is unknown, and it is passed to onProgress
        // unchanged.
        val length = contentLength()
        val counting = object : ForwardingSink(sink) {
            var written = 0L
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                onProgress(written, length)
            }
        }
        val buffered = counting.buffer()
        delegate.writeTo(buffered)
        // The flush pushes the last buffered bytes through the counting sink, so the final
        // callback reports the full size.
        buffered.flush()
    }
}
