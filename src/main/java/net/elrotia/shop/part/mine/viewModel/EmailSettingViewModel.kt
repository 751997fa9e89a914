/*
 * Sends an email subscription request while a loading dialog is shown. On success it sets
 * subscribeResponse to true for an observer. On failure it only toasts the error message and
 * leaves subscribeResponse unchanged.
 */
package net.elrotia.shop.part.mine.viewModel

import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.callback.livedata.BooleanLiveData
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService

class EmailSettingViewModel : BaseViewModel() {

    val subscribeResponse = BooleanLiveData()

    /**
     * 邮件订阅
     */
    fun emailSubscribe(email: String) {
        request({ appApiService.emailSubscribe(email) }, {
            subscribeResponse.value = true
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }
}
