/*
 * Serializable pairing of a warehouse id with its available count, both required.
 */
package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

data class FbkInventory(val warehouseId:Long,val available:Long):Serializable
