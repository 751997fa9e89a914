/*
 * Serializable data class holding cart postage values: a discount flag, limits, a fee, notice text
 * and info lines.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

data class CartPostageInfoBean(var isDiscount:Boolean,//是否有优惠。免邮
						       var discountLimit:Int,
						       var codDiscount:Int,
							   var discount:Int,
							   var notice:String?,
							   var info:List<String>?,
							   var fee:Int):Serializable
