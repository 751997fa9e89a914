/*
 * Serializable category with a required id and a name defaulting to null.
 */
package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

data class Category(val id:Long, val name:String? = null) : Serializable
