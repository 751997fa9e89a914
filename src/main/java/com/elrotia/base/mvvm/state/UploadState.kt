package com.elrotia.base.mvvm.state

import com.elrotia.base.mvvm.network.AppException

/**
 * The state of one file upload, carrying the item it belongs to: bytes sent so far, done, or
 * failed with its exception.
 */
sealed class UploadState<T>(val data: T) {

    class Progress<T>(data: T, val bytesCurrent: Long, val bytesTotal: Long) : UploadState<T>(data)

    class Success<T>(data: T) : UploadState<T>(data)

    class Error<T>(data: T, val error: AppException) : UploadState<T>(data)

    companion object {
        fun <T> onProgress(data: T, bytesCurrent: Long, bytesTotal: Long): UploadState<T> =
            Progress(data, bytesCurrent, bytesTotal)

        fun <T> onSuccess(data: T): UploadState<T> = Success(data)

        fun <T> onError(data: T, error: AppException): UploadState<T> = Error(data, error)
    }
}
