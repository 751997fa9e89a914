/*
 * Loads pages of goods eligible for a voucher, publishing each page as a ListRefreshUiState in
 * goodsListData and the page title in titleData. The request pages by the skip argument. Refresh,
 * title and loading-indicator choices use the public currentPage field instead, and this class
 * never changes that field. Callers must set currentPage before each call so that it and skip
 * agree.
 */
package net.elrotia.shop.part.goods.viewmodel

import androidx.lifecycle.MutableLiveData

import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil

import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.goods.bean.GoodsListItemBean

class PromotionEligibleGoodsListViewModel : BaseViewModel() {

    val goodsListData = MutableLiveData<ListRefreshUiState<GoodsListItemBean>>()
    val titleData = MutableLiveData<String?>()
    /**
     * A value of 1 means the first page. Any other value means an appended page.
     */
    var currentPage = 1
    fun getVoucherGoodsList(id: Long, skip: Int) {
        request(
            {
                appApiService.getVoucherGoods(
                    id, mutableMapOf("limit" to "20", "skip" to skip.toString())
                )
            }, {
                // The title comes only from the first page, so later pages never overwrite it.
                if (currentPage == 1) {
                    titleData.value = it?.pageTitle
                }
                goodsListData.value = ListRefreshUiState(
                    isSuccess = true,
                    isRefresh = currentPage == 1,
                    hasMore = !it?.listings.isNullOrEmpty(),
                    isEmpty = it?.listings.isNullOrEmpty(),
                    isFirstEmpty = currentPage == 1 && it?.listings.isNullOrEmpty(),
                    listData = it?.listings?.map { bean ->
                        GoodsListItemBean(
                            price = bean.minPrice,
                            voucherTags = bean.voucherTag?.toMutableList(),
                            minListPrice = bean.minListPrice,
                            image = bean.image,
                            title = bean.title,
                            listingId = bean.id,
                            reviews = bean.reviews,
                            reviewStar = bean.reviewStar
                        )
                    }?.toMutableList()
                )

            }, {
                // A failure is still published with isSuccess true, so observers see an empty
                // final page. The error message reaches the user only through the toast below.
                goodsListData.value = ListRefreshUiState(
                    isSuccess = true,
                    isRefresh = currentPage == 1,
                    isEmpty = true,
                    hasMore = false,
                    isFirstEmpty = currentPage == 1,
                )
                ToastUtil.toast(it.errorMsg)
            }, requestLoadingType = if (currentPage == 1) RequestLoadingType.STATUS_LOADING else RequestLoadingType.NO_LOADING
        )
    }

}
