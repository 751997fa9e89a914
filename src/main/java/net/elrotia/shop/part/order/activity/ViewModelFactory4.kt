/*
 * Hands back the activity's defaultViewModelProviderFactory whenever invoked, looking it up at
 * that moment each time.
 */
package net.elrotia.shop.part.order.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory4(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    // 实现invoke方法
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
