/*
 * Loads paged station messages for one message source type, posts each result as a
 * ListRefreshUiState to dataList, and marks every message of a type as read. getStationMessageList
 * turns a page number into skip and limit with a fixed page size of 20. It shows the status
 * loading view only for the first page. messageReadAll sets readAllData to true on success and
 * shows the error message as a toast on failure.
 */
package net.elrotia.shop.part.message.viewmodel

import com.elrotia.base.mvvm.callback.livedata.BooleanLiveData
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.base.BaseListViewModel
import com.elrotia.data.ext.request
import com.elrotia.k_msg.beans.StationMessageData
import com.elrotia.k_msg.http.msgApiService
import com.elrotia.widgets.ToastUtil

class StationMessageListViewModel : BaseListViewModel<StationMessageData>() {

    /**
     * Set to true only after messageReadAll succeeds.
     */
    var readAllData = BooleanLiveData()

    fun getStationMessageList(currentPage: Int, msgType: Int) {

        request({
            var map = LinkedHashMap<String, String>()
            // currentPage is 1-based: page 1 skips 0 items and page 3 skips 40.
            map["skip"] = ((currentPage - 1) * 20).toString()
            map["limit"] = "20"
            map["msgSourceType"] = msgType.toString()
            msgApiService.getStationMessageList(map)
        }, {
            // A null response posts no state at all.
            it?.let {
                val isFirstPage = currentPage == 1
                // A null or empty stationLetters list counts as empty.
                val isNull = it?.stationLetters?.isNullOrEmpty() ?: true

                // hasMore is true only when exactly 20 letters came back, so a last page of
                // exactly 20 leads to one more request that returns empty.
                dataList.value = ListRefreshUiState(
                    true,
                    isRefresh = isFirstPage, isEmpty = isNull,
                    // 如果是空的，那么没有更多数据加载了
                    // 如果返回的数据没有数据，说明没有更多数据来加载
                    hasMore = it.stationLetters?.size == 20,
                    isFirstEmpty = isNull && isFirstPage,
                    listData = it.stationLetters


                )
            }
        }, {
            val isFirstPage = currentPage == 1
            // On failure no more pages are offered, and a failed first page is also flagged as a
            // first-page empty state.
            dataList.value = ListRefreshUiState(
                false,
                it.errorMsg, isFirstPage, hasMore = false, isFirstEmpty = isFirstPage
            )
        }, if (currentPage == 1) RequestLoadingType.STATUS_LOADING else RequestLoadingType.NO_LOADING)

    }

    /**
     * 一键已读
     */
    fun messageReadAll(msgType: Int) {
        request({
            msgApiService.updateMessageReadAll(msgType = msgType)
        }, {
            readAllData.value = true
        }, onError = {
            ToastUtil.toast(it.errorMsg)
        })
    }
}
