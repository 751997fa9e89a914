/*
 * Loads paged flash-sale goods for a session and toggles reminder subscriptions, publishing both
 * results through LiveData. On page 1, getFlashSalesGoodsList saves the session's subscribed goods
 * in subscribeGoodsList. On every page it removes skus that share an activityId with those goods,
 * and on page 1 it also places the subscribed goods near the top, so later pages rely on page 1
 * having been loaded first. subscription reports each toggle through isSubscribing with the row
 * position, so the UI can update that single item.
 */
package net.elrotia.shop.part.flashsales.viewModel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.base.BaseListViewModel
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.bean.FlashSalesGoodsBean
import net.elrotia.shop.bean.FlashSalesGoodsListBean
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.flashsales.SubscribeResponseBean

class FlashSaleListFragmentV2ViewModel : BaseListViewModel<FlashSalesGoodsListBean>() {
    /**
     * Running count of skus received across all calls, added before the subscription filter runs;
     * this class never resets it.
     */
    var skip = 0
    /**
     * Filled on page 1 and kept for later pages so that their duplicates are filtered out; every
     * entry has isSubscribed set to true.
     */
    var subscribeGoodsList: MutableList<FlashSalesGoodsListBean> = arrayListOf()
    /**
     * Carries the state after the last toggle request together with the row position it applies
     * to.
     */
    var isSubscribing: MutableLiveData<SubscribeResponseBean> = MutableLiveData()

    fun getFlashSalesGoodsList(currentPage: Int, id: Long, map: Map<String, Any>,loadingType: RequestLoadingType=RequestLoadingType.NO_LOADING) {
        // hasMore is true whenever the filtered list is non-empty; on failure hasMore is false and
        // isFirstEmpty marks a failed first page.
        request({ appApiService.getFlashSalesListData(id, map.toMutableMap()) },
            success = { dataBean: FlashSalesGoodsBean? ->
                skip += dataBean?.skus?.size ?: 0
                if (currentPage == 1) {
                    // Page 1 always replaces the saved goods, with an empty list when the response
                    // has no subscriptions.
                    subscribeGoodsList = dataBean?.subscriptions?.toMutableList() ?: arrayListOf()
                    subscribeGoodsList.forEach { it.isSubscribed = true }
                }
               var list=dataBean?.skus as MutableList<FlashSalesGoodsListBean>?
                if(subscribeGoodsList.isNotEmpty()&&!list.isNullOrEmpty()){
                    // For example, if the subscribed activity ids are {7}, every sku with
                    // activityId 7 is dropped from this page. Subscribed goods are added only on
                    // page 1, and only when that page returned skus.
                    val existingActivityIds = subscribeGoodsList.map {it.activityId }.toSet()
                     list = dataBean?.skus?.filter { it.activityId !in existingActivityIds }?.toMutableList()
                    if (currentPage == 1) {
                        // Subscribed goods go first, or right after the pinned first sku
                        var topScrollPosition = (map["firstSkuId"] as? Number)?.toLong()
                          // Inserts at index 1 only when firstSkuId is a positive number and the list
                          // has items. For example, [A, B] with firstSkuId 5 becomes [A, S1, S2,
                          // B]. A missing firstSkuId gives index 0.
                          list?.addAll(if((topScrollPosition != null) && topScrollPosition>0 && (list?.size?:0) >0) 1 else 0,subscribeGoodsList)
                    }
                }
                dataList.value = ListRefreshUiState(
                    isSuccess = true,
                    isRefresh = currentPage == 1,
                    isEmpty = list.isNullOrEmpty(),
                    isFirstEmpty = (currentPage == 1) && list.isNullOrEmpty(),
                    hasMore = (list?.size ?: 0)>0,
                    listData = list,
                )
            },
            onError = {
                dataList.value = ListRefreshUiState(
                    isSuccess = false,
                    errMessage = it.errorMsg,
                    isRefresh = currentPage == 1,
                    hasMore = false,
                    isFirstEmpty = currentPage == 1,
                )
            },
            requestLoadingType = loadingType
        )
    }

    /**
     * subscribing is the current state, so the request asks for the opposite. Success publishes
     * !subscribing; failure publishes the unchanged value and toasts the server message, so the
     * row at position reverts. DIALOG_LOADING shows a dialog for the duration of the call.
     */
    fun subscription(subscribing:Boolean,activityId:Long,position:Int,id:Long){
        val json =JsonObject();
        json.addProperty("source_type",2)
        json.addProperty("is_subscribe",!subscribing)
        json.addProperty("activity_id",activityId)
        json.addProperty("session_id",id)
        request({ appApiService.checkInRemindSubscription(json) }, success = {
            isSubscribing.value = SubscribeResponseBean(!subscribing, position)
        }, onError = {
            isSubscribing.value = SubscribeResponseBean(subscribing, position)
            ToastUtil.toast(it.errorMsg)
        },RequestLoadingType.DIALOG_LOADING)
    }
}
