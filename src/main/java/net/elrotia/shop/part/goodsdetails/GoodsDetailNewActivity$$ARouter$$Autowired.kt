/*
 * Fills GoodsDetailNewActivity's routed fields from the Intent that launched it. Serializable
 * extras are cast directly. Long, boolean and string extras keep the field's current value when
 * their key is absent.
 */
package net.elrotia.shop.part.goodsdetails

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.track.TrafficSourceTrackBean

class `GoodsDetailNewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        //Fragments or activities, retrieve parameters from Intent
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // The target must be a GoodsDetailNewActivity; any other object makes this cast throw
        // ClassCastException.
        val substitute = target as GoodsDetailNewActivity
        substitute.trafficSourceTrackBean = substitute.intent.getSerializableExtra("trafficSourceIntentKey") as TrafficSourceTrackBean?
        substitute.goodsInfo = substitute.intent.getSerializableExtra("goods_info") as DetailsGoodsInfoIntentParamsBean?
        substitute.listingId = substitute.intent.getLongExtra("listing_id", substitute.listingId)
        substitute.skuId = substitute.intent.getLongExtra("sku_id", substitute.skuId)
        substitute.isDeepLink = substitute.intent.getBooleanExtra("is_deep_link", substitute.isDeepLink)
        // Read through the extras Bundle; when the Intent carries no extras at all, the current
        // deepLinkType is kept.
        substitute.deepLinkType =
            substitute.intent.extras?.getString("deep_link_type", substitute.deepLinkType) ?: substitute.deepLinkType
    }
}
