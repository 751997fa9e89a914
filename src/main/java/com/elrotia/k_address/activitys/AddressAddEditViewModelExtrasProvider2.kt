/*
 * Supplies view model creation extras: the producer's result when a producer was passed, otherwise
 * the activity's default extras.
 */
package com.elrotia.k_address.activitys

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AddressAddEditViewModelExtrasProvider2(val extrasProducer: (() -> CreationExtras)?, val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
