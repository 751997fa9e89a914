/*
 * Loads one page of goods for a category and publishes the result through goodsData. The request
 * is filtered by the category's bound keywords and bound category ids. Callers set category and
 * mCurrentPage before calling getGoodsListByCategoryId. Page 1 counts as a refresh and also
 * replaces adsDataList. Each successful response is reported to TrackManager through one
 * SearchTrackBean that is changed in place on every call.
 */
package net.elrotia.shop.part.main.viewmodel

import androidx.lifecycle.MutableLiveData

import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.ext.request
import com.elrotia.data.track.SearchTrackBean
import com.elrotia.data.track.TrackManager

import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.category.bean.CategoryNetDataBean
import net.elrotia.shop.part.goods.bean.GoodsListAdBean
import net.elrotia.shop.part.goods.bean.GoodsListItemBean

class HomeCategoryV3FragmentViewModel : BaseViewModel() {
    /**
     * Read on every request; when it is null, no keywords are sent and the category id list passed
     * is null.
     */
    var category: CategoryNetDataBean? = null
    /**
     * 1-based page index used by the next request; 1 marks a refresh.
     */
    var mCurrentPage: Int = 1

    val goodsData = MutableLiveData<ListRefreshUiState<GoodsListItemBean>>()
    /**
     * Holds the ads from the latest first page; later pages leave it unchanged.
     */
    var adsDataList: List<GoodsListAdBean> = arrayListOf()

    private val searchTrackBean = SearchTrackBean("category", "hotCategory")

    fun getGoodsListByCategoryId() {
        // Keywords stay null when the category, its bindKeywords or the list itself is empty; for
        // example, ["red", "dress"] becomes "red dress".
        val keywords = category?.bindKeywords?.let {
            if (it.isNotEmpty()) {
                // 将 bind_keywords 拼接成关键词
                it.joinToString(" ")
            } else null
        }

        // Page size is fixed at 20, so page 3 gives skip "40".
        val params = mutableMapOf<String, Any>(
            "size" to "20",
            "skip" to ((mCurrentPage - 1) * 20).toString()
        )
        if (!keywords.isNullOrEmpty()) {
            params["keywords"] = keywords
        }

        // 统计代码
        searchTrackBean.insideLatestTrafficSourceValue = category?.name ?: keywords

        // Bound category ids are sent as strings next to the query map.
        request({ appApiService.getGoodsList(params, category?.bindCategoryIds?.map { it.toString() }) }, {
            // A null response body publishes no state and sends no track event.
            it?.apply {
                searchTrackBean.resultNums = total
                searchTrackBean.isHasResult = result.isNullOrEmpty().not()
                searchTrackBean.isHasFilter = false
                searchTrackBean.sortType = "bestMatch"
                TrackManager.searchTrack(searchTrackBean)

                // Ads are taken only on the first page, and each listing is flagged isAds before
                // the list is stored.
                if (mCurrentPage == 1) {
                    ads?.forEach {
                        it.adContent?.listing?.isAds = true
                    }
                    adsDataList = ads ?: arrayListOf()
                }
                // hasMore is true only when a full page of 20 arrived, and a null result counts as
                // size 0.
                goodsData.value = ListRefreshUiState(
                    isSuccess = true,
                    errMessage = "",
                    isRefresh = mCurrentPage == 1,
                    isEmpty = result.isNullOrEmpty(),
                    hasMore = result?.size ?: 0 >= 20,
                    isFirstEmpty = mCurrentPage == 1 && result.isNullOrEmpty(),
                    listData = result
                )
            }
        }, {
            // On failure an empty state with no further pages is published, carrying the error
            // message.
            goodsData.value = ListRefreshUiState(false,
                isRefresh = mCurrentPage == 1,
                isEmpty = true,
                hasMore = false,
                isFirstEmpty = mCurrentPage == 1,
                listData = null,
                errMessage = it.errorMsg)
        })
    }
}
