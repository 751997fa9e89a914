/*
 * Supplies ViewModel creation extras for an activity: the given producer's result when one is
 * passed, otherwise the activity's default extras.
 */
package net.elrotia.shop.part.order.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProvider(private val extrasProducer: (() -> CreationExtras)?,private val activity:ComponentActivity) : Function0<CreationExtras?> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
