/*
 * Loads one refund's details from the after-sale service using the stored user's token and
 * country, and publishes them in refundData.
 */
package net.elrotia.shop.part.order.viewModel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.AppException
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.bean.OrderRefundDetailsBean
import net.elrotia.shop.http.appNewAfterSaleService
import java.util.Locale

class OrderRefundDetailsViewModel : BaseViewModel() {
    val refundData : MutableLiveData<OrderRefundDetailsBean> = MutableLiveData()

    fun getOrderRefund(id:String){
        request(
            {
                // A null access token is sent as an empty string rather than stopping the call,
                // and Locale.ROOT keeps the lowercasing independent of the device, so "TR" becomes
                // "tr" even under a Turkish locale.
                appNewAfterSaleService.getOrderRefundDetails(
                    UserManager.getUserInfo().accessToken?:"", UserManager.getCountryCode().lowercase(
                        Locale.ROOT),id)
            },
            {
                refundData.value = it
            },
            onError = error@{ exception: AppException ->
                ToastUtil.toast(exception.errorMsg)
            },requestLoadingType = RequestLoadingType.STATUS_LOADING)

    }
}
