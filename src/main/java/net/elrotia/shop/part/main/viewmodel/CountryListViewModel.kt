/*
 * Requests countries through the shared request helper with a status-loading indicator, storing
 * the result in countryListData or toasting the error message on failure.
 */
package net.elrotia.shop.part.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.module.CountryInfo
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService

class CountryListViewModel : BaseViewModel() {

    /**
     * Stays unset until a request succeeds; failures leave the previous list untouched.
     */
    val countryListData = MutableLiveData<List<CountryInfo>>()

    // 获取国家列表（isRegistrationConfig=1）
    fun getCountryList() {
        request(
            { appApiService.getCountryList(mutableMapOf("isRegistrationConfig" to "1")) },
            { countryListData.value = it },
            { ToastUtil.toast(it.errorMsg) },
            RequestLoadingType.STATUS_LOADING
        )
    }
}
