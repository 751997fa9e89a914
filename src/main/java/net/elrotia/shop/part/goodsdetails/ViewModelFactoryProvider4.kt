/*
 * Supplies the activity's default ViewModelProvider.Factory on each call, reading it at call time
 * rather than at construction.
 */
package net.elrotia.shop.part.goodsdetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider4(private val activity: ComponentActivity) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
