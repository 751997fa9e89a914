/*
 * Backs an order details screen. getOrderDetails loads an order and caches it in orderDetailsData,
 * and most later calls read billId or saleOrderId from that cached value, so it should have loaded
 * first. Each action sends one request through the request or requestNoCheck helpers and posts the
 * result to its own LiveData for the screen to observe. Every failure shows the server's errorMsg
 * as a toast. Both payment paths wrap the response together with the chosen channel in a
 * PayOrderResponseBean.
 */
package net.elrotia.shop.part.order.viewModel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.callback.livedata.BooleanLiveData
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.utils.EncryptionUtils
import com.elrotia.data.ext.request
import com.elrotia.data.ext.requestNoCheck
import com.elrotia.data.track.TrackManager
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.bean.OrderCancelBean
import net.elrotia.shop.bean.ShoppingGoodsNetBean
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.order.OrderTranslateUtil
import net.elrotia.shop.part.order.bean.net.OrderCancelReasonBean
import net.elrotia.shop.part.order.bean.net.OrderDetailsNetBean
import net.elrotia.shop.part.order.bean.net.OrderDetailsPayStatusNetBean
import net.elrotia.shop.part.order.bean.net.PayOrderResponseBean
import net.elrotia.shop.part.order.bean.net.PlaceOrderPreNetBean
import net.elrotia.shop.part.order.bean.net.Reason

class OrderDetailsKtViewModel : BaseViewModel() {

    /**
     * Shared state for the screen: confirmReceipt, the payment calls and the status checks read or
     * replace this value instead of taking ids as arguments.
     */
    val orderDetailsData = MutableLiveData<OrderDetailsNetBean>()
    val orderStatusData = MutableLiveData<OrderDetailsPayStatusNetBean>()
    val codOrderPayStatusData = MutableLiveData<OrderDetailsPayStatusNetBean>()
    val saleOrderCancelData = MutableLiveData<OrderCancelBean>()
    val billOrderCancelData = MutableLiveData<OrderCancelBean>()
    val payBillOrderData = MutableLiveData<PayOrderResponseBean>()
    val deleteOrderData = MutableLiveData<OrderCancelBean>()
    val buyNowData = MutableLiveData<PlaceOrderPreNetBean>()
    val abortCancelData = BooleanLiveData()
    var buyNowRequestData: ArrayList<ShoppingGoodsNetBean>? = null
    val reasonsData = MutableLiveData<List<Reason>>()


