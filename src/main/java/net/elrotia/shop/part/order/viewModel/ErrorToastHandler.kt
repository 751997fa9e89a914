/*
 * Shows the exception's errorMsg as a toast wherever an (AppException) -> Unit error callback is
 * expected.
 */
package net.elrotia.shop.part.order.viewModel

import com.elrotia.base.mvvm.network.AppException
import com.elrotia.widgets.ToastUtil

object ErrorToastHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        ToastUtil.toast(it.errorMsg)
    }
}
