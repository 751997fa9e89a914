/*
 * Mutable holder for one promotion's data; every property has a default, so it can be built with
 * no arguments, and it is Serializable so Java serialization can write it whole.
 */
package com.elrotia.data.gxbean.goods

import java.io.Serializable

/**
 * Not a data class, so equals and hashCode compare identity rather than field values.
 */
class PromotionInfoBean(
    var promotionId: Long = 0,
    var title: String? = null,
    var type: Int = 0,
    var startTime: String? = null,
    var text: String? = null,
    var endTime: String? = null,
    var noStoreVoucher: Boolean = false,
    var noPlatformVoucher: Boolean = false,
    var noCoins: Boolean = false,
    var status: Int = 0,
    var regionId: Int = 0,

    var priceBreak: Int = 0,
    var discount: Int = 0,

    var isFilled: Boolean = false,//售空与否
    var shortage: Int = 0,//短缺数量
    var per: Boolean = false,//限购

    var participator: List<Int>? = null,
    var isCheck: Boolean = false
) : Serializable
