/*
 * Loads one page of limited-offer goods for a list screen and publishes it as a ListRefreshUiState
 * on the inherited dataList. The skip offset decides between refresh and append: skip 0 marks a
 * refresh, and an empty result at skip 0 marks the first-load empty state.
 */
package net.elrotia.shop.part.goods.viewmodel

import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.base.BaseListViewModel
import com.elrotia.data.ext.request

import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.goods.bean.GoodsListItemBean

class LimitedOfferGoodsListViewModel : BaseListViewModel<GoodsListItemBean>() {
    /**
     * hasMore depends only on whether this page came back non-empty, so the end of the list is
     * found by one extra request that returns nothing. For example, a page of 5 items still
     * reports hasMore true.
     */
    fun getLimitedOfferGoodsList(
        skip: Int,
        loadingType: RequestLoadingType
    ) {
        request({ appApiService.getLimitedOfferList(getSkipParams(skip)) }, {
            // Publish the loaded page
            dataList.value =
                ListRefreshUiState(
                    isSuccess = true,
                    errMessage = "",
                    listData = it?.map { bean ->
                        GoodsListItemBean(price = bean.discountPrice, image = bean.image, title = bean.title, listingId = bean.id, defaultSkuId = bean.skuId, minListPrice = bean.minListPrice)
                    }?.toMutableList(),

                    isRefresh = skip == 0,
                    hasMore = !it.isNullOrEmpty(),
                    isEmpty = it.isNullOrEmpty(),
                    isFirstEmpty = skip == 0 && it.isNullOrEmpty(),
                )

        }, {
            // Publish the error state with the exception's message and no further pages
            dataList.value =
                ListRefreshUiState(
                    isRefresh = skip == 0,
                    isSuccess = false,
                    errMessage = it.errorMsg,
                    isEmpty = true,
                    hasMore = false,
                    isFirstEmpty = skip == 0,
                    listData = null,
                )
        }, requestLoadingType = loadingType)
    }
}
