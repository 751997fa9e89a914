/*
 * Holds one spec value: its group pid, its own vid, its label and image, and flags for checked,
 * sold out, available and all-disabled. Available defaults to true and the other flags to false.
 */
package net.elrotia.shop.part.goodsdetails.bean.viewbean

import java.io.Serializable

data class SpecValueViewBean(var pid:Int=0,
                             var vid:Int = 0,
                             var value:String?=null,
                             var imageUrl:String?=null,
                             var isChecked:Boolean = false,
                             var isSoldOut:Boolean = false,
                             var available: Boolean = true,
                             var allDisable: Boolean = false):Serializable
