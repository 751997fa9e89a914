/*
 * Loads delivery tracking for one shipment and exposes it as LiveData for the screen to observe,
 * with getOrderTracking starting each load.
 */
package net.elrotia.shop.part.order.viewModel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.AppException
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.order.bean.net.OrderDeliveryTrackNetBean

class LogisticsTrackingViewModel : BaseViewModel() {
    val trackingData : MutableLiveData<OrderDeliveryTrackNetBean> = MutableLiveData();
    fun getOrderTracking(shipOrderId:Long,saleOrderId:Long){
        request({appApiService.getDeliveryTrack(shipOrderId,saleOrderId)} , {
            // Only a successful response replaces the value, and on error the toast is shown while
            // observers keep whatever they last received.
            trackingData.value = it;
        },onError = error@{ exception: AppException ->
            ToastUtil.toast(exception.errorMsg)
        },)
    }
}
