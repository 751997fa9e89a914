package com.elrotia.base.mvvm.state

import com.elrotia.base.mvvm.network.AppException

/**
 * The state of one request: loading, then success with its data or error with its exception.
 */
sealed class ResultState<out T> {
    data class Loading(val loadingMessage: String) : ResultState<Nothing>()
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val error: AppException) : ResultState<Nothing>()
}
