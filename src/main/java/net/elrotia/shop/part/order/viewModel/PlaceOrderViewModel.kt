/*
 * Drives the order confirmation step. Pre-order data held in placeOrderPreData is turned into
 * request parameters for refreshing the preview, placing the order and paying the resulting bill.
 * generateRequestItems builds the SKU list from that data and must run before placeOrder or
 * refreshPlaceOrder, since both serialize requestItems as it stands. getPaymentMethod and
 * findDefaultPayChannel pick the method and channel from the same data, and the first call may
 * mark a method as default. Results go out through LiveData: refreshes replace placeOrderPreData,
 * placing an order fills placeOrderSuccessData and placeOrderCompletedData, and payment fills
 * payOrderData.
 */
package net.elrotia.shop.part.order.viewModel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.ApiResponse
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.utils.EncryptionUtils
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.ext.request
import com.elrotia.data.ext.requestNoCheck
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.pay.bean.PayMethodItemBean
import com.elrotia.data.track.TrackManager
import com.elrotia.data.utils.AdjustEventUtils
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.bean.StoresRemarkBean
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.order.bean.PlaceOrderRequestItemsBean
import net.elrotia.shop.part.order.bean.net.PayChannelBean
import net.elrotia.shop.part.order.bean.net.PayOrderResponseBean
import net.elrotia.shop.part.order.bean.net.PlaceOrderNetBean
import net.elrotia.shop.part.order.bean.net.PlaceOrderPreNetBean

class PlaceOrderViewModel : BaseViewModel() {
    /**
     * Every method reads its current value when called, so stores, payment methods, coins, address
     * and pre-order id all come from whatever was last posted here.
     */
    val placeOrderPreData = MutableLiveData<PlaceOrderPreNetBean>()

    //生成下单接口请求SKU的参数
    val requestItems: MutableList<PlaceOrderRequestItemsBean> = ArrayList()

    //商家备注 storeId,note
    val noteMap: MutableMap<Long, String> = LinkedHashMap()

    /**
     * Null is sent as an empty array by both placeOrder and refreshPlaceOrder.
     */
    var voucherIds: List<Long>? = ArrayList()
    val placeOrderSuccessData: MutableLiveData<PlaceOrderNetBean> = MutableLiveData()
    /**
     * Carries both outcomes of placeOrder: code 0 with the order on success, or null data with the
     * server error code, or with -1 when no payment method exists.
     */
    val placeOrderCompletedData = MutableLiveData<ApiResponse<PlaceOrderNetBean>>()

    /**
     * 支付success失败data
     */
    val payOrderData: MutableLiveData<PayOrderResponseBean> = MutableLiveData()

    /**
     * Only placeOrder sends this as source; refreshPlaceOrder always sends 2 regardless of this
     * value.
     */
    var source = 2

    fun findDefaultPayChannel(payMethodBean: PayMethodItemBean?): PayChannelBean? {
        // 支付方式 id 为 2 时不需要支付渠道
        if (payMethodBean?.id == 2) {
            return null
        }
        // Apart from the id check, the given method plays no part; null comes back when there is
        // no pre-order data, no channel list, or no channel marked default.
        return placeOrderPreData.value?.payChannels?.firstOrNull {
            it.isDefault
        }
    }

    fun generateRequestItems() {
        // Cleared first so repeated calls rebuild the list rather than append to it.
        requestItems.clear()
        val stores = placeOrderPreData.value?.stores
        if (!stores.isNullOrEmpty()) {
            // Stores with null or empty items map to null and are dropped, so two stores with 2
            // and 0 items yield 2 request items; external traffic properties are read afresh for
            // each SKU.
            val items = stores.mapNotNull { storesBean ->
                if (!storesBean.items.isNullOrEmpty()) {
                    storesBean.items!!.map { skuBean ->
                        val externalProperties = TrackManager.getExternalProperties()
                        PlaceOrderRequestItemsBean(
                            skuId = skuBean.skuId,
                            count = skuBean.count,
                            activityId = skuBean.activityId,
                            activityType = skuBean.activityType,
                            promotionId = skuBean.promotionId,
                            itemId = skuBean.cartId,
                            internalLatestTrafficSourceModule = skuBean.internalLatestTrafficSourceModule,
                            internalLatestTrafficSourceType = skuBean.internalLatestTrafficSourceType,
                            insideLatestTrafficSourceValue = skuBean.insideLatestTrafficSourceValue,
                            externalLastTrafficSourceType = externalProperties.externalLastTrafficSourceType,
                            externalLastTrafficSourceChannel = externalProperties.externalLastTrafficSourceChannel,
                            externalLastTrafficValue = externalProperties.externalLastTrafficValue,
                            isAd = skuBean.isAd
                        )
                    }
                } else null
            }.flatten()
            requestItems.addAll(items)
        }
    }

