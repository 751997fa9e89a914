/*
 * Prepares Glide image loads: URLs containing HttpConstant.BASE_IMG_URL are wrapped in a GlideUrl
 * carrying a Referer header, and loadNoWebp drops a trailing .webp before loading with a
 * placeholder.
 */
package com.elrotia.data.utils

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.elrotia.data.http.HttpConstant

object GlideUtils {

    fun getRefererPicUrl(originalUrl: String?): Any? {
        // Null or empty input is returned as is, and other URLs stay plain Strings, so the result
        // is either a String or a GlideUrl.
        return if (originalUrl.isNullOrEmpty()) originalUrl
        else if (originalUrl.contains(HttpConstant.BASE_IMG_URL)){
            var glide =  GlideUrl(
                originalUrl, LazyHeaders.Builder()
                    .addHeader("Referer","https://android.shop.example")
                    .build()
            )
            glide
        } else originalUrl
    }

    /**
     * 图片是否为webp特殊处理
     */
    fun loadNoWebp(ctx: Context?, imageUrl: String?, defImage: Int): RequestBuilder<Drawable>? {
        var url = ""
        if (imageUrl != null) url =imageUrl
        // Only the final five characters are cut, so "a/b.jpg.webp" loads as "a/b.jpg". A null URL
        // becomes "" first.
        if (url.endsWith(".webp")) {
            url = url.substring(0, url.length - 5)
        }
        // ctx!! throws on a null context.
        return Glide.with((ctx)!!).load(getRefererPicUrl(url)).apply(RequestOptions().placeholder(defImage))
    }


}
