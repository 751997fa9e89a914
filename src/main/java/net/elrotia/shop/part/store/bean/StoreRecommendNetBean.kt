/*
 * Serializable holder for recommended goods listings, where listings defaults to null.
 */
package net.elrotia.shop.part.store.bean

import com.elrotia.data.gxbean.goods.GoodsInfo
import java.io.Serializable

data class StoreRecommendNetBean(
    var listings: List<GoodsInfo>? = null
):Serializable
