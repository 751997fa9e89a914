/*
 * Shows the error message of any AppException it receives as a toast.
 */
package net.elrotia.shop.part.store.viewmodel

import com.elrotia.base.mvvm.network.AppException
import com.elrotia.widgets.ToastUtil

object ErrorToastHandler : (AppException) -> Unit {
    override fun invoke(e: AppException) {
        ToastUtil.toast(e.errorMsg)
    }
}
