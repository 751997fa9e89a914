/*
 * Holds one store's part of an order's details: the sale order id and code, the store name and
 * icon, its goods, grouped items and three integer amounts.
 */
package net.elrotia.shop.part.order.bean.net

import com.elrotia.data.gxbean.goods.GoodsInfo
import java.io.Serializable

data class OrderDetailsStoresNetBean(
        var storeId:Long=0,
        var saleOrderId:Long=0,
        var saleOrderCode:String?=null,
        var name:String?=null,
        var storeIcon:String?=null,
        var items:List<GoodsInfo>?=null,
        var itemsGroup:List<ItemGroup>?=null,
        var preAmount:Int=0,
        var dueAmount:Int=0,
        var subTotal:Int=0
):Serializable
