/*
 * Submits a payment for a bill using the channel details the user selected and exposes the result.
 * payOrder sends a map built from LPSelectChannelInfo with the tracking properties and bill id,
 * then posts the response, paired with that same selection, to payOrderData; errors become toasts.
 */
package net.elrotia.shop.part.pay.viewmodel

import androidx.lifecycle.MutableLiveData

import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.utils.EncryptionUtils
import com.elrotia.data.ext.requestNoCheck
import com.elrotia.data.track.TrackManager
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.widgets.ToastUtil

import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.order.bean.net.PayOrderResponseBean

class MpesaPayBillViewModel : BaseViewModel() {
    private val payOrderLiveData = MutableLiveData<PayOrderResponseBean>()
    val payOrderData: MutableLiveData<PayOrderResponseBean>
        get() = payOrderLiveData

    fun payOrder(selectChannelData: LPSelectChannelInfo, billId: Long) {
        requestNoCheck({
            val properties = TrackManager.getCommonPropertiesStr()
            // Null email, phone and password are sent as empty strings; the password, even when
            // empty, is Base64-encoded before sending.
            var map = mutableMapOf<String, Any>(
                "payCode" to selectChannelData.payChannelCode,
                "email" to (selectChannelData.email ?: ""),
                "phone" to (selectChannelData.phone ?: ""),
                "password" to EncryptionUtils.encryptionByBase64(selectChannelData.password ?: ""),
                "sdkType" to selectChannelData.sdkType
            )
            appApiService.payOrder(properties, billId, map)
        }, {
            // The selection travels with the response, so observers can read the chosen channel
            // next to the result; the middle argument is null.
            payOrderLiveData.value = PayOrderResponseBean(it!!, null, selectChannelData)
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }
}
