/*
 * Loads the user's reviews in pages, as either the orders still waiting for a review or the
 * reviews already written, and publishes each page through one LiveData per list. Both requests
 * read the shared currentPage and limit to build the skip offset, but neither request changes
 * them. The caller must set currentPage before each call, and reset it when switching lists.
 * Success and failure both post a ListRefreshUiState, and isRefresh is true only when currentPage
 * is 0.
 */
package net.elrotia.shop.part.comment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.ext.request
import net.elrotia.shop.bean.CommentedListItemBean
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.comment.bean.MyPendingCommentSaleOrder

class MyCommentListFragmentViewModel : BaseViewModel() {
    //记录列表当前页数
    var currentPage = 0
    /**
     * Page size. It is sent as "limit" and also used as the threshold for hasMore.
     */
    var limit = 10
    /**
     * Observers of this state get the pending-order page, along with flags for refresh, empty and
     * first-empty.
     */
    val pendingReviewListState = MutableLiveData<ListRefreshUiState<MyPendingCommentSaleOrder>>()
    val reviewedListState = MutableLiveData<ListRefreshUiState<CommentedListItemBean>>()

    /**
     * 获取等待评价列表
     */
    fun requestPendingReviewList(requestLoadingType: RequestLoadingType = RequestLoadingType.NO_LOADING) {
        request({
            // The offset is derived from the page number. For example, with currentPage 2 and
            // limit 10, skip is 20.
            val map = mutableMapOf("limit" to limit.toString(), "skip" to (currentPage * limit).toString())
            appApiService.getPendingCommentList(map)
        }, {
            // A null or empty saleOrders gives isEmpty true and hasMore false. With limit 10, a
            // page of 10 orders gives hasMore true, while a page of 4 gives false.
            pendingReviewListState.value = ListRefreshUiState(
                isSuccess = true,
                isRefresh = currentPage == 0,
                isEmpty = it?.saleOrders == null || it.saleOrders?.size == 0,
                hasMore = !(it?.saleOrders == null || it.saleOrders?.size == 0) && (it?.saleOrders?.size
                    ?: 0) >= limit,
                isFirstEmpty = (it?.saleOrders == null || it.saleOrders?.size == 0) && currentPage == 0,
                listData = it?.saleOrders
            )
        }, {
            // On failure, only isSuccess and isRefresh are set. No list data is passed, so the
            // observer cannot tell an empty page from an error by listData alone.
            pendingReviewListState.value = ListRefreshUiState(
                isSuccess = false,
                isRefresh = currentPage == 0
            )
        },requestLoadingType)
    }

    /**
     * 获取已评价列表
     */
    fun requestReviewedList(requestLoadingType: RequestLoadingType = RequestLoadingType.NO_LOADING) {
        request({
            val map = mutableMapOf("limit" to limit.toString(), "skip" to (currentPage * limit).toString())
            appApiService.getCommentedList(map)
        }, {
            // The same paging rules apply to reviews. isNullOrEmpty treats both a null response
            // and a null reviews list as empty.
            reviewedListState.value = ListRefreshUiState(
                isSuccess = true,
                isRefresh = currentPage == 0,
                isEmpty = it?.reviews.isNullOrEmpty(),
                hasMore = !it?.reviews.isNullOrEmpty() && (it?.reviews?.size ?: 0) >= limit,
                isFirstEmpty = it?.reviews.isNullOrEmpty() && currentPage == 0,
                listData = it?.reviews
            )
        }, {
            // As with the pending list, a failure carries no listData.
            reviewedListState.value = ListRefreshUiState(
                isSuccess = false,
                isRefresh = currentPage == 0
            )
        },requestLoadingType)
    }
}
