/*
 * Describes one entry of a goods media list: an image or video URL plus a mediaType code.
 */
package com.elrotia.data.gxbean.details

import java.io.Serializable

/**
 * 商品图片列表
 */
class DetailsSkuImageBannerViewBean(
    var imageUrl: String? = null,
    var videoUrl: String? = null,
    var mediaType: Int = IMAGE_TYPE,//类型 图片或视频
) : Serializable {

    /**
     * Allowed mediaType codes; a bean built without mediaType gets IMAGE_TYPE (0).
     */
    companion object {
        const val IMAGE_TYPE = 0
        const val VIDEO_TYPE = 1
    }
}
