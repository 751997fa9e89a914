/*
 * Serializable response wrapper in which listings and categories default to null.
 */
package net.elrotia.shop.part.newarrivals

import java.io.Serializable

data class NewArrivalNetBean(val listings:List<NewArrivalItemNetBean>? = null,val categories:List<NewArrivalCategoryBean>? = null):Serializable
