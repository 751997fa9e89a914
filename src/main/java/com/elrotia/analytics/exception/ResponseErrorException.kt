/*
 * A server response failure that keeps the HTTP status code next to either a message or a cause.
 */
package com.elrotia.analytics.exception

/**
 * 响应错误异常类
 */
class ResponseErrorException : Exception {
    //http 错误码
    var httpCode = 0

    constructor(error: String?, httpCode: Int) : super(error) {
        this.httpCode = httpCode
    }

    constructor(throwable: Throwable?, httpCode: Int) : super(throwable) {
        this.httpCode = httpCode
    }
}
