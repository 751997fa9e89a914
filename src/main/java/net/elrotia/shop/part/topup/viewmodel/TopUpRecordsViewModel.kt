/*
 * Fetches paged top-up history of two kinds, airtime and data, from the gateway service and
 * publishes each page as a ListRefreshUiState on its own LiveData. Both fetch methods read the
 * shared mCurrentPage, so the caller sets the page before calling. Page 1 is treated as a refresh:
 * it shows full-screen loading and marks the state as the first page.
 */
package net.elrotia.shop.part.topup.viewmodel

import androidx.lifecycle.MutableLiveData

import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.ext.request
import com.elrotia.data.manager.UserManager

import net.elrotia.shop.http.appGwJavaService
import net.elrotia.shop.part.topup.bean.DataRecordsBean
import net.elrotia.shop.part.topup.bean.DataTopUpRecordsBean
import net.elrotia.shop.part.topup.bean.RecordsBean
import net.elrotia.shop.part.topup.bean.TopUpRecordsBean

class TopUpRecordsViewModel : BaseViewModel() {

    /**
     * Page number shared by both fetch methods. Only callers change it; nothing here increments or
     * resets it.
     */
    var mCurrentPage = 1

    val recordListData = MutableLiveData<ListRefreshUiState<RecordsBean>>()
    val dataRecordListData = MutableLiveData<ListRefreshUiState<DataRecordsBean>>()

    fun getAirtimeTopUpRecords() {
        request({
            // The airtime query adds the three-letter country code and user id from UserManager,
            // and sends the page and limit as strings.
            appGwJavaService.getAirtimeRecordList(
                mutableMapOf(
                    "country" to UserManager.getThreeCountryCode(), "userId" to UserManager.getUserId(),
                    "page" to mCurrentPage.toString(), "limit" to "20"
                )
            )
        }, { it: TopUpRecordsBean? ->
            val isFirstPage = mCurrentPage == 1
            val isAllEmpty = it?.records.isNullOrEmpty()
            // More pages are assumed only when a full page of 20 arrives: 20 records gives true,
            // 13 gives false. A last page of exactly 20 still reports true, and the next page then
            // comes back empty.
            val isHasMore = !it?.records.isNullOrEmpty() && it?.records?.size == 20
            val isFirstEmpty = mCurrentPage == 1 && it?.records.isNullOrEmpty()
            val listDataUiState =
                ListRefreshUiState(true, "", isFirstPage, isAllEmpty, isHasMore, isFirstEmpty, it?.records)
            recordListData.value = listDataUiState
        }, {
            // On failure the state carries no records, marks the list empty and reports no further
            // pages.
            recordListData.value = ListRefreshUiState(
                isSuccess = false,
                errMessage = it.errorMsg,
                isRefresh = mCurrentPage == 1,
                isEmpty = true,
                hasMore = false,
                isFirstEmpty = mCurrentPage == 1
            )
        }, if (mCurrentPage == 1) RequestLoadingType.STATUS_LOADING else RequestLoadingType.NO_LOADING)
    }

    fun getDataTopUpRecords() {
        request({
            // The data query uses "size" instead of "limit" and sends no country or user id.
            appGwJavaService.getDataTopUpRecord(
                mutableMapOf(
                    "page" to mCurrentPage.toString(), "size" to "20"
                )
            )
        }, { it: DataTopUpRecordsBean? ->
            val isFirstPage = mCurrentPage == 1
            val isAllEmpty = it?.records.isNullOrEmpty()
            val isHasMore = !it?.records.isNullOrEmpty() && it?.records?.size == 20
            val isFirstEmpty = mCurrentPage == 1 && it?.records.isNullOrEmpty()
            val listDataUiState =
                ListRefreshUiState(true, "", isFirstPage, isAllEmpty, isHasMore, isFirstEmpty, it?.records)
            dataRecordListData.value = listDataUiState
        }, {
            dataRecordListData.value = ListRefreshUiState(
                isSuccess = false,
                errMessage = it.errorMsg,
                isRefresh = mCurrentPage == 1,
                isEmpty = true,
                hasMore = false,
                isFirstEmpty = mCurrentPage == 1
            )
        }, if (mCurrentPage == 1) RequestLoadingType.STATUS_LOADING else RequestLoadingType.NO_LOADING)
    }

}
