package net.elrotia.shop.bean

import java.io.Serializable

/**
 * 商店，店铺
 */
data class StoreFollowBean(var stores : List<StoreFollowListBean>?=null): Serializable {
}
