/*
 * Holds the postage fee, discount amounts and notices in one mutable Serializable class.
 */
package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

/**
 * As a plain class, not a data class, it compares by identity and has no generated copy.
 */
class PostageInfo(var isDiscount: Boolean, var discountLimit:Int
, var codDiscount:Int, var discount:Int, var postageDiscount:Int
                  ,var pickupDiscount:Int, var notice:String? = null, var info:List<String>? = null, var fee:Int, var freeShippingDiscount:Int) : Serializable {
}
