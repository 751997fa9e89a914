/*
 * Gives view model CreationExtras: what extrasProducer returns if it is non-null, otherwise the
 * activity's defaultViewModelCreationExtras.
 */
package net.elrotia.shop.part.order.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtras6(private val extrasProducer: (() -> CreationExtras)?,private val activity: ComponentActivity) :Function0<CreationExtras>{
    override fun invoke(): CreationExtras {
            return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
