/*
 * Loads paged recommended goods and publishes each outcome through recommendsData. It can also ask
 * the server to refresh its recommendation cache. Callers set the 0-based mCurrentPage before
 * calling getRecommends, and page 0 is reported as a refresh. Both requests pass
 * RequestLoadingType.NO_LOADING.
 */
package net.elrotia.shop.part.main.viewmodel

import androidx.lifecycle.MutableLiveData

import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.ext.request
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.http.dataApiService

class HomeV3FragmentViewModel : BaseViewModel() {
    /**
     * 0-based page index, where 0 is the first page and marks a refresh.
     */
    var mCurrentPage: Int = 0
    /**
     * Serves both as the request limit and as the full-page threshold for hasMore.
     */
    val RECOMMEND_PAGE_SIZE = 20

    val recommendsData = MutableLiveData<ListRefreshUiState<GoodsInfo>>()

    fun getRecommends() {
        request(
            {
                // Page 2 gives limit "20" and skip "40".
                val params = mapOf(
                    "limit" to "$RECOMMEND_PAGE_SIZE",
                    "skip" to "${mCurrentPage * RECOMMEND_PAGE_SIZE}",
                )
                dataApiService.getRecommendedGoodsList(1, params)
            },
            { it ->
                it?.apply {
                    // A null listings value is reported as empty with no more pages; hasMore needs
                    // at least RECOMMEND_PAGE_SIZE items.
                    recommendsData.value = ListRefreshUiState(
                        isSuccess = true,
                        errMessage = "",
                        isRefresh = mCurrentPage == 0,
                        isEmpty = listings.isNullOrEmpty(),
                        hasMore = listings != null && listings!!.size >= RECOMMEND_PAGE_SIZE,
                        isFirstEmpty = mCurrentPage == 0 && listings.isNullOrEmpty(),
                        listData = listings
                    )
                }
            },
            {
                // On failure an empty state with no further pages is published; isFirstEmpty is
                // set only on page 0.
                recommendsData.value = ListRefreshUiState(
                    isSuccess = false,
                    isRefresh = mCurrentPage == 0,
                    isEmpty = true,
                    hasMore = false,
                    isFirstEmpty = mCurrentPage == 0,
                    listData = null,
                    errMessage = it.errorMsg
                )

            },
            RequestLoadingType.NO_LOADING)
    }

    //更新一次推荐缓存
    fun recommendUpdateNotice() {
        // Both success and failure are ignored, and recommendsData is not touched.
        request({ dataApiService.updateRecommendCache() }, {}, {}, RequestLoadingType.NO_LOADING)
    }
}
