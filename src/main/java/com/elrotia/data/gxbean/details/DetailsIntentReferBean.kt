package com.elrotia.data.gxbean.details

import java.io.Serializable

/**
 * 传入商详的refer 数据
 * @property referCode String?
 * @property referSourceId String?
 * @property referSource String?
 * @property authorCode String?
 */
data class DetailsIntentReferBean(
    var referCode: String?,
    var referSourceId: String?,
    var referSource: String?,
    var authorCode: String?
) : Serializable
