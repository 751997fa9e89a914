package com.elrotia.data.gxbean

import java.io.Serializable

/**
 * 上传文件的网络返回数据
 * @property filename String?
 * @property url String?
 */
data class UploadUrlNetBean(val filename: String?, val url: String?):Serializable
