/*
 * Fetches search data and publishes each outcome through two LiveData holders, one for hot
 * keywords and one for typed-in suggestions. Each method hands an API call to the shared request
 * helper with a success and a failure callback, and only posting a keyword record reports nothing
 * back.
 */
package net.elrotia.shop.part.search.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.ext.request
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.search.bean.HotKeyword
import net.elrotia.shop.part.search.bean.SearchHotKeyBean
import net.elrotia.shop.part.search.bean.SearchSuggestBean

class SearchV2ViewModel : BaseViewModel() {
    var suggestList = MutableLiveData<ListRefreshUiState<String>>()
    var hotSearchKeyList = MutableLiveData<ListRefreshUiState<HotKeyword>>()
    fun getHotSearchKey() {
        request(this, { appApiService.getHotSearchInfo() }, {
            // A null response still counts as success, with null listData.
            hotSearchKeyList.value = ListRefreshUiState(isSuccess = true, listData = it?.hotKeywords)
        }, {
            hotSearchKeyList.value = ListRefreshUiState(isSuccess = false, errMessage = it.errorMsg)
        })
    }

    fun postRelateKeywordsRecord(keyword: String) {
        // Both callbacks are empty, so the result and any failure are ignored.
        request(this, { appApiService.postRelateKeywordsRecord(keyword) }, {}, {})
    }

    fun getSuggestList(keywords: String?) {
        // A null or empty keyword sends no request, so suggestList keeps its last value.
        if (keywords?.isNotEmpty() == true) {
            request(this, { appApiService.getSearchSuggestList(keywords) }, {
                suggestList.value = ListRefreshUiState(isSuccess = true, listData = it?.suggestions)
            }, {
                // Unlike the hot-keyword failure, no error message is passed on here.
                suggestList.value = ListRefreshUiState(isSuccess = false)
            })
        }
    }
}
