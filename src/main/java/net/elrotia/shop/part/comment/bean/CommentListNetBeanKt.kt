/*
 * Extension helpers that choose a video's playback URL and cover, and build the capped list of
 * thumbnails for a comment with any video cover placed first.
 */
@file:JvmName("CommentListNetBeanKt")

package net.elrotia.shop.part.comment.bean

/**
 * 获取视频 URL
 */
fun Video?.geVideoUrl(): String? {
    // A non-empty dashUrl wins; otherwise url is returned, even if null or empty.
    if(!this?.dashUrl.isNullOrEmpty()){
        return this?.dashUrl
    }else{
        return this?.url
    }
}
/**
 * 获取封面（优先级：视频封面 > 视频地址）
 */
fun Video?.getCover(): String? {
    // The non-null assertions hold here because a non-empty cover implies the receiver is
    // non-null.
    return if (this?.cover.isNullOrEmpty()) {
        this?.url
    } else {
        this!!.cover!!
    }
}

/**
 * 综合媒体优先级处理
 */
fun CommentContent?.getDisplayUrls(images: List<String>?, videos: List<Video>?, maxNum: Int): List<String> {
    val imageList = images ?: ArrayList()
    val firstVideo = videos?.getOrNull(0)
    // 视频封面插入首位
    return if (firstVideo != null && firstVideo.hasVideo()) {
        // With maxNum 3, images [a, b, c] and a playable first video, the result is [cover, a, b];
        // a missing cover becomes an empty string.
        listOf(firstVideo.getCover() ?: "", *imageList.take(maxNum - 1).toTypedArray())
    } else {
        imageList.take(maxNum)
    }
}

fun Video?.hasVideo(): Boolean {
    return !this?.dashUrl.isNullOrEmpty() || !this?.url.isNullOrEmpty()
}
