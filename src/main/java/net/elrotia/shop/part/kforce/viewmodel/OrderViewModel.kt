/*
 * Requests the order overview for a date range and puts the result into overviewData. A failure
 * only shows a toast, which leaves the last value in place.
 */
package net.elrotia.shop.part.kforce.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.kforce.bean.KForceOrderOverviewNetBean

class OrderViewModel : BaseViewModel() {
    val overviewData = MutableLiveData<KForceOrderOverviewNetBean>()


    fun getKForceOrderOverview(startDate: String?, endDate: String?) {
        request({
            // startDate and endDate are passed on as given, so a null reaches the service
            // unchanged.
            appApiService.getKForceOrderOverview(startDate, endDate)
        }, {
            //请求成功
            overviewData.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.NO_LOADING)
    }
}
