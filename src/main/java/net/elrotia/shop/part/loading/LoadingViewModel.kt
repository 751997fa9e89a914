/*
 * Requests the new-user config for a route, sending the device brand and model, with a loading
 * dialog shown during the request. A successful result is posted to `newUserConfigData`, which
 * `LoadingActivity` observes. A failure only shows a toast.
 */
package net.elrotia.shop.part.loading

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService

class LoadingViewModel : BaseViewModel() {
    val newUserConfigData: MutableLiveData<NewUserConfigNetBean> = MutableLiveData()

    fun getNewUserConfig(path: String) {
        request(
            {
                val map = mapOf(
                    "route" to path,
                    "deviceBrand" to Build.MANUFACTURER,
                    "deviceModel" to Build.MODEL
                )
                appApiService.newUserConfig(map)
            },
            success = {
                newUserConfigData.value = it
            },
            onError = {
                ToastUtil.toast(it.errorMsg)
            },
            requestLoadingType = RequestLoadingType.DIALOG_LOADING
        )
    }
}
