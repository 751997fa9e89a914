/*
 * Holds one store's list entry as a Serializable data class whose properties all carry defaults,
 * so it can be built empty.
 */
package net.elrotia.shop.bean

import java.io.Serializable

/**
 * isFollow starts true, so an entry built without that value counts as followed.
 */
data class StoreFollowListBean(var id : Long=0L,
                               var name : String?=null,
                               var status : Int=0,
                               var products : Int=0,
                               var storeIcon : String? = null,
                               var starRating: Float = 0f,
                               var follows : Long=0L,
                               var isFollow : Boolean = true) : Serializable {
}
