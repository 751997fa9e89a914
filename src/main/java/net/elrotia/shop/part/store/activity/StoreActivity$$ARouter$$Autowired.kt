package net.elrotia.shop.part.store.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.elrotia.data.track.TrafficSourceTrackBean

/**
 * Copies the route's extras into the fields of a StoreActivity before it uses them, as ARouter's
 * generated injector does.
 */
class `StoreActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as StoreActivity
        // A missing extra keeps the current value.
        substitute.storeId = substitute.intent.getLongExtra("storeId", substitute.storeId)
        substitute.trafficSourceTrackBean =
            substitute.intent.getSerializableExtra("trafficSourceIntentKey") as TrafficSourceTrackBean?
    }
}
