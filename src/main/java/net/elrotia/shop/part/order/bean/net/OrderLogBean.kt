/*
 * Holds one order log entry's text and creation time, both nullable.
 */
package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

class OrderLogBean(
        var content: String? = null,
        var createdAt: String? = null
) : Serializable
