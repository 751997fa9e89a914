/*
 * Submits a search feedback map through request with dialog loading and reports the outcome as
 * Boolean LiveData.
 */
package net.elrotia.shop.part.search.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import net.elrotia.shop.http.appApiService

class SearchFeedbackViewModel : BaseViewModel() {

    val submitResponseData: MutableLiveData<Boolean> get() = submitResponse
    private val submitResponse = MutableLiveData<Boolean>()

    fun submit(map: Map<String, String>) {

        // Passes a mutable copy of the map; the second lambda sets true, the third false.
        request({ appApiService.searchFeedback(map.toMutableMap()) },
            { submitResponse.value = true },
            { submitResponse.value = false },
            RequestLoadingType.DIALOG_LOADING)

    }
}
