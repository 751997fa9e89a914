package net.elrotia.shop.part.goods.bean

import java.io.Serializable

/**
 * 服务
 */
data class ServiceBean(
    val name: String? = null,
    val paramName: String? = null,
    val paramValue: Int = 0
) : Serializable
