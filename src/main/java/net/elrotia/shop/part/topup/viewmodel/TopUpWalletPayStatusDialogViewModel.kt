/*
 * Looks up a top-up payment's status by merchant order number while a loading dialog is shown,
 * then posts the result to topUpPayStatus or toasts the error message.
 */
package net.elrotia.shop.part.topup.viewmodel

import androidx.lifecycle.MutableLiveData

import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.module.pay.bean.TopUpPayStatusNetBean
import com.elrotia.widgets.ToastUtil

import net.elrotia.shop.http.appGwJavaService

class TopUpWalletPayStatusDialogViewModel : BaseViewModel() {

    val topUpPayStatus = MutableLiveData<TopUpPayStatusNetBean>()

    fun refreshStatus(merchantOrderNo: String) {
        request({
            appGwJavaService.getTopUpPayStatus(merchantOrderNo)
        }, {
            topUpPayStatus.value = it
        }, {
            // On failure topUpPayStatus is not updated, so observers keep the last status they
            // received.
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

}
