package com.elrotia.data.ext

import androidx.lifecycle.viewModelScope
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.ApiResponse
import com.elrotia.base.mvvm.network.AppException
import com.elrotia.base.mvvm.network.ExceptionHandle
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.widgets.loading.LoadPage
import com.google.gson.JsonParseException
import com.elrotia.widgets.loading.LoadingPartLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs a request in the view model's scope. A response with a success code hands its data to
 * success; any other code, an empty body, a thrown error, or an error thrown by success itself
 * reaches onError as an AppException. The loading type picks what the screen shows meanwhile: the loading dialog,
 * the page's LoadPage status (hidden before success runs, load error after a failure) or the partial
 * loading layer (hidden, or error).
 */
fun <T> BaseViewModel.request(
    block: suspend () -> ApiResponse<T>?,
    success: (T) -> Unit,
    onError: (AppException) -> Unit = {},
    requestLoadingType: RequestLoadingType = RequestLoadingType.NO_LOADING
): Job = viewModelScope.launch {
    showLoading(requestLoadingType)
    val result = runCatching {
        val response = block() ?: throw JsonParseException("empty response")
        if (!response.isSucces) throw AppException(response.code, response.msg ?: "", response.msg)
        response.data
    }
    result.onSuccess { data ->
        // hidden before success runs, so a state that success sets (no data) stays shown
        hideLoading(requestLoadingType, true)
        runCatching { success(data) }
            .onFailure { failed(requestLoadingType, it, onError) }
    }.onFailure { failed(requestLoadingType, it, onError) }
}

/** The same request with the view model passed first, for callers outside its extension scope. */
@JvmName("requestWithViewModel")
fun <T> request(
    viewModel: BaseViewModel,
    block: suspend () -> ApiResponse<T>?,
    success: (T) -> Unit,
    failure: (AppException) -> Unit = {},
    requestLoadingType: RequestLoadingType = RequestLoadingType.NO_LOADING
): Job = viewModel.request(block, success, failure, requestLoadingType)

/**
 * Like request, but hands whatever block returns to onSuccess without checking a response code;
 * only a thrown error reaches onError.
 */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (AppException) -> Unit = {},
    requestLoadingType: RequestLoadingType = RequestLoadingType.NO_LOADING
): Job = viewModelScope.launch {
    showLoading(requestLoadingType)
    runCatching { block() }
        .onSuccess { data ->
            hideLoading(requestLoadingType, true)
            runCatching { onSuccess(data) }
                .onFailure { failed(requestLoadingType, it, onError) }
        }
        .onFailure { failed(requestLoadingType, it, onError) }
}

/** requestNoCheck with the view model passed first. */
@JvmName("requestNoCheckWithViewModel")
fun <T> requestNoCheck(
    viewModel: BaseViewModel,
    block: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (AppException) -> Unit = {},
    requestLoadingType: RequestLoadingType = RequestLoadingType.NO_LOADING
): Job = viewModel.requestNoCheck(block, onSuccess, onError, requestLoadingType)

private fun BaseViewModel.failed(type: RequestLoadingType, e: Throwable, onError: (AppException) -> Unit) {
    hideLoading(type, false)
    onError(ExceptionHandle.handleException(e))
}

private fun BaseViewModel.showLoading(type: RequestLoadingType) {
    when (type) {
        RequestLoadingType.DIALOG_LOADING -> loadingChange.value = true
        RequestLoadingType.STATUS_LOADING -> statusChange.value = LoadPage.StatusType.STATE_LOADING.ordinal
        RequestLoadingType.PART_LOADING -> parLoadingChange.value = LoadingPartLayout.LoadingStatus.LOADING.ordinal
        RequestLoadingType.NO_LOADING -> {}
    }
}

private fun BaseViewModel.hideLoading(type: RequestLoadingType, succeeded: Boolean) {
    when (type) {
        RequestLoadingType.DIALOG_LOADING -> loadingChange.value = false
        RequestLoadingType.STATUS_LOADING -> statusChange.value =
            (if (succeeded) LoadPage.StatusType.STATE_HIDE else LoadPage.StatusType.STATE_LOAD_ERROR).ordinal
        RequestLoadingType.PART_LOADING -> parLoadingChange.value =
            (if (succeeded) LoadingPartLayout.LoadingStatus.HIDE else LoadingPartLayout.LoadingStatus.ERROR).ordinal
        RequestLoadingType.NO_LOADING -> {}
    }
}
