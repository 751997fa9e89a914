/*
 * Serializable holder for a single mutable item count, itemsTotal.
 */
package com.elrotia.data.gxbean

import java.io.Serializable

data class AddCartBean(
    var itemsTotal:Int
) : Serializable
