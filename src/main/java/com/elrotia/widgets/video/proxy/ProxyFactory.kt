/*
 * Hands out one HttpProxyCacheServer, built on the first call and reused after that, so all
 * callers share one local caching proxy. The cache lives under the widgets media path and holds at
 * most 100 files or 1073741824 bytes (1024f*1024*1024). Files are named by MyFileNameGenerator and
 * requests get S3HeadersInjector headers.
 */
package com.elrotia.widgets.video.proxy

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.elrotia.widgets.WidgetsUtils
import java.io.File

/**
 * 创建全局
 */
object ProxyFactory {

    private var sharedProxy: HttpProxyCacheServer? = null


    private fun newProxy(context: Context): HttpProxyCacheServer {

        var cachePath = WidgetsUtils.getCacheMediaPath(context = context)
        var cacheFile = File(cachePath)
        if (!cacheFile.exists()) {
            cacheFile.mkdirs()
        }
        return HttpProxyCacheServer.Builder(context)
            .cacheDirectory(cacheFile)
            .maxCacheFilesCount(100)
            .maxCacheSize((1024f * 1024 * 1024).toLong())
            .fileNameGenerator(MyFileNameGenerator())
            .headerInjector(S3HeadersInjector())
            .build()
    }

    /**
     * Only the context from the first call builds the proxy.
     */
    fun getProxy(context: Context):HttpProxyCacheServer {
        if (sharedProxy == null) {
            sharedProxy = newProxy(context)
        }
        return sharedProxy!!
    }
}
