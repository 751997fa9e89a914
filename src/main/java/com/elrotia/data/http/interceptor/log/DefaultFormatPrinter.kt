/*
 * Formats one request/response exchange into a single text block and writes it through Logger
 * under the Net tag, but only when BaseDataApplication.debuggable is set. printJson builds the
 * request part in a StringBuffer: method, URL, protocol, body size and type, headers, and the body
 * when isPlaintext accepts it. It then adds status, message and timing, and hands the same buffer
 * to responseLog for response headers and body. That body is pretty-printed when it parses as a
 * JSON object. bodyEncoded makes both halves skip content-encoded bodies.
 */
package com.elrotia.data.http.interceptor.log

import android.text.TextUtils
import com.elrotia.data.base.BaseDataApplication
import com.orhanobut.logger.Logger
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONObject

/*
 *功能描述：默认格式化打印输出
 */
class DefaultFormatPrinter : FormatPrinter {

    companion object {
        private const val TAG = "HttpLog"
        private const val N = "\n"
        private const val T = "\t"
        private const val REQUEST_UP_LINE = "\u250c\u2500\u2500\u2500\u2500\u2500\u2500 Request \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
        private const val END_LINE = "\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
        private const val RESPONSE_UP_LINE = "\u250c\u2500\u2500\u2500\u2500\u2500\u2500 Response \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
        private const val BODY_TAG = "Body:"
        private const val RECEIVED_TAG = "Received in: "
        private const val HEADERS_TAG = "Headers:"
        private const val STATUS_CODE_TAG = "Status Code: "
        private const val DEFAULT_LINE = "│ "
        private const val CORNER_BOTTOM = "└ "
        private const val CORNER_UP = "┌ "
        private const val CENTER_LINE = "├ "
        private const val URL_TAG = "URL: "
        private const val METHOD_TAG = "Method: @"

        private val LINE_SEPARATOR = System.getProperty("line.separator")
        private val DOUBLE_SEPARATOR = LINE_SEPARATOR + LINE_SEPARATOR
        private val OMITTED_RESPONSE = arrayOf(LINE_SEPARATOR, "Omitted response body")
        private val OMITTED_REQUEST = arrayOf(LINE_SEPARATOR, "Omitted request body")
        /**
         * Per-thread integer that starts at 0 on each thread that reads it.
         */
        private val last = object : ThreadLocal<Int>() {
            override fun initialValue(): Int {
                return 0
            }
        }

        private val ARMS = arrayOf("-A-", "-R-", "-M-", "-S-")

        /**
         * Joins path segments, each with a leading slash, so ["v1", "user"] gives "/v1/user" and
         * an empty list gives an empty string.
         */
        private fun slashSegments(segments: List<String>): String {
            val segmentString = StringBuilder()
            for (segment in segments) {
                segmentString.append("/").append(segment)
            }
            return segmentString.toString()
        }

        /**
         * Splits header text on the system line separator and prefixes each line with a box
         * corner, each followed by a newline. For lines "a", "b", "c" the result is "┌ a", "├ b",
         * "└ c". Text with no separator is a single line and gets the "─ " prefix instead.
         */
        private fun dotHeaders(header: String): String {
            val headers = header.split(*arrayOf(LINE_SEPARATOR!!))
            val builder = StringBuilder()
            val tag = "─ "
            if (headers.size > 1) {
                for (i in headers.indices) {
                    when {
                        i == 0 -> builder.append(CORNER_UP)
                        i == headers.size - 1 -> builder.append(CORNER_BOTTOM)
                        else -> builder.append(CENTER_LINE)
                    }
                    builder.append(headers[i]).append("\n")
                }
            } else {
                for (item in headers) builder.append(tag).append(item).append("\n")
            }
            return builder.toString()
        }

        /**
         * Treats a line as empty when it is empty, a lone newline or tab, or made only of
         * characters at or below the space character once trimmed.
         */
        private fun isEmpty(line: String): Boolean {
            return TextUtils.isEmpty(line) || N == line || T == line || TextUtils.isEmpty(line.trim { it <= ' ' })
        }

    }

    private var appendTag = ""


    /**
     * Decides whether a buffer looks like text by checking at most 16 code points from a copy of
     * its first 64 bytes, so the original buffer is not consumed. A 200-byte body copies 64 bytes.
     * Any ISO control character other than whitespace returns false, and a null buffer counts as
     * text.
     */
    private fun isPlaintext(buffer: Buffer?): Boolean {
        try {
            val prefix = Buffer()
            if (buffer != null) {
                val byteCount = if (buffer.size < 64) buffer.size else 64L
                buffer.copyTo(prefix, 0, byteCount)
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
            }
            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }
    }


