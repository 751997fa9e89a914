/*
 * Nullable expireTime and title sit beside the non-null Int fields regionId and status.
 */
package net.elrotia.shop.part.eventvenue.bean

import java.io.Serializable

data class EventVenueConfig(
    val expireTime: String?,
    val regionId: Int,
    val status: Int,
    val title: String?
): Serializable
