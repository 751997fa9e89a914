/*
 * A failure callback that ignores the AppException it receives.
 */
package net.elrotia.shop.part.goodsdetails.viewmodel

import com.elrotia.base.mvvm.network.AppException

internal object ErrorIgnorer2 : (AppException) -> Unit {
    override fun invoke(it: AppException) = Unit
}
