/*
 * Claims a voucher by id and passes the server's returned VoucherMineBean to observers through
 * LiveData. A failed call shows a toast with the error message, and the call runs with
 * dialog-style loading.
 */
package net.elrotia.shop.part.goodsdetails.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.voucher.bean.VoucherMineBean

class DetailsVoucherAndPromotionDialogViewModel : BaseViewModel() {

    private val earnedVoucherEvent = MutableLiveData<VoucherMineBean>()

    fun getEarnedVoucherEventData(): MutableLiveData<VoucherMineBean> {
        return earnedVoucherEvent
    }

    fun getVoucher(voucherId: Long) {
        // The posted value is the response object from the request, and nothing is posted when the
        // request fails.
        request({ appApiService.earnedVoucher(voucherId) }, { earnedVoucherEvent.value = it
        }, { err -> ToastUtil.toast(err.errorMsg) }, RequestLoadingType.DIALOG_LOADING)
    }
}
