/*
 * Splash image settings with a version number, URL, link type and link value, each defaulted.
 */
package net.elrotia.shop.bean

import java.io.Serializable

data class SplashImageBean(
        var version: Int = 0, //版本号，默认值是0；
        var imageUrl: String? = null, //图片链接
        var linkType: Int = 0, //0:国内，1：国外
        var value: String? = null //此处为跳转的activityID
) : Serializable
