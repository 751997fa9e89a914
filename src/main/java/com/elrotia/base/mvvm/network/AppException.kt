package com.elrotia.base.mvvm.network

import java.io.IOException

/**
 * The one error type the view models see: errCode is a server or HTTP code (or one of
 * [ExceptionHandle]'s own codes), errorMsg is the text to show, errorLog the detail for logs.
 * It is an IOException so that OkHttp interceptors can throw it and the call fails with it.
 */
class AppException(
    val errCode: Int,
    val errorMsg: String,
    val errorLog: String?,
    cause: Throwable? = null
) : IOException(errorMsg, cause)
