/*
 * Loads K-Force commission orders in pages, plus the change history of one order, and publishes
 * each result through LiveData. A call without lastId is treated as the first page; when lastId is
 * given, it is sent along with the fixed page size of 10. Both requests go through the shared
 * request helper, which takes the call, a success handler, an error handler and a loading type.
 */
package net.elrotia.shop.part.kforce.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.kforce.bean.KForceChangeHistoryListBean
import net.elrotia.shop.part.kforce.bean.KForceOrderDetailBean
import net.elrotia.shop.part.kforce.bean.KForceOrderListBean

/**
 * ViewModel for the K-Force commission order list and order change history.
 */
class CommissionOrderListViewModel : BaseViewModel() {

    /**
     * Each emission carries one page of items with the flags built below. It replaces the previous
     * value rather than adding to it.
     */
    val orderList = MutableLiveData<ListRefreshUiState<KForceOrderDetailBean>>()
    val changeHistoryList = MutableLiveData<KForceChangeHistoryListBean>()

    fun getKForceOrderList(
        status: Int? = null,
        lastId: Int? = null,
        loadingType: RequestLoadingType = RequestLoadingType.NO_LOADING,
    ) {
        val map = mutableMapOf<String, Any>(
            "pageSize" to 10,
            "pageNo" to "1"
        )
        if (lastId != null) {
            map["lastId"] = lastId
        }
        if (status != null) {
            map["status"] = status
        }
        request({
            appApiService.getKForceOrderList(map)
        }, {
            // The first flag is true whenever the response body is non-null.
            val hasLogin = it != null
            val isLoadOne = lastId == null
            val noMore = it?.items.isNullOrEmpty()
            // A full page of 10 means more may follow, while a short page stops paging: 7 items
            // gives isCanLoadMore false.
            val isCanLoadMore = it?.items != null && it.items!!.size >= 10
            // Empty is reported only for the first page, so an empty later page just ends paging
            // and leaves the list in place.
            val empty = lastId == null && it?.items.isNullOrEmpty()
            orderList.value = ListRefreshUiState(
                hasLogin,
                "",
                isLoadOne,
                noMore,
                isCanLoadMore,
                empty,
                it?.items
            )
        }, {
            // On error the state carries the message and no items, stops further loading, and
            // marks the list empty only when the first page failed.
            orderList.value = ListRefreshUiState<KForceOrderDetailBean>(
                false,
                it.errorMsg,
                lastId == null,
                true,
                false,
                lastId == null,
                null
            )
        }, loadingType)
    }

    fun getChangeHistoryList(
        commissionOrderId: Int,
        loadingType: RequestLoadingType = RequestLoadingType.DIALOG_LOADING,
    ) {
        request({
            appApiService.getKForceChangeHistoryList(commissionOrderId)
        }, {
            changeHistoryList.value = it
        }, {
            // A failure only shows a toast; changeHistoryList keeps its previous value.
            ToastUtil.toast(it.errorMsg)
        }, loadingType)
    }
}
