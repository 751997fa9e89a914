/*
 * Supplies one fixed Referer header, which the caching proxy adds to each request it forwards for
 * a url.
 */
package com.elrotia.widgets.video.proxy

import com.danikula.videocache.headers.HeaderInjector
import java.util.HashMap

class S3HeadersInjector : HeaderInjector {

    override fun addHeaders(url: String): MutableMap<String, String> {
        val headers = HashMap<String, String>()

        headers["Referer"] = "https://android.app.example"
        return headers
    }
}
