/*
 * Groups commission records with a total count.
 */
package net.elrotia.shop.part.kforce.bean

import java.io.Serializable

/**
 * With no arguments, total is 0 and items is null.
 */
data class KForceOrderListBean(
    val total:Int = 0,
    val items: MutableList<KForceOrderDetailBean>? = null
) : Serializable
