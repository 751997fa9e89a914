/*
 * Uploads local files in two steps: it asks the data API for an upload URL and remote filename,
 * then sends the file body to that URL, publishing progress, success or error states through
 * uploadResult. uploadFiles starts one requestUploadUrl chain per item that has a non-empty path.
 * A failed or thrown upload goes through handleUploadError, which restarts the chain from the URL
 * request until the retry limit is reached. Each ObsUploadData item is mutated along the way
 * (obsPath, uploadUrl, url, retry).
 */
package com.elrotia.data.viewmodel

import androidx.lifecycle.MutableLiveData

import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.AppException
import com.elrotia.base.mvvm.network.ExceptionHandle
import com.elrotia.base.mvvm.state.UploadState
import com.elrotia.base.utils.FileUtils
import com.elrotia.data.ext.request
import com.elrotia.data.ext.requestNoCheck
import com.elrotia.data.gxbean.ObsUploadData
import com.elrotia.data.http.FileRequestBody
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.http.dataApiService

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull

class UploadFileViewModel : BaseViewModel() {

    companion object {
        const val IMAGE_FILE_TYPE = 1
        const val VIDEO_FILE_TYPE = 2
        /**
         * With retry starting at 0, a persistently failing upload runs three times: retry goes 0,
         * 1, 2, and then the third failure is posted as an error.
         */
        const val MAX_RETRY = 2
    }

    /**
     * One LiveData is shared by every item in a batch, so observers must tell items apart by the
     * ObsUploadData carried in each state.
     */
    val uploadResult = MutableLiveData<UploadState<ObsUploadData>>()


    fun requestUploadUrl(serviceName: String, data: ObsUploadData) {

        val file = File(data.path!!)
        uploadResult.value = UploadState.onProgress(data, 0, FileUtils.getLength(file))
        request({
            // file_size is sent in megabytes
            dataApiService.getUploadUrl(mutableMapOf("service_name" to serviceName, "file_type" to data.fileType, "filename" to FileUtils.getFileName(data.path), "file_size" to (FileUtils.getLength(data.path) / 1024.0 / 1024.0)))
        }, {

            // A missing or empty URL is posted as an error at once, with no retry, unlike failures
            // inside uploadToObs.
            if (it?.url.isNullOrEmpty()) {
                uploadResult.value = UploadState.onError(data, ExceptionHandle.handleException(AppException(-1, "Get upload url failed", "Get upload url failed")))
            } else {
                // Half the length is reported once a URL is obtained; for example, a 10,000-byte
                // file shows 5,000 of 10,000.
                uploadResult.value = UploadState.onProgress(data, FileUtils.getLength(file) / 2, FileUtils.getLength(file))
                data.obsPath = it?.filename
                data.uploadUrl = it?.url
                uploadToObs(data, serviceName)
            }

        }, { err ->
            uploadResult.value = UploadState.onError(data, err)
        })
    }


    fun uploadFiles(path: ObsUploadData?, pathList: List<ObsUploadData>?, serviceName: String) {
        if (path == null && (pathList.isNullOrEmpty())) {
            return
        }

        val requestList = mutableListOf<ObsUploadData>()
        path?.let {
            requestList.add(it)
        }
        if (!pathList.isNullOrEmpty()) {
            requestList.addAll(pathList)
        }


        // Items whose path is null or empty are skipped without posting any state.
        requestList.forEach {
            if (!it.path.isNullOrEmpty()) {
                requestUploadUrl(serviceName, it)
            }
        }

    }

    fun handleUploadError(obsUploadData: ObsUploadData, serviceName: String, err: AppException) {
        // A retry repeats the URL request as well as the upload, so a fresh URL and obsPath
        // replace the old ones.
        if (obsUploadData.retry < MAX_RETRY) {
            obsUploadData.retry = obsUploadData.retry + 1
            requestUploadUrl(serviceName, obsUploadData)
        } else {
            uploadResult.value = UploadState.onError(obsUploadData, err)
        }
    }

    fun uploadToObs(obsUploadData: ObsUploadData, serviceName: String) {
        val file = File(obsUploadData.path!!)
        val fileType = FileUtils.getMimeType(file)
        val type = fileType.toMediaTypeOrNull()
        val fileRequestBody = FileRequestBody(file, type)
        // uploadUrl must already be set by requestUploadUrl; the HTTP status is checked here, so a
        // non-2xx response reaches the success callback.
        requestNoCheck({ dataApiService.uploadFile(obsUploadData.uploadUrl!!, fileRequestBody, fileType) }, {

            if (it.isSuccessful) {
                obsUploadData.url = HttpConstant.BASE_IMG_URL + "/" + obsUploadData.obsPath
                uploadResult.value = UploadState.onProgress(obsUploadData, FileUtils.getLength(file), FileUtils.getLength(file))
                // The full-progress state is posted first, so observers see 100 percent before
                // success.
                uploadResult.value = UploadState.onSuccess(obsUploadData)
            } else {
                handleUploadError(obsUploadData, serviceName, ExceptionHandle.handleException(AppException(-1, "Upload obs failed", "Upload obs failed")))
            }

        }, { err ->
            handleUploadError(obsUploadData, serviceName, err)
        })
    }


    /**
     * 头像换一下
     */
    fun uploadOfAvatar(path: ObsUploadData? = null, pathList: List<ObsUploadData>? = null) {
        uploadFiles(path, pathList, "review")
    }

    /**
     * 聊天
     */
    fun uploadOfChat(path: ObsUploadData? = null, pathList: List<ObsUploadData>? = null) {
        uploadFiles(path, pathList, "talk")
    }

    /**
     * 商品评分
     */
    fun uploadOfComment(path: ObsUploadData? = null, pathList: List<ObsUploadData>? = null) {
        uploadFiles(path, pathList, "review")
    }

    /**
     * 用户资料
     */
    fun uploadOfEntityInfo(path: ObsUploadData? = null, pathList: List<ObsUploadData>? = null) {
        uploadFiles(path, pathList, "user-info")
    }
}
