package net.elrotia.shop.part.voucher.bean

import java.io.Serializable

/**
 * 解析优惠券可用范围
 */
data class VoucherLimiterBean(var categoryIds:MutableList<Long>?= null):Serializable
