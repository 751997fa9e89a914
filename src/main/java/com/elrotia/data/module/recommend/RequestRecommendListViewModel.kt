/*
 * Requests one page of recommended goods and publishes the result as a ListRefreshUiState through
 * recommendsData. getRecommends turns mCurrentPage into limit/skip paging and sends the model and
 * category ids to dataApiService. The success or failure callback of request then builds the
 * state. Nothing here changes mCurrentPage, so the caller must set it before each call, for
 * example to 1 for a refresh.
 */
package com.elrotia.data.module.recommend

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.ext.request
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.http.dataApiService

/**
 * 请求商品推荐列表
 * */
class RequestRecommendListViewModel : BaseViewModel() {
    /**
     * The page number starts at 1. Skip is (page - 1) * 20, so page 3 sends skip 40.
     */
    var mCurrentPage = 1

    /**
     * 首页 - 商品
     * */
    val recommendsData = MutableLiveData<ListRefreshUiState<GoodsInfo>>()

    fun getRecommends(
        model: Int,
        loadingType: RequestLoadingType = RequestLoadingType.NO_LOADING,
        categoryIds: List<Long>? = null
    ) {

        request({
            val map = mapOf(
                "limit" to "20",
                "skip" to ((mCurrentPage - 1) * 20).toString()
            )
            // When categoryIds is null, an empty LongArray is spread, so no ids go into the
            // vararg.
            dataApiService.getRecommendedGoodsList(
                model,
                map,
                categoryIds = *(categoryIds?.toLongArray() ?: LongArray(0))
            )
        }, {
            // isRefresh and isFirstEmpty both depend only on whether this is page 1.
            val isFirstPage = mCurrentPage == 1
            val isEmpty = it?.listings.isNullOrEmpty()
            // a full page means more data may follow
            val isFull = (it?.listings?.size ?: 0) >= 20
            // isFirstEmpty is set only when the first page comes back empty; a short later page
            // shows only as hasMore being false.
            recommendsData.value =
                ListRefreshUiState(
                    isSuccess = it != null,
                    "",
                    isRefresh = isFirstPage,
                    isEmpty = isEmpty,
                    hasMore = isFull,
                    isFirstEmpty = mCurrentPage == 1 && isEmpty,
                    listData = it?.listings
                )
        }, {
            // A failure is always reported as empty with no more pages. It counts as a refresh and
            // a first-page empty only when mCurrentPage is 1.
            recommendsData.value =
                ListRefreshUiState(
                    isSuccess = false,
                    it.errorMsg,
                    listData = null,
                    isRefresh = mCurrentPage == 1,
                    isFirstEmpty = mCurrentPage == 1,
                    isEmpty = true,
                    hasMore = false
                )
        }, loadingType)
    }
}
