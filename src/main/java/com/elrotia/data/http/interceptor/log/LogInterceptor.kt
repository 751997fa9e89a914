/*
 * Logs each HTTP exchange that passes through an OkHttp chain. The request is forwarded first,
 * then the request and the finished response go to a DefaultFormatPrinter. If proceed throws, the
 * exception leaves intercept and nothing is logged here.
 */
package com.elrotia.data.http.interceptor.log

import com.orhanobut.logger.Logger

import java.io.IOException
import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Response

class LogInterceptor : Interceptor {
    private val printLevel: Level = Level.ALL
    private val mPrinter: FormatPrinter = DefaultFormatPrinter()

    enum class Level {
        /**
         * 不打印log
         */
        NONE,

        /**
         * 只打印请求信息
         */
        REQUEST,

        /**
         * 只打印响应信息
         */
        RESPONSE,

        /**
         * 所有数据全部打印
         */
        ALL
    }

    constructor()

    // The given level is not applied; printLevel always stays ALL.
    constructor(printLevel: Level?)




    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Any Throwable raised while printing is caught and logged with the request URL through
        // Logger. The real response is still returned, so a logging failure never breaks the call.
        try{
            mPrinter.printJson(chain, request, response)
        }catch (e: Throwable){
            Logger.d("接口访问开始=======================================接口访问开始========================================\n                " + "<-- HTTP FAILED: \n                " + e.message + "\n                "+request.url+"\n                ")
        }
        return response
    }





    companion object {
        val UTF8: Charset = Charset.forName("UTF-8")
    }
}
