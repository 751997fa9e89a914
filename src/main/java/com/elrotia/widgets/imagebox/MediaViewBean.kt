/*
 * Holds one media entry for picking and uploading, with local and server paths for the file and
 * its video cover, plus a Uri, a media type and an upload status. Both kinds of values are ints
 * that match the constants in the companion object. It is Parcelable: the Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.elrotia.widgets.imagebox

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * Description: 多媒体选择
 */
class MediaViewBean() : Parcelable {
    var path: String? = null//图片或者视频具体地址
    var serverUrl: String? = null//服务器图片或者视频具体地址
    var coverPath: String? = null//视频封面具体地址
    var coverServerUrl: String? = null//服务器视频封面具体地址
    var uri: Uri? = null
    /**
     * Values are ADD_TYPE (0), IMAGE_TYPE (1) and VIDEO_TYPE (2) from the companion object.
     */
    var mediaType = 0//0:添加，1，图片，2，视频
    /**
     * Values run from WAIT_UPLOAD_STATUS (0) to DISABLE_STATUS (4), as in the companion object.
     */
    var status = 0//0等待上传 1正在上传，2上传成功，3上传失败，4不可用

    constructor(parcel: Parcel) : this() {
        // Read order must stay in step with writeToParcel: four strings, the Uri, then mediaType
        // and status. Any mismatch shifts every later field.
        path = parcel.readString()
        serverUrl = parcel.readString()
        coverPath = parcel.readString()
        coverServerUrl = parcel.readString()
        // Uses Uri's class loader so the stored Uri parcelable can be rebuilt.
        uri = parcel.readParcelable(Uri::class.java.classLoader)
        mediaType = parcel.readInt()
        status = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(serverUrl)
        parcel.writeString(coverPath)
        parcel.writeString(coverServerUrl)
        parcel.writeParcelable(uri, flags)
        parcel.writeInt(mediaType)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val BANNER_VIDEO_NAME = "MEDIA_BANNER_VIDEO_NAME"
        const val ADD_TYPE = 0
        const val IMAGE_TYPE = 1
        const val VIDEO_TYPE = 2
        const val WAIT_UPLOAD_STATUS = 0
        const val UPLOADING_STATUS = 1
        const val UPLOAD_SUCCESS_STATUS = 2
        const val UPLOAD_FAIL_STATUS = 3
        const val DISABLE_STATUS = 4
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks
         * up when unmarshalling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaViewBean> {
            override fun createFromParcel(parcel: Parcel): MediaViewBean {
                return MediaViewBean(parcel)
            }

            override fun newArray(size: Int): Array<MediaViewBean?> {
                // Returns an array of the requested size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }


}
