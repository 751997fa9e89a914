/*
 * Holds enable flags for an action and its dialog button, with error text; all fields mutable.
 */
package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

data class GoodsDetailsStatusBean(var enable:Boolean, // true可操作，false不可操作
                                  var dialogBtnEnable:Boolean, // true可操作，false不可操作
                                  var errorText:String,
) : Serializable
