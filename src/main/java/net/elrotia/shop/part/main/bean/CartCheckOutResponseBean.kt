/*
 * Bundles a cart checkout result: status flag, code, optional message, optional pre-order details
 * and a non-null list of shopping goods.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable
import net.elrotia.shop.bean.ShoppingGoodsNetBean
import net.elrotia.shop.part.order.bean.net.PlaceOrderPreNetBean

data class CartCheckOutResponseBean(
        var status: Boolean,
        var code: Int,
        var message: String?,
        var preDetailsNetBean: PlaceOrderPreNetBean?,
        var requestBeanList: ArrayList<ShoppingGoodsNetBean>) : Serializable