    /**
     * status 为订单状态
     */
    fun getOrderDetails(status: Int, id: Long, loadingType: RequestLoadingType = RequestLoadingType.STATUS_LOADING) {
        request({
            // Picks the endpoint by status: 1 uses the unpaid endpoint, and -1, 2 or 3 use the
            // pending dispatch endpoint. Any other value, such as 0, 4 or -2, falls through to the
            // shipped endpoint.
            when (status) {
                1 -> {
                    appApiService.getUnpaidOrderDetails(id)
                }
                -1, 2, 3 -> {
                    appApiService.getPendingDispatchOrderDetails(id)
                }
                else -> appApiService.getShippedOrderDetails(id)
            }
        }, {
            // A null response is ignored, so orderDetailsData keeps its previous value.
            it?.let { orderDetails ->
                if (status > 3 || status == -2) {
                    orderDetails.status = OrderTranslateUtil.shipOrderStatusTranslate(orderDetails.status)
                }
                orderDetailsData.value = orderDetails
            }
        }, onError = {
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = loadingType)
    }

    fun refreshOrderStatus() {
        request({
            // If no details are cached yet, billId 0 is sent.
            appApiService.checkOrderStatus(orderDetailsData.value?.billId ?: 0L)
        }, {
            orderStatusData.value = it
        }, onError = {
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }

    fun refreshCodOrderStatus() {
        // This uses the same status endpoint as refreshOrderStatus, plus a parameter map. Calling
        // toString on a null saleOrderId gives the text "null", which is what is sent if no
        // details are loaded.
        val params = mutableMapOf(
            "paymentStage" to "2",
            "saleOrderId" to orderDetailsData.value?.saleOrderId.toString()
        )
        request({
            appApiService.checkOrderStatus(
                orderDetailsData.value?.billId ?: 0L,
                params
            )
        }, {
            // The result goes to a separate LiveData from orderStatusData, so observers can tell a
            // cash on delivery check from an online check.
            codOrderPayStatusData.value = it
        }, onError = {
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }

    fun cancelUnpaidOrder(billId: Long) {
        request({
            appApiService.cancelBillOrder(billId)
        }, {
            billOrderCancelData.value = it
        }, onError = {
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }

    fun cancelSaleOrder(saleOrderId: Long, reasonId: Int) {
        request({
            appApiService.cancelSaleOrder(saleOrderId, reasonId)
        }, {
            saleOrderCancelData.value = it
        }, onError = {
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * 非货到付款，在线支付
     */
    fun onlinePay(selectChannelData: LPSelectChannelInfo) {
        // Sends the channel fields as separate arguments. The password is passed through
        // EncryptionUtils.encryptionByBase64 before it is sent.
        requestNoCheck({
            appApiService.payBillOrder(
                TrackManager.getCommonPropertiesStr(), (orderDetailsData.value?.billId ?: 0L),
                selectChannelData.payChannelCode, selectChannelData.email,
                selectChannelData.phone, EncryptionUtils.encryptionByBase64(selectChannelData.password),
                selectChannelData.sdkType
            )
        }, onSuccess = {
            payBillOrderData.value = PayOrderResponseBean(it!!, null, selectChannelData)
        }, onError = {
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * 货到付款支付
     */
    fun codPay(selectChannelData: LPSelectChannelInfo) {
        // Unlike onlinePay, fields go into a string map, and payChannel is fixed to "5".
        val requestMap = mutableMapOf("paymentStage" to "2",
            "saleOrderId" to orderDetailsData.value?.saleOrderId.toString(),
            "payChannel" to "5",
            "sdkType" to selectChannelData.sdkType.toString(),
            "payCode" to selectChannelData.payChannelCode
        )
        // TextUtils.isEmpty returns true for null, so each non-null assertion below runs only when
        // the value is present and non-empty. Empty optional fields are left out of the map rather
        // than sent blank.
        if (!TextUtils.isEmpty(selectChannelData.email)) requestMap["email"] = selectChannelData.email!!
        if (!TextUtils.isEmpty(selectChannelData.phone)) requestMap["phone"] = selectChannelData.phone!!
        if (!TextUtils.isEmpty(selectChannelData.password)) requestMap["password"] = EncryptionUtils.encryptionByBase64(selectChannelData.password)
        requestNoCheck({
            appApiService.payBillOrder(
                TrackManager.getCommonPropertiesStr(), (orderDetailsData.value?.billId ?: 0L),
                requestMap
            )
        }, onSuccess = {
            payBillOrderData.value = PayOrderResponseBean(it!!, null, selectChannelData)
        }, onError = {
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }

    fun deleteOrder(saleOrderId: Long) {
        request({
            appApiService.deleteSaleOrder(saleOrderId)
        }, {
            deleteOrderData.value = it
        }, onError = {
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }

    fun confirmReceipt() {
        request({
            appApiService.orderReceivedConfirm(orderDetailsData.value?.saleOrderId ?: 0L)
        }, {
            // The order is not reloaded. The cached details are copied with status 5, and
            // observers redraw from that copy. If nothing was cached, the value stays null.
            orderDetailsData.value = orderDetailsData.value?.copy(status = 5)
        }, onError = {
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }

    fun buyNow(body: ArrayList<ShoppingGoodsNetBean>) {
        // The goods list is stored before the request, so it is still available after buyNowData
        // fires.
        buyNowRequestData = body
        val requestBody = mutableMapOf<String, String>()
        // The whole list is serialized to one JSON string under skuItems. Source is fixed to "2".
        val requestJson = Gson().toJson(body)
        requestBody["skuItems"] = requestJson
        requestBody["source"] = "2"
        request({
            appApiService.buyNow(requestBody)
        }, {
            buyNowData.value = it
        }, onError = {
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }

    fun abortCancel(applicationId: Long) {
        request({
            appApiService.abortCancel(applicationId)
        }, {
            // The success toast comes before the flag is set, so the message is shown even if the
            // observer closes the screen.
            ToastUtil.toast("Abort the application successfully")
            abortCancelData.value = true
        }, onError = {
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }
    fun getReasons() {
        request({
            appApiService.getOrderCancelReasons()
        }, {
            // A null response becomes an empty list, so observers never receive null.
            reasonsData.value = it?.reasons ?: ArrayList()
        }, onError = {
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }
}
