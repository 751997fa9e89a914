/*
 * Loads the vouchers usable for an order and publishes them through vouchersData, marking as
 * checked each voucher whose id is in checkVoucherIds. Set checkVoucherIds before the call,
 * because the marks are applied when the response arrives.
 */
package net.elrotia.shop.part.order.viewModel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request

import net.elrotia.shop.bean.OrderMyVoucherBean
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.order.bean.PlaceOrderRequestItemsBean
import net.elrotia.shop.part.voucher.bean.VoucherMineBean

/**
 * 订单可用优惠券
 */
class PlaceOrderVouchersDialogViewModel : BaseViewModel() {

    val vouchersData: MutableLiveData<OrderMyVoucherBean> = MutableLiveData()

    /**
     * 选中的优惠券id
     */
    var checkVoucherIds: List<Long>? = null

    fun getPlaceOrderVouchers(requestItems: List<PlaceOrderRequestItemsBean>, addressId: Long?) {
        val map = hashMapOf<String, Any>()
        map["skuItems"] = JSON.toJSON(requestItems)
        // A null or non-positive address id, such as 0 or -1, is left out of the request.
        if ((addressId ?: 0L) > 0L) {
            map["addressId"] = addressId!!
        }

        request({
            appApiService.getOrderVouchers(map)
        }, {
            // If checkVoucherIds is null, every voucher is set to unchecked.
            it?.vouchers?.forEach { voucher: VoucherMineBean ->
                voucher.isCheck = checkVoucherIds?.contains(voucher.voucherId) ?: false
            }
            vouchersData.value = it
        }, ErrorToastHandler, RequestLoadingType.STATUS_LOADING)
    }
}
