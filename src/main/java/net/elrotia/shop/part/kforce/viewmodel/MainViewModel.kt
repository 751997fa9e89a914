/*
 * Fetches the same info as HomeViewModel.getKForceInfoBean and puts it into infoData.
 */
package net.elrotia.shop.part.kforce.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.kforce.bean.KForceInfoBean

class MainViewModel : BaseViewModel() {
    val infoData = MutableLiveData<KForceInfoBean>()

    /**
     * 获取K-Force
     */
    fun getKForceInfoBean() {
        // This request passes DIALOG_LOADING where the other two view models pass NO_LOADING. On
        // failure the message is toasted and infoData stays unchanged.
        request({
            appApiService.getKForceInfo()
        }, {
            //请求成功
            infoData.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }
}
