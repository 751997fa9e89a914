/*
 * Loads a top-up order's details from the gateway and exposes them through one LiveData typed as
 * AirtimeTopUpDetailsBean, whether the order is an airtime or a data top-up. Airtime details are
 * posted as received, while data details first pass through toAirtimeDetails, so observers only
 * ever handle one type. Request errors are shown as toasts.
 */
package net.elrotia.shop.part.topup.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appGwJavaService
import net.elrotia.shop.part.topup.bean.AirtimeTopUpDetailsBean
import net.elrotia.shop.part.topup.bean.DataTopUpDetailsBean

class TopUpOrderDetailsViewModel : BaseViewModel() {

    /**
     * Both getAirtimeDetails and getDataDetails post here, so the value from whichever request
     * completes last stays.
     */
    val topUpDetailsData = MutableLiveData<AirtimeTopUpDetailsBean>()

    // 转换为eariltime 的数据
    fun toAirtimeDetails(orderDetailsBean: DataTopUpDetailsBean): AirtimeTopUpDetailsBean {
        // Any airtime field not copied below keeps the value the new bean starts with.
        val bean = AirtimeTopUpDetailsBean()
        bean.account = orderDetailsBean.account
        bean.amount = orderDetailsBean.amount
        bean.completeTime = orderDetailsBean.completeTime

        bean.createTime = orderDetailsBean.createTime
        bean.description = orderDetailsBean.description
        bean.paymentMethod = orderDetailsBean.paymentMethod
        // map data order status codes onto airtime status codes
        var status: Int = orderDetailsBean.orderStatus
        // Data status 3 becomes 4, 4 becomes 7, and 5 becomes 8; any other code is copied
        // unchanged, so 1 stays 1.
        if (orderDetailsBean.orderStatus == 3) {
            status = 4
        } else if (orderDetailsBean.orderStatus == 4) {
            status = 7
        } else if (orderDetailsBean.orderStatus == 5) {
            status = 8
        }
        bean.status = status


        bean.paymentTime = orderDetailsBean.payTime
        bean.paymentAmount = orderDetailsBean.payAmount

        bean.id = orderDetailsBean.orderId

        return bean
    }

    fun getAirtimeDetails(merchantOrderNo: String) {
        request(
            { appGwJavaService.getAirtimeOrderDetails(merchantOrderNo) },
            {
                // A null response leaves the current value as it is.
                it?.let {
                    topUpDetailsData.value = it
                }
            }, { ToastUtil.toast(it.errorMsg) }
        )
    }

    fun getDataDetails(merchantOrderNo: String) {
        request(
            { appGwJavaService.getDataTopUpDetails(merchantOrderNo) },
            {
                // A null response skips the conversion and leaves the current value untouched.
                it?.let {
                    topUpDetailsData.value = toAirtimeDetails(it)
                }
            }, { ToastUtil.toast(it.errorMsg) }
        )
    }

}
