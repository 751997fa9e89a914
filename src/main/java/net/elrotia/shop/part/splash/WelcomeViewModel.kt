/*
 * Loads the country list for the welcome screen and posts either the list or the error message to
 * countryUiState for observers.
 */
package net.elrotia.shop.part.splash

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.ext.request
import com.elrotia.data.module.CountryInfo
import net.elrotia.shop.http.appApiService

class WelcomeViewModel : BaseViewModel() {
    var countryUiState = MutableLiveData<ListRefreshUiState<CountryInfo>>()
    /**
     * The loading type defaults to NO_LOADING and is passed as the last argument to request.
     */
    fun requestCountryList(loadingType: RequestLoadingType = RequestLoadingType.NO_LOADING) {
        // Sends isRegistrationConfig with the value 1 as a request parameter.
        request(this, { appApiService.getCountryList(mapOf("isRegistrationConfig" to "1")) }, {
            // isEmpty is true for a null or empty response, so a null result still counts as
            // success with no rows.
            countryUiState.value = ListRefreshUiState(isSuccess = true, listData = it, isEmpty = it.isNullOrEmpty())
        }, {
            countryUiState.value = ListRefreshUiState(isSuccess = false, errMessage = it.errorMsg)
        }, loadingType)

    }
}