    @Throws(IOException::class)
    override fun printJson(chain: Interceptor.Chain, request: Request, response: Response) {
        // Release builds skip all work, including buffering the request body.
        if (!BaseDataApplication.debuggable) {
            return
        }
        val sbLog = StringBuffer()
        sbLog.append("接口访问开始=======================================接口访问开始========================================")

        val hasRequestBody = request.body != null


        // connection() is null when there is no live connection, as in an application interceptor,
        // so HTTP/1.1 is then assumed for the log line.
        val connection = chain.connection()
        val protocol = if (connection != null) connection.protocol() else Protocol.HTTP_1_1

        var requestStartMessage = "-->\n" + "请求类型 " + request.method + "\n" +
                "接口地址：" + request.url + "\n" +
                "请求协议：" + protocol
        if (hasRequestBody) {
            requestStartMessage += " (" + request.body!!.contentLength() + "-byte body)\n"
        }

        sbLog.append("$requestStartMessage\n")
        if (hasRequestBody) {
            if (request.body!!.contentType() != null) {
                sbLog.append("Content-Type: " + request.body!!.contentType() + "\n")
            }
            // A length of -1 means unknown, so no Content-Length line is written.
            if (request.body!!.contentLength() != -1L) {
                sbLog.append("Content-Length: " + request.body!!.contentLength() + "\n")
            }
        }

        val headers = request.headers
        var i = 0
        val count = headers.size
        while (i < count) {
            val name = headers.name(i)
            // Skip headers from the request body as they are explicitly logged above.
            if (!"Content-Type".equals(name, ignoreCase = true) && !"Content-Length".equals(name, ignoreCase = true)) {
                sbLog.append("\n" + name + ": " + headers.value(i))
            }
            i++
        }

        if (!hasRequestBody) {
            sbLog.append("--> END " + request.method + "\n")
        } else if (bodyEncoded(request.headers)) {
            sbLog.append("--> END " + request.method + " (encoded body omitted)\n")
        } else {
            // The body is written into a fresh local buffer, so readString below can consume it
            // without touching the request.
            val buffer = Buffer()
            request.body!!.writeTo(buffer)

            // UTF-8 is the fallback when the content type names no charset.
            var charset = Charset.forName("UTF-8")
            val contentType = request.body!!.contentType()
            if (contentType != null) {
                charset = contentType.charset(charset)
            }

            if (isPlaintext(buffer)) {
                sbLog.append("\n请求参数:"+"+\n")
                sbLog.append("${buffer.readString(charset)}\n")
                sbLog.append("--> END " + request.method + " (" + request.body!!.contentLength() + "-byte body)\n")
            } else {
                sbLog.append("--> END " + request.method + " (binary "+ request.body!!.contentLength() + "-byte body omitted)\n")
            }
        }

        // Both timestamps come from the response, e.g. sent at 1,200 ms and received at 1,500 ms
        // gives 300ms.
        val tookMs = response.receivedResponseAtMillis - response.sentRequestAtMillis

        val responseBody = response.body
        val contentLength = responseBody?.contentLength()
        sbLog.append("code" + response.code + "\n" + "message" + response.message + "\n" + "request" + response.request.url + "\n (" + tookMs + "ms)" + "\n")

        // The response part goes into the same buffer so that request and response appear as one
        // log entry.
        responseLog(response, sbLog, responseBody, contentLength)
        Logger.t("Net").i(sbLog.toString())
    }






    /**
     * Returns true if the headers declare a content encoding other than identity.
     */
    fun bodyEncoded(headers: Headers): Boolean {
        val contentEncoding = headers.get("Content-Encoding")
        return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
    }

    /**
     * Appends every response header, then the body unless it is content-encoded.
     */
    @Throws(IOException::class)
    private fun responseLog(response: Response, bfLog: StringBuffer, responseBody: ResponseBody?, contentLength: Long?) {
        val headers = response.headers
        var i = 0
        val count = headers.size
        while (i < count) {
            bfLog.append(headers.name(i) + ": " + headers.value(i) + "\n")
            i++
        }

        if (!bodyEncoded(response.headers)) {

            val source = responseBody?.source()
            // Requesting Long.MAX_VALUE bytes loads the whole body into the source's buffer
            // without consuming it, so the code receiving the response can still read it.
            source?.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source?.buffer

            var charset = Charset.forName("UTF-8")
            val contentType = responseBody?.contentType()
            if (contentType != null) {
                charset = contentType.charset(Charset.forName("UTF-8"))
            }

            // A binary body ends the log with only its byte count.
            if (!isPlaintext(buffer)) {
                bfLog.append("<-- END HTTP (binary " + buffer?.size + "-byte body omitted \n")
                return
            }

            // A declared length of 0 skips the body, while an unknown length (-1) still prints it.
            if (contentLength != 0L) {
                // Reading from a clone leaves the shared source buffer intact for the real
                // consumer.
                val readString = buffer?.clone()?.readString(charset)
                bfLog.append("响应数据：" + "\n")
                try {
                    // Only a JSON object is pretty-printed with 4-space indentation; arrays, plain
                    // text or an empty string throw and are appended as raw text.
                    val jsonObject = JSONObject(readString ?: "")
                    bfLog.append(jsonObject.toString(4))
                } catch (e: Exception) {
                    bfLog.append(readString)
                }

            }
            bfLog.append("END HTTP (" + buffer?.size + "-bit body)\n")
            bfLog.append("接口访问结束==================================接口访问结束==================================")

        } else {
            bfLog.append("<-- END HTTP (encoded body omitted)\n")
        }


    }

}
