/*
 * Wraps a single follows count, defaulting to zero, as Serializable data.
 */
package net.elrotia.shop.bean

import java.io.Serializable

data class StoreFollowNetBean(var follows : Long=0L): Serializable {
}
