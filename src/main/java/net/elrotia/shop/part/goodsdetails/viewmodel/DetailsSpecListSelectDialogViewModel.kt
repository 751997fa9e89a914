/*
 * Sends a request to subscribe to or unsubscribe from an arrival reminder for one SKU. After the
 * server call succeeds, it publishes the SKU id and the requested state through LiveData for the
 * dialog to observe. A failed call only shows a toast with the error message.
 */
package net.elrotia.shop.part.goodsdetails.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.callback.livedata.LongLiveData
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import java.io.Serializable
import net.elrotia.shop.http.appApiService

class DetailsSpecListSelectDialogViewModel : BaseViewModel() {
    /**
     * Written only from the success callback in arrivalReminders, so it reflects states the server
     * accepted.
     */
    private val subscribingState = MutableLiveData<RemindersResponse>()
    val inventory = LongLiveData()

    fun isSubscribingData(): MutableLiveData<RemindersResponse> {
        return subscribingState
    }

    data class RemindersResponse(val skuId: Long, val isSubscribing: Boolean) : Serializable

    fun arrivalReminders(isSubscribing: Boolean, skuId: Long) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("source_type", "3")
        jsonObject.addProperty("is_subscribe", isSubscribing)
        jsonObject.addProperty("sku_id", skuId)
        // The result carries the skuId it was sent for, so an observer can tell which SKU it
        // belongs to: subscribing SKU 42 posts RemindersResponse(42, true).
        request({ appApiService.checkInRemindSubscription(jsonObject) },
                { subscribingState.value = RemindersResponse(skuId, isSubscribing) }, { err -> ToastUtil.toast(err.errorMsg) }, RequestLoadingType.PART_LOADING)
    }
}
