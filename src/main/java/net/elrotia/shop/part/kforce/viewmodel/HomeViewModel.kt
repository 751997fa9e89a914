/*
 * Loads two unrelated results from appApiService through request and puts each into its own
 * LiveData for observers. The two calls share no state and can be made in any order.
 */
package net.elrotia.shop.part.kforce.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.kforce.bean.KForceInfoBean
import net.elrotia.shop.part.kforce.bean.KForceOverviewNetBean

class HomeViewModel : BaseViewModel() {
    val overviewData = MutableLiveData<KForceOverviewNetBean>()
    val infoData = MutableLiveData<KForceInfoBean>()

    /**
     * 获取K-Force
     */
    fun getKForceInfoBean() {
        request({
            appApiService.getKForceInfo()
        }, {
            //请求成功
            infoData.value = it
        }, {
            // On failure only the message is toasted, so infoData keeps its previous value and
            // observers get no update.
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.NO_LOADING)
    }


    fun getKForceOverview(startDate: String?, endDate: String?) {
        request({
            // Both dates go to the service unchanged, including null.
            appApiService.getKForceOverview(startDate, endDate)
        }, {
            //请求成功
            overviewData.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.NO_LOADING)
    }
}
