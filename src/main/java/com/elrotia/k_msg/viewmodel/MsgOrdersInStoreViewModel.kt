/*
 * Fetches one store's orders over HTTP with a status-style loading indicator and publishes the
 * outcome into the inherited dataList as a ListRefreshUiState. A failure publishes a state that
 * carries error.errorMsg and a null list.
 */
package com.elrotia.k_msg.viewmodel

import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.base.BaseListViewModel
import com.elrotia.data.ext.request
import com.elrotia.k_msg.beans.OrderData
import com.elrotia.k_msg.http.msgApiService

class MsgOrdersInStoreViewModel : BaseListViewModel<OrderData>() {

    fun getOrders(storeId: String) {
        request(this,
            {
                // The store id is sent as the only map entry, under the key "storeId".
                msgApiService.getOrderListByStoreId(
                    mapOf(
                        "storeId" to storeId
                    )
                )
            },
                { bean ->
                    bean?.run {
                        // True when orders is null or empty, so [] gives true; the same test is
                        // repeated as a later argument. A null response body skips this whole
                        // block and leaves dataList unchanged.
                        val isEmpty = orders?.isEmpty() == true || orders == null
                        dataList.value = ListRefreshUiState(
                            true,
                            "",
                            true,
                            isEmpty,
                            false,
                            orders?.isEmpty() == true || orders == null,
                            orders,
                        )
                    }
                },
                { error ->
                    dataList.value = ListRefreshUiState(
                        false, error.errorMsg, true,
                        false, false,
                        true, null
                    )
                },
                RequestLoadingType.STATUS_LOADING
            )
        }
}
