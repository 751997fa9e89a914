/*
 * Holds one parsed event venue page, each page section a separate nullable object left null when
 * its JSON key is absent.
 */
package net.elrotia.shop.part.eventvenue.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of an instance also writes every non-null section it holds.
 */
data class EventVenueData(
    @SerializedName("adv_list")
    val advList: EventVenueAdvList?,
    @SerializedName("cut_image")
    val cutImage: EventVenueCutImage?,
    val goods: EventVenueGoods?,
    val navigation: EventVenueNavigation?,
    val stick: EventVenueStick?,
    val time: EventVenueTime?,
    val voucher: EventVenueVoucher?,
    val title: EventVenueTitle?
) : Serializable
