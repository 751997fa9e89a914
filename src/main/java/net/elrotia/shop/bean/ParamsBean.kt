/*
 * Serializable name-value pair of nullable strings, null by default.
 */
package net.elrotia.shop.bean

import java.io.Serializable

data class ParamsBean(
    var name: String? = null,
    var value: String? = null
) : Serializable