    /**
     * 获取支付方式（没有默认的支付方式时取第一个并设为默认）
     */
    fun getPaymentMethod(): PayMethodItemBean? {
        val payMethods = placeOrderPreData.value?.payMethods
        if (!payMethods.isNullOrEmpty()) {
            var methodItemBean = payMethods.firstOrNull {
                it.isDefault
            }
            // With no default, the first method is flagged in place, so later calls and anything
            // holding the same bean see it as default; for example, [A, B] with neither default
            // returns A and sets A.isDefault.
            if (methodItemBean == null) {
                payMethods[0].isDefault = true
                methodItemBean = payMethods[0]
            }
            return methodItemBean
        }
        // Null only when the pre-order data or its method list is missing or empty.
        return null
    }

    fun isFlashExpire(): Boolean {
        val placeOrderPreNetBean = placeOrderPreData.value ?: return false
        val stores = placeOrderPreNetBean.stores ?: return false
        for (bean in stores) {
           // An item counts as expired when its activity type is 1 and its end time, read in the
           // user's time zone, is at or before now; an end time equal to the current time gives 0
           // and returns true. Items without an activity never pass the type check.
           if (bean.items?.firstOrNull {
                 (TimeUtil.formatNetTimeLong(it.activity?.endTime,UserManager.getTimeZone())
                    -TimeUtil.getCurrentTime(UserManager.getTimeZone()))<=0
                   && it.activity?.activityType==1 } != null) {
                return true
            }
        }
        return false
    }

