/*
 * Fetches the account's order counts and publishes them in accountOrderData for observers.
 */
package net.elrotia.shop.part.order.viewModel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.AppException
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.bean.MineOrderData
import net.elrotia.shop.http.appApiService

class OrderListV2ViewModel : BaseViewModel() {

    val accountOrderData = MutableLiveData<MineOrderData>()
    fun getOrderCount() {
        // The argument 1 is fixed, so every call sends the same request, and errors only show a
        // toast while the last counts stay in place.
        request({appApiService.getAccountCount(1)}, {
            accountOrderData.value = it
        }, onError = error@{ exception: AppException ->
            ToastUtil.toast(exception.errorMsg)
        },)
    }
}
