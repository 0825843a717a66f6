/*
 * A request body that streams the file to the sink in reads of up to 8192 bytes. After each read
 * it calls bloc with the bytes sent so far and the file length.
 */
package com.common.base.network.client

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File

/**
 * Sends a file and reports (bytes written, file length) to bloc as it goes.
 */
class FileRequestBody(
    private val mediaType: MediaType?,
    private val file: File,
    private val bloc: ((currentLength: Long, totalLength: Long) -> Unit)?,
) : RequestBody() {

    override fun contentType(): MediaType? = mediaType

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var current = 0L
        file.source().use { source ->
            while (true) {
                val count = source.read(sink.buffer, 8192)
                // A count of -1 marks the end of the file.
                if (count == -1L) break
                current += count
                // Flushing each chunk before calling bloc makes the reported count match bytes
                // passed on, not bytes still held in the buffer.
                sink.flush()
                bloc?.invoke(current, total)
            }
        }
    }
}