    fun payOrder(
        data: PlaceOrderNetBean?,
        selectChannelData: LPSelectChannelInfo
    ) {
        val phone = selectChannelData.phone
        // A leading zero is removed from the phone, for example 0812 becomes 812, and written back
        // into selectChannelData, so the bean later put in payOrderData carries the shortened
        // number too.
        if (!phone.isNullOrEmpty() && phone.startsWith("0")) {
            selectChannelData.phone = phone.substring(1).toString()
        }
        requestNoCheck({
            appApiService.payOrder(
                TrackManager.getCommonPropertiesStr(),
                data?.billId ?: 0L, mutableMapOf<String, Any>().apply {
                    put(
                        "payCode",
                        selectChannelData.payChannelCode
                    )
                    put("email", selectChannelData.email ?: "")
                    put("phone", selectChannelData.phone ?: "")
                    // A null password becomes empty and is passed through
                    // EncryptionUtils.encryptionByBase64 before sending.
                    put(
                        "password",
                        EncryptionUtils.encryptionByBase64(selectChannelData.password ?: "")
                    )
                    put("sdkType", selectChannelData.sdkType)
                }
            )
        }, {
            payOrderData.value = PayOrderResponseBean(it!!, data, selectChannelData)
        }, {
            // On error the same bean type is posted with null data and the server code, so
            // observers handle both outcomes through payOrderData; the message is also toasted.
            payOrderData.value = PayOrderResponseBean(
                ApiResponse(it.errCode, it.errorMsg, null),
                data,
                selectChannelData
            )
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

    fun placeOrder() {
        val paymentMethodBean = getPaymentMethod()//支付方式
        val payChannelBean = findDefaultPayChannel(paymentMethodBean)
        // Checked after findDefaultPayChannel, which accepts null; when no method exists, no
        // request is sent and observers get code -1.
        if (paymentMethodBean == null) {
            placeOrderCompletedData.value = ApiResponse(-1, "Please choose payment method", null)
            return
        }
        var useCoins = 0//使用的金币
        var redeem = 0//coins抵扣后的减免值
        // Coins apply only when selected; otherwise both values stay 0 even if the redeem block
        // holds amounts.
        if (placeOrderPreData.value?.redeem?.isSelectCoin == true) {
            useCoins = placeOrderPreData.value?.redeem?.useCoin ?: 0//使用的金币
            redeem = placeOrderPreData.value?.redeem?.deductAmount ?: 0//coins抵扣后的减免值
        }
        val storeRemarkList = mutableListOf<StoresRemarkBean>()
        // Empty notes are skipped, and the LinkedHashMap keeps stores in the order their notes
        // were first set; with no entries left, storeItems is omitted entirely.
        noteMap.forEach {
            if (!it.value.isNullOrEmpty()) {
                storeRemarkList.add(StoresRemarkBean(it.key, it.value))
            }
        }
        val storeRemark =
            if (storeRemarkList.isNotEmpty()) Gson().toJson(storeRemarkList) else null

        val jsonParams: MutableMap<String, Any?> = HashMap()
        // The SKU list and referItems are sent as JSON strings inside the parameter map.
        jsonParams["skuItems"] = Gson().toJson(requestItems)
        jsonParams["source"] = source
        jsonParams["payment"] = paymentMethodBean.id
        jsonParams["paymentNature"] = paymentMethodBean.paymentNature
        jsonParams["redeem"] = redeem
        jsonParams["useCoins"] = useCoins
        jsonParams["addressId"] = placeOrderPreData.value?.address?.id ?: 0L
        jsonParams["preOrderId"] = placeOrderPreData.value?.preOrderId ?: 0L
        if (paymentMethodBean.id != 2) {
            // For any payment method other than 2, the default pay channel is sent, or channel 0
            // when the pre-order data holds none, as in refreshPlaceOrder.
            jsonParams["payChannel"] = payChannelBean?.id ?: 0L
        }
        if (storeRemark != null) {
            jsonParams["storeItems"] = storeRemark
        }
        val referItems = placeOrderPreData.value?.referItems
        if(!referItems.isNullOrEmpty()){
            jsonParams["referItems"] = Gson().toJson(referItems)
        }

        request({
            appApiService.placeOrder(
                TrackManager.getCommonPropertiesStr(),
                jsonParams,
                voucherIds?.toLongArray() ?: longArrayOf()
            )
        }, {
            // Success fills both LiveData; orderAmount is passed to AdjustEventUtils only when the
            // result is non-null.
            placeOrderSuccessData.value = it
            placeOrderCompletedData.value =
                ApiResponse(0, "Order placed successfully.", it)
            it?.let {
                AdjustEventUtils.trackOrderSuccess(it.orderAmount.toDouble())
            }

        }, {
            placeOrderCompletedData.value =
                ApiResponse(it.errCode, it.errorMsg, null)
        }, RequestLoadingType.NO_LOADING)
    }

    fun refreshPlaceOrder() {
        val selectPaymentMethod = getPaymentMethod()
        val payChannelBean = findDefaultPayChannel(selectPaymentMethod)
        // Falls back to -1 when no method can be found, and that value is still sent as
        // paymentMethod.
        val selectMethodId: Long =
            selectPaymentMethod?.id?.toLong() ?: -1//选中的支付方式
        val payChannelId = if (payChannelBean == null || selectMethodId==2L) 0L else payChannelBean.id
        // Sent as 1 or 0, whereas placeOrder sends the coin and deduction amounts.
        val enableRedeem = if (placeOrderPreData.value?.redeem?.isSelectCoin == true) 1 else 0//是否启用Coins抵现，0 不启用
        val jsonParams: MutableMap<String, Any> = HashMap()
        val skuItems = Gson().toJson(requestItems)
        jsonParams["skuItems"] = skuItems
        val referItems = placeOrderPreData.value?.referItems
        if(!referItems.isNullOrEmpty()){
            // Unlike placeOrder, referItems here go through fastjson's JSON.toJSON rather than a
            // Gson string.
            jsonParams["referItems"] = JSON.toJSON(referItems)
        }
        jsonParams["source"] = 2

        jsonParams["paymentMethod"] = selectMethodId
        jsonParams["paymentNature"] = selectPaymentMethod?.paymentNature ?: 0
        if (selectMethodId != 2L) {
            jsonParams["payChannel"] = payChannelId
        }
        jsonParams["enableRedeem"] = enableRedeem
        val placeOrderPreNetBean = placeOrderPreData.value
        jsonParams["addressId"] = placeOrderPreNetBean?.address?.id ?: 0L
        // useCoin is sent even when enableRedeem is 0.
        jsonParams["useCoin"] = placeOrderPreNetBean?.redeem?.useCoin ?: 0
        jsonParams["preOrderId"] = placeOrderPreNetBean?.preOrderId ?: 0L
        jsonParams["timeSelected"] = 0

        request({
            appApiService.refreshPlaceOrder(jsonParams,voucherIds?.toLongArray() ?: longArrayOf())
        }, {
            // The response replaces the pre-order data, but requestItems keeps the list from the
            // last generateRequestItems call.
            placeOrderPreData.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

}
