/*
 * Cancels a sale order with a chosen reason and publishes the server's response in
 * saleOrderCancelData, which the screen observes to react once the cancellation completes.
 */
package net.elrotia.shop.part.order.viewModel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.AppException
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.bean.OrderCancelBean
import net.elrotia.shop.http.appApiService

class OrderCancelReasonsViewModel : BaseViewModel() {
    val saleOrderCancelData = MutableLiveData<OrderCancelBean>()

    fun cancelSaleOrder(saleOrderId: Long,reasonId: Int){
        request({
            appApiService.cancelSaleOrder(saleOrderId,reasonId)
        }, {
            // Failures skip this assignment and only show a toast, so an observer firing means the
            // cancel call succeeded.
            saleOrderCancelData.value = it
        },  onError = error@{ exception: AppException ->
            ToastUtil.toast(exception.errorMsg)
        },requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }
}
