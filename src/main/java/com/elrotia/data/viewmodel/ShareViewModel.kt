/*
 * Fetches share information for a source type and id and posts it on shareData. On failure it
 * posts null and toasts the error message, so observers must handle null. The companion holds the
 * source-type strings used as type and three template names.
 */
package com.elrotia.data.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.gxbean.ShareBean
import com.elrotia.data.http.dataApiService
import com.elrotia.widgets.ToastUtil

class ShareViewModel : BaseViewModel() {
    val shareData = MutableLiveData<ShareBean>()

    fun getShareData(type: String, id: Long = 0, activityId: Long = 0) {
        val map = HashMap<String, Any>()
        map["sourceType"] = type
        map["sourceId"] = id
        // The default 0, or any non-positive id, leaves activityId out of the request, while
        // sourceId is always sent, even as 0.
        if (activityId > 0) {
            map["activityId"] = activityId
        }
        request({ dataApiService.getShareInfo(map) }, {
            shareData.value = it
        }, {
            // Null is posted so observers waiting on this call still get a result.
            shareData.value = null
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

    companion object {

        const val SHARE_STORE_SOURCE_TYPE = "Store"
        const val SHARE_LISTING_SOURCE_TYPE = "Listing"
        const val SHARE_FLASH_SALE_SOURCE_TYPE = "Flashsale"
        const val SHARE_NEW_ARRIVAL_SOURCE_TYPE = "NewArrival"
        const val SHARE_ACTIVITY_PAGE_SOURCE_TYPE = "ActivityPage"
        const val SHARED_LINK_TEMPLATE = "link"
        const val SHARED_MESSAGE_TEMPLATE = "message"
        const val SHARED_SMS_TEMPLATE = "sms"
    }
}
