/*
 * Supplies CreationExtras for creating a view model: each call returns the optional producer's
 * extras, or the activity's default creation extras when no producer was given.
 */
package com.elrotia.k_address.activitys

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the producer's [CreationExtras], falling back to [ComponentActivity.getDefaultViewModelCreationExtras].
 */
@Suppress("RemoveExplicitTypeArguments")
class AddressAddEditActivityViewModelExtras(private val extrasProducer: (() -> CreationExtras)?, private val thisViewModels:ComponentActivity) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: thisViewModels.defaultViewModelCreationExtras
    }
}
