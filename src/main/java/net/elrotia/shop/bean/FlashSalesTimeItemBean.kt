/*
 * Holds one flash-sale session's id, status, and start/end time strings.
 */
package net.elrotia.shop.bean

import java.io.Serializable

data class FlashSalesTimeItemBean(
    var id: Int = 0,
    var status: Int = 0,
    var startTime: String? = null,
    var endTime: String? = null
) : Serializable
