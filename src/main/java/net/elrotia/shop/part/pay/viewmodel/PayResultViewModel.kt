/*
 * View model for a payment result screen: it checks a bill's pay status and submits either a
 * balance payment or a direct payment, publishing results through two LiveData fields the UI
 * observes. checkOrderStatus fills payStatusData, while codPay and payOrder both fill
 * payOrderData, so an observer cannot tell which of the two produced a value. Failures are shown
 * as a toast with the error message and leave the LiveData unchanged.
 */
package net.elrotia.shop.part.pay.viewmodel

import androidx.lifecycle.MutableLiveData

import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.utils.EncryptionUtils
import com.elrotia.data.ext.request
import com.elrotia.data.ext.requestNoCheck
import com.elrotia.data.track.TrackManager
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.widgets.ToastUtil

import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.order.bean.net.OrderDetailsPayStatusNetBean
import net.elrotia.shop.part.order.bean.net.PayOrderNetBean

class PayResultViewModel : BaseViewModel() {

    val payStatusData = MutableLiveData<OrderDetailsPayStatusNetBean>()
    val payOrderData = MutableLiveData<PayOrderNetBean>()

    fun checkOrderStatus(billId: Long, isCod: Boolean, saleOrderId: Long,statusLoading: RequestLoadingType) {
        val map = hashMapOf<String, String>()
        map["paymentStage"] = "2" //支付阶段：1 首次支付 2 尾款支付
        map["saleOrderId"] = saleOrderId.toString()
        request(this, {
            // The map with paymentStage 2 and saleOrderId is sent only when isCod is true;
            // otherwise the status is queried by billId alone.
            if (isCod) appApiService.checkOrderStatus(billId, map)
            else appApiService.checkOrderStatus(billId)
        }, {
            // request hands this callback the bean itself, whereas the requestNoCheck calls below
            // receive a nullable wrapper and read its data.
            payStatusData.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
        },  statusLoading)
    }

    fun codPay(selectChannelData: LPSelectChannelInfo, billId: Long, saleOrderId:Long) {
        val map = mutableMapOf<String, String>()
        map["paymentStage"] = "2" //支付阶段：1 首次支付 2 尾款支付
        map["saleOrderId"] = saleOrderId.toString()
        map["payChannel"] = "5"
        map["sdkType"] = selectChannelData.sdkType.toString()
        map["payCode"] = selectChannelData.payChannelCode
        // Optional fields are added only when non-null and non-empty, so absent values are omitted
        // rather than sent blank; the password is Base64-encoded first.
        selectChannelData.email?.let { if (it.isNotEmpty()) map["email"] = it }
        selectChannelData.phone?.let { if (it.isNotEmpty()) map["phone"] = it }
        selectChannelData.password?.let { if (it.isNotEmpty()) map["password"] = EncryptionUtils.encryptionByBase64(it) }
        requestNoCheck(this, {
            appApiService.payBillOrder(TrackManager.getCommonPropertiesStr(), billId, map)
        }, {
            payOrderData.value = it?.data
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

    fun payOrder(billId: Long, selectChannelData: LPSelectChannelInfo) {
        requestNoCheck(this, {
            // Unlike codPay, missing email, phone and password are sent as empty strings, with the
            // empty password still passed through the encoder.
            val map = mutableMapOf<String, Any>(
                "payCode" to selectChannelData.payChannelCode,
                "email" to (selectChannelData.email ?: ""),
                "phone" to (selectChannelData.phone ?: ""),
                "password" to EncryptionUtils.encryptionByBase64(selectChannelData.password
                        ?: ""),
                "sdkType" to selectChannelData.sdkType,
            )
            appApiService.payOrder(TrackManager.getCommonPropertiesStr(),billId, map)
        }, {
            // A null response sets payOrderData to null, so observers must handle null.
            payOrderData.value = it?.data
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }
}
