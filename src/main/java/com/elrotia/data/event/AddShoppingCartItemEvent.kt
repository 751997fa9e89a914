/*
 * A serializable event that says whether an item was added to the cart.
 */
package com.elrotia.data.event

import java.io.Serializable

data class AddShoppingCartItemEvent(
    var isAddCart: Boolean = false
) : Serializable
