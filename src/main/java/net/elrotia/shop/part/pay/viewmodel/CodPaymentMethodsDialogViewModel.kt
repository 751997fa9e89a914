/*
 * Starts an online payment for a bill through a chosen pay channel and hands the server's answer
 * to observers. payNow sends the common tracking properties, the bill id and a string form map; a
 * non-null response is posted to payOrderData, and a failure is shown as a toast.
 */
package net.elrotia.shop.part.pay.viewmodel

import androidx.lifecycle.MutableLiveData

import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.track.TrackManager
import com.elrotia.widgets.ToastUtil

import net.elrotia.shop.bean.PayBillOrderBean
import net.elrotia.shop.http.appApiService

class CodPaymentMethodsDialogViewModel : BaseViewModel() {
    private val payOrderLiveData = MutableLiveData<PayBillOrderBean>()
    val payOrderData: MutableLiveData<PayBillOrderBean>
        get() = payOrderLiveData


    fun payNow(saleOrderId: Long, billId: Long, payChannelId: Long) {
        request({
            val properties = TrackManager.getCommonPropertiesStr()
            val map = mutableMapOf<String, String>()
            // paymentStage is a fixed value, and every map value is a String, so the ids are
            // formatted through string templates.
            map["paymentStage"] = "2"
            map["saleOrderId"] = "${saleOrderId}"
            map["payChannel"] = "${payChannelId}"
            appApiService.onlinePay(properties, billId, map)
        }, {
            // A null response leaves payOrderData unchanged.
            it?.let { bean ->
                payOrderLiveData.value = bean
            }
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.PART_LOADING)
    }
}
