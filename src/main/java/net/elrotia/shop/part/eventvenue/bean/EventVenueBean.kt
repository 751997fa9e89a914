/*
 * Bundles an Int code and a reassignable id with an optional config and data list.
 */
package net.elrotia.shop.part.eventvenue.bean

import java.io.Serializable

data class EventVenueBean(
    val code: Int,
    var id: String,
    val config: EventVenueConfig?,
    val datas: List<EventVenueData>?
): Serializable
