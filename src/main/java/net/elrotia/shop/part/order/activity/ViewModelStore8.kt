/*
 * Provides the activity's ViewModelStore, fetched fresh from the activity on every invoke call.
 */
package net.elrotia.shop.part.order.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStore8(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    // 实现invoke方法
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
