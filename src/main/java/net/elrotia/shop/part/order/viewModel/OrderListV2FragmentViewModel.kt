/*
 * Runs an order list screen: it loads pages of orders into the inherited dataList and runs order
 * actions (cancel an unpaid bill, delete, buy now, pay a bill), each of which posts its result to
 * its own LiveData field. Every list load uses the same paging of 20 items per page, skipping
 * (page - 1) * 20. The shipped, unpaid and to-be-shipped lists go through requestOrderList, which
 * turns the response into a ListRefreshUiState. Each action shows a dialog loading state and shows
 * a toast with errorMsg on failure, leaving its LiveData untouched.
 */
package net.elrotia.shop.part.order.viewModel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.elrotia.base.mvvm.network.ApiResponse
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.base.utils.EncryptionUtils
import com.elrotia.data.base.BaseListViewModel
import com.elrotia.data.ext.request
import com.elrotia.data.ext.requestNoCheck
import com.elrotia.data.track.TrackManager
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.bean.OrderCancelBean
import net.elrotia.shop.bean.ShoppingGoodsNetBean
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.order.bean.net.OrderListV2NetBean
import net.elrotia.shop.part.order.bean.net.PayOrderResponseBean
import net.elrotia.shop.part.order.bean.net.PlaceOrderPreNetBean

class OrderListV2FragmentViewModel : BaseListViewModel<OrderListV2NetBean>() {

