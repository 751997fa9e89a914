/*
 * Signals bad data, built from a message or a cause.
 */
package com.elrotia.analytics.exception

/**
 * 数据错误异常类
 */
class InvalidDataException : Exception {
    constructor(error: String?) : super(error)
    constructor(throwable: Throwable?) : super(throwable)
}
