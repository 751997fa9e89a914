/*
 * Copies the "id" and "status" intent extras into OrderDetailsKtActivity's orderId and status when
 * inject runs on that activity.
 */
package net.elrotia.shop.part.order.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills OrderDetailsKtActivity's fields from its intent extras; ARouter finds this class by its name
class `OrderDetailsKtActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null;

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target of another type throws ClassCastException here.
        val substitute = target as OrderDetailsKtActivity

        // The field's current value serves as the default, so a missing extra leaves it as it was.
        substitute.orderId = substitute.intent.getLongExtra("id", substitute.orderId);
        substitute.status = substitute.intent.getIntExtra("status", substitute.status);
    }
}
