/*
 * Serializable coin reward record; name and creation time default to null.
 */
package net.elrotia.shop.part.coins.bean

import java.io.Serializable

data class CoinsRewardsListBean(
        var id: Int,
        var name: String? = null,
        var amount: Int,
        var timeCreated: String? = null
) : Serializable
