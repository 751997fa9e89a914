/*
 * A connection failure that carries retryAfter. It is 30000 from the message-only constructor, the
 * parsed string when one is given (0 if that string is not a number), and 0 when built from a
 * throwable.
 */
package com.elrotia.analytics.exception

/**
 * 连接异常类
 */
class ConnectErrorException : Exception {
    var retryAfter = 0
        private set

    constructor(message: String?) : super(message) {
        retryAfter = 30000
    }

    constructor(message: String?, strRetryAfter: String) : super(message) {
        retryAfter = try {
            Integer.parseInt(strRetryAfter)
        } catch (e: NumberFormatException) {
            0
        }
    }

    constructor(throwable: Throwable?) : super(throwable)
}
