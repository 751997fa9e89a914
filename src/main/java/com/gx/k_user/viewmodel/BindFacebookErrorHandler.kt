/*
 * Failure callback for Facebook binding requests that shows the exception's error message as a
 * toast.
 */
package com.gx.k_user.viewmodel

import com.elrotia.base.mvvm.network.AppException
import com.elrotia.widgets.ToastUtil

object BindFacebookErrorHandler: (AppException) -> Unit {
    override fun invoke(it: AppException) {
        ToastUtil.toast(it.errorMsg)
    }
}