    /**
     * On success the server result goes to billOrderCancelData, which is a different field from
     * saleOrderCancelData. On failure observers see nothing and only the toast appears.
     */
    fun cancelUnpaidOrder(billId: Long) {
        request({
            appApiService.cancelBillOrder(billId)
        }, {
            billOrderCancelData.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

    val payBillOrderData = MutableLiveData<PayOrderResponseBean>()
    val saleOrderCancelData = MutableLiveData<OrderCancelBean>()
    val billOrderCancelData = MutableLiveData<OrderCancelBean>()
    val deleteOrderData = MutableLiveData<OrderCancelBean>()
    val buyNowData = MutableLiveData<PlaceOrderPreNetBean>()
    var selectChannelData: LPSelectChannelInfo? = null
    //当前buyNow下单的数据
    var buyNowRequestData: ArrayList<ShoppingGoodsNetBean>? = null

    /**
     * The deleteSaleOrder result is posted to deleteOrderData. On failure the field is left as it
     * was.
     */
    fun deleteOrder(saleOrderId: Long) {
        request({
            appApiService.deleteSaleOrder(saleOrderId)
        }, {
            deleteOrderData.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * The body is stored in buyNowRequestData before the request is sent, so it stays set even if
     * the call fails and is overwritten by the next call. The items are sent as one JSON string in
     * the skuItems form field.
     */
    fun buyNow(body: ArrayList<ShoppingGoodsNetBean>) {
        buyNowRequestData = body
        val params = mutableMapOf<String, String>()
        params["skuItems"] = Gson().toJson(body)
        params["source"] = "2"
        request({
            appApiService.buyNow(params)
        }, {
            buyNowData.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * This uses requestNoCheck rather than request. The password is encoded with
     * EncryptionUtils.encryptionByBase64 before it is sent, and the common tracking properties
     * string goes first. On success the response is wrapped together with the same channel info
     * that was passed in, so observers of payBillOrderData know which channel was used.
     */
    fun payBillOrder(billId: Long, selectChannelData: LPSelectChannelInfo) {
        requestNoCheck({
            val commonPropertiesStr = TrackManager.getCommonPropertiesStr()
            val encryptionByBase64 = EncryptionUtils.encryptionByBase64(selectChannelData.password)
            appApiService.payBillOrder(
                commonPropertiesStr,
                billId,
                selectChannelData.payChannelCode,
                selectChannelData.email,
                selectChannelData.phone,
                encryptionByBase64,
                selectChannelData.sdkType,
            )
        }, { payBillOrder ->
            payBillOrderData.value = PayOrderResponseBean(payBillOrder!!, null, selectChannelData)
        }, {
            //支付失败
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING
        )
    }

    /**
     * For example, page 3 with lastId 500 gives lastId=500, skip=40, limit=20. The map is mutable
     * so that callers can add a type entry.
     */
    private fun buildOrderListParams(
        lastId: Long,
        currentPage: Int,
    ): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        params["lastId"] = lastId.toString()
        params["skip"] = ((currentPage - 1) * 20).toString()
        params["limit"] = "20"
        return params
    }

    /**
     * This is the same skip and limit paging without lastId. For example, page 1 gives skip=0 and
     * limit=20.
     */
    private fun buildPageParams(currentPage: Int): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["skip"] = ((currentPage - 1) * 20).toString()
        params["limit"] = "20"
        return params
    }

    /**
     * Page 1 counts as a refresh, and later pages are appended. On failure hasMore is false, and
     * on page 1 isFirstEmpty is true, so a failed first load is shown as empty while a failed
     * later page is not.
     */
    private fun requestOrderList(
        currentPage: Int,
        loadingType: RequestLoadingType,
        block: suspend () -> ApiResponse<List<OrderListV2NetBean>>?,
    ) {
        request(block, {
            // A full page of exactly 20 items sets hasMore. A page of 19 or fewer, or a null
            // list, leaves it false.
            dataList.value = ListRefreshUiState(
                isSuccess = true,
                isRefresh = currentPage == 1,
                isEmpty = it.isNullOrEmpty(),
                isFirstEmpty = currentPage == 1 && it.isNullOrEmpty(),
                hasMore = it?.size == 20,
                listData = it
            )
        }, { result ->
            dataList.value = ListRefreshUiState(
                isSuccess = false,
                errMessage = result.errorMsg,
                isRefresh = currentPage == 1,
                hasMore = false,
                isFirstEmpty = currentPage == 1
            )
        }, loadingType)
    }

    /**
     * 已发货订单列表
     */
    fun getShippedOrderList(currentPage: Int, lastId: Long, type: Int, loadingType: RequestLoadingType) {
        // The type entry is added after the shared paging entries, so all of them go out in the
        // same map.
        val params = buildOrderListParams(lastId, currentPage)
        params["type"] = type.toString()
        requestOrderList(currentPage, loadingType) { appApiService.getShippedOrderList(params) }
    }

    /**
     * 未付款订单列表
     */
    fun getUnPaidOrderList(currentPage: Int, lastId: Long, loadingType: RequestLoadingType) =
        requestOrderList(currentPage, loadingType) { appApiService.getUnPaidOrderList(buildOrderListParams(lastId, currentPage)) }

    /**
     * 待发货订单列表
     */
    fun getToBeShippedOrderList(currentPage: Int, lastId: Long, type: Int, loadingType: RequestLoadingType) {
        // This works the same as the shipped list, with the same lastId, skip, limit and type
        // entries, but calls a different endpoint.
        val params = buildOrderListParams(lastId, currentPage)
        params["type"] = type.toString()
        requestOrderList(currentPage, loadingType) { appApiService.getToBeShippedOrderList(params) }
    }

    /**
     * 获取已取消的订单列表
     */
    fun getCanceledOrders(currentPage: Int, loadingType: RequestLoadingType) {
        // This call does not go through requestOrderList, because the response wraps the orders in
        // an object that needs mapping. The status list "-1", "-2" is sent alongside the page
        // parameters.
        request({
            appApiService.getOrderList(buildPageParams(currentPage), mutableListOf("-1", "-2"))
        }, {
            // A null response updates nothing, so the list keeps its previous state and no success
            // or failure state is posted.
            if (it != null) {
                val flatList = mutableListOf<OrderListV2NetBean>()
                // Each cancelled order is mapped onto the shared list type. Its payAmount fills
                // both saleOrderPayAmount and payAmount, its status fills both status fields, and
                // isAllowedDelete is always true.
                it.orders?.forEach { orders ->
                    flatList.add(
                        OrderListV2NetBean(
                            code = orders.code,
                            items = orders.items,
                            createdAt = orders.createdTime,
                            storeName = orders.storeName,
                            storeId = orders.storeId,
                            billId = orders.billId,
                            saleOrderId = orders.saleOrderId,
                            shipOrderId = orders.shipOrderId,
                            saleOrderPayAmount = orders.payAmount,
                            payAmount = orders.payAmount,
                            preAmount = 0,
                            payMethod = orders.payMethod,
                            status = orders.status,
                            saleOrderStatus = orders.status,
                            isAllowedDelete = true,
                            saleOrderDeliveryType = orders.deliveryType,
                        )
                    )
                }
                // Here hasMore uses at least 20 rather than exactly 20, so a page of 20 or more
                // orders allows another load. Emptiness is judged on the raw orders list, which
                // has the same length as flatList.
                dataList.value = ListRefreshUiState(
                    isSuccess = true,
                    isRefresh = currentPage == 1,
                    isEmpty = it.orders.isNullOrEmpty(),
                    isFirstEmpty = currentPage == 1 && it.orders.isNullOrEmpty(),
                    hasMore = it.orders != null && it.orders!!.size >= 20,
                    listData = flatList
                )
            }
        }, { result ->
            dataList.value = ListRefreshUiState(
                isSuccess = false,
                errMessage = result.errorMsg,
                isRefresh = currentPage == 1,
                hasMore = false,
                isFirstEmpty = currentPage == 1
            )
        }, loadingType)
    }

}
