package com.elrotia.data.http.interceptor.log

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/** Writes one HTTP exchange to the log. */
interface FormatPrinter {
    fun printJson(chain: Interceptor.Chain, request: Request, response: Response)
}
