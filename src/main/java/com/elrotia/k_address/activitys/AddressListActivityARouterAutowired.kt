/*
 * Fills AddressListActivity fields from its launching intent. inject casts the target, throwing
 * for any other type, and reads "is_item_select", keeping the field's current value when absent.
 * It also looks up ARouter's SerializationService.
 */
package com.elrotia.k_address.activitys

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddressListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t: AddressListActivity = target as AddressListActivity
        t.isItemClick = t.getIntent().getBooleanExtra("is_item_select", t.isItemClick)
    }
}
