/*
 * Holds a list screen's paging state. getDataList runs a suspend request through the request
 * extension and posts a ListRefreshUiState to dataList on both success and error. A lastId of -1
 * marks the first page. getParams and getSkipParams build the query maps for cursor and offset
 * paging.
 */
package com.elrotia.data.base

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.ApiResponse
import com.elrotia.base.mvvm.network.AppException
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.ext.request

open class BaseListViewModel<T>: BaseViewModel() {

    val dataList: MutableLiveData<ListRefreshUiState<T>> = MutableLiveData()

    /**
     * For example, lastId -1 with an empty list gives isFirstPage true, isEmpty true, hasData
     * false and isFirstEmpty true; a missing exception leaves errMsg as "".
     */
    fun generateListRefreshUiState(isSuccess: Boolean, lastId: Long, listData: List<T>?,exception: AppException? = null):ListRefreshUiState<T>{
        val errMsg = exception?.errorMsg ?: ""
        val isFirstPage = lastId == -1L
        val isEmpty = listData.isNullOrEmpty()
        val hasData = !listData.isNullOrEmpty()
        val isFirstEmpty = (lastId == -1L) && (listData.isNullOrEmpty())

        return ListRefreshUiState(
            isSuccess, errMsg, isFirstPage, isEmpty, hasData, isFirstEmpty, listData
        )
    }

    fun getParams(lastId: Long): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        // The page size is fixed at 20, and every value is sent as a string.
        params["limit"] = "20"
        params["lastId"] = "$lastId"
        return params
    }

    fun getSkipParams(skip: Int): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        params["limit"] = "20"
        params["skip"] = "$skip"
        return params
    }


    /**
     * Only the first page shows the loading status; later pages load silently. The error path
     * passes a null list.
     */
    fun getDataList(block: suspend () -> ApiResponse<List<T>>?, lastId:Long) {
        request(block = block, success = {
            dataList.value = generateListRefreshUiState(true, lastId, it)
        }, onError = {
            dataList.value = generateListRefreshUiState(false, lastId, null, it)
        }, requestLoadingType = if(lastId == -1L) RequestLoadingType.STATUS_LOADING else RequestLoadingType.NO_LOADING)

    }
}
