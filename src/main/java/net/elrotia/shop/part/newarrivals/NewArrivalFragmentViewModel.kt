/*
 * Loads a page of new-arrival listings through the app API and publishes the outcome to dataList
 * as a list refresh UI state. The request runs with the caller's loading type. On success it may
 * insert a given channel item at the head of the first page. On failure it publishes an error
 * state and shows the error message as a toast.
 */
package net.elrotia.shop.part.newarrivals

import com.elrotia.base.mvvm.network.AppException
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseListViewModel
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.main.bean.ChannelsItemInfo

class NewArrivalFragmentViewModel : BaseListViewModel<NewArrivalItemNetBean>() {

    fun getNewArrivalsList(
        lastId: Long,
        categoryIds: MutableList<String>?,
        keywords: String?,
        firstItem: ChannelsItemInfo?,
        loadingType: RequestLoadingType
    ) {
        // Paging params are built from lastId. Keywords are added only when they are non-null and
        // non-empty, and categoryIds are passed separately to the service call.
        val params = getParams(lastId)
        if (null != keywords && keywords.isNotEmpty()) {
            params.put("keywords", keywords)
        }

        request({
            appApiService.newArrivalsList(params, categoryIds)
        }, {
            // A null response or null listings becomes an empty list, so the first page can still
            // show the pinned item.
            val data = (it?.listings ?: ArrayList()) as MutableList<NewArrivalItemNetBean>
            if (null != firstItem) {
                // 首页时把首个商品插入到列表头部
                if (lastId == -1L) {
                    data.add(
                        0, NewArrivalItemNetBean(
                            discountPrice = firstItem.price,
                            image = firstItem.imageUrl,
                            listingId = firstItem.listingId,
                            defaultSkuId = 0,
                            maxListPrice = firstItem.marketPrice,
                            maxPrice = firstItem.marketPrice,
                            minListPrice = firstItem.marketPrice,
                            minPrice = firstItem.price,
                            price = firstItem.price,
                            storeName = "",
                            title = firstItem.title
                        )
                    )
                }
            }
            dataList.value = generateListRefreshUiState(true, lastId, data, null)
        }, { it: AppException ->
            dataList.value = generateListRefreshUiState(false, lastId, null, it)
            ToastUtil.toast(it.errorMsg)
        }, loadingType)
    }
}
