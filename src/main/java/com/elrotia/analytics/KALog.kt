/*
 * Filters log calls through three global switches and passes the rest to info: the d overloads
 * need debugEnabled, the i overloads need logEnabled, and sdkDisabled blocks both. info measures
 * the message in UTF-8 bytes and, above 4000 bytes, walks it in slices whose ends come from
 * findSplitIndex, which prefers the last newline in each window.
 */
package com.elrotia.analytics

/**
 * Log工具类
 */
object KALog {
    @JvmField
    var debugEnabled = false

    @JvmField
    var logEnabled = false

    /**
     * When true this silences every d and i overload, whatever the other two flags say.
     */
    @JvmField
    var sdkDisabled = false

    fun d(tag: String?, msg: String?) {
        if (debugEnabled && !sdkDisabled) {
            info(tag, msg, null)
        }
    }

    fun i(tag: String?, msg: String?) {
        if (logEnabled && !sdkDisabled) {
            info(tag, msg, null)
        }
    }

    /**
     * Length is counted in bytes, not characters: 2000 three-byte CJK characters make 6000 bytes
     * and take the slicing path. Any exception is caught and passed to printStackTrace.
     */
    fun info(tag: String?, msg: String?, tr: Throwable?) {
        try {
            if (msg == null) {
                return
            }
            val byteArray: ByteArray = msg.toByteArray(Charsets.UTF_8)
            val byteLength = byteArray.size

            /**
             * 日志大于 4 * 1000 时不能直接输出, 需要分段打印
             */
            val segmentSize = 4 * 1000
            if (byteLength > segmentSize) {
                var start = 0
                // Runs while more than a full window remains; for 9000 bytes without newlines,
                // cuts fall at 4000 and 8000, leaving 1000 bytes for the tail.
                while (start < byteLength - segmentSize) {

                    var end = findSplitIndex(byteArray, start)
                    val segment = String(byteArray, start, end - start, Charsets.UTF_8)
                    // A segment that stopped at a newline steps past it. A cut with no newline
                    // has no separator to skip.
                    if (byteArray[end] == '\n'.code.toByte()) end += 1
                    start = end
                }
                if (byteLength > start) {
                    val segment = String(byteArray, start, byteLength - start, Charsets.UTF_8)
                }
            }
        } catch (e: Exception) {
            printStackTrace(e)
        }
    }

    fun isDebug(): Boolean {
        return debugEnabled
    }

    fun isLogEnabled(): Boolean {
        return logEnabled
    }

    fun setDebug(debug: Boolean) {
        debugEnabled = debug
    }

    fun setDisableSDK(configDisableSDK: Boolean) {
        sdkDisabled = configDisableSDK
    }

    fun setEnableLog(isEnableLog: Boolean) {
        logEnabled = isEnableLog
    }

    fun d(tag: String?, msg: String?, tr: Throwable?) {
        if (debugEnabled && !sdkDisabled) {
            info(tag, msg, tr)
        }
    }

    fun i(tag: String?, tr: Throwable?) {
        if (logEnabled && !sdkDisabled) {
            info(tag, "", tr)
        }
    }

    fun i(tag: String?, msg: String?, tr: Throwable?) {
        if (logEnabled && !sdkDisabled) {
            info(tag, msg, tr)
        }
    }

    /**
     * Formatting happens only after the flag check, so disabled calls skip it.
     */
    fun i(tag: String?, msg: String?, vararg args: Any) {
        if (logEnabled && !sdkDisabled) {
            val formattedMsg = String.format(msg!!, *args)
            info(tag, formattedMsg, null)
        }
    }

    /**
     * 在 fromIndex 之后的 4000 字节内查找最后一个换行符作为分段位置, 找不到时返回窗口末尾
     */
    fun findSplitIndex(bytes: ByteArray, fromIndex: Int): Int {
        // Clamping keeps the index inside the array; from info's loop, maxEnd is always fromIndex
        // + 4000, so the search covers fromIndex + 1 through fromIndex + 4000.
        val maxEnd = minOf(fromIndex + 4000, bytes.size - 1)
        val minEnd = maxEnd - 3999

        // Scanning downward returns the last newline, so each slice is as long as the window
        // allows.
        for (i in maxEnd downTo minEnd) {
            if (bytes[i] == '\n'.code.toByte()) {
                return i
            }
        }

        return maxEnd
    }

    fun printStackTrace(e: Exception?) {
    }
}
