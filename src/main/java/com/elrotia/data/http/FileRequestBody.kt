/*
 * Streams a file as an OkHttp request body in 4096-byte chunks, so the whole file is never held in
 * memory; the declared length comes from File.length().
 */
package com.elrotia.data.http

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File
import java.io.FileInputStream

class FileRequestBody(private val file: File, private val contentType: MediaType?) : RequestBody() {
    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return contentType
    }

    override fun writeTo(sink: BufferedSink) {
        FileInputStream(file).use {
            val buffer = ByteArray(4096)
            var bytesRead: Int
            // read returns -1 at end of file; each chunk is written with the count actually read,
            // so a short final chunk is not padded.
            while (it.read(buffer).also { len -> bytesRead = len } != -1) {
                sink.write(buffer, 0, bytesRead)
            }
        }
    }
}
