/*
 * Claims a voucher through the app API while a loading dialog is shown. On success it publishes
 * the voucher paired with the response through genVoucherData, and on failure it shows the error
 * message as a toast.
 */
package net.elrotia.shop.part.eventvenue

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.eventvenue.bean.EventVenueVoucherSuccessResponse
import net.elrotia.shop.part.eventvenue.bean.VoucherItem

class EventVenueFragmentViewModel : BaseViewModel() {

    val genVoucherData: MutableLiveData<EventVenueVoucherSuccessResponse> = MutableLiveData()

    fun genVoucher(voucher: VoucherItem) {
        request({
            // A null dataX sends 0 as the voucher id.
            appApiService.earnedVoucher(voucher.dataX?.toLong() ?: 0)
        }, {
            // A null response publishes nothing, so observers of genVoucherData are not notified.
            it ?: return@request
            genVoucherData.value = EventVenueVoucherSuccessResponse(voucher, it)
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }
}
