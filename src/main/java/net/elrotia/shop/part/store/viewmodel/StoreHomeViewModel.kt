/*
 * Loads a store home page into four LiveData fields: a JSON page layout, goods for given listing
 * ids, manual picks and a list of all goods. getStorePicks chains into loadAllGoods when picks are
 * empty or fail. So allGoodsData can be filled by either call. Failed goods loads post empty
 * lists, and a failed layout load posts a placeholder bean.
 */
package net.elrotia.shop.part.store.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.ext.requestNoCheck
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.http.appImgService
import net.elrotia.shop.part.eventvenue.bean.EventVenueBean
import net.elrotia.shop.part.goods.bean.GoodsListItemBean
import java.util.Locale

class StoreHomeViewModel : BaseViewModel() {

    val goodsListData = MutableLiveData<List<GoodsListItemBean>>()
    var storeHomeJsonData = MutableLiveData<EventVenueBean>()
    val allGoodsData = MutableLiveData<List<GoodsListItemBean>>()
    val storeRecommendListData = MutableLiveData<List<GoodsInfo>>()

    /** 拉取店铺全部商品 */
    fun loadAllGoods(storeId: Long) {
        // Fixed first page of 20 goods from offset 0, with every value sent as a string.
        val params = hashMapOf<String, Any>(
            "size" to "20",
            "skip" to "0",
            "storeId" to "$storeId"
        )
        request(
            { appApiService.getGoodsList(params) },
            { allGoodsData.value = it?.result ?: arrayListOf() },
            { allGoodsData.value = arrayListOf() },
            RequestLoadingType.NO_LOADING
        )
    }

    /** 获取店铺主页 Json，失败时返回备用数据 */
    fun getHomeData(storeId: Long) {
        requestNoCheck(
            {
                // Only an environment equal to "Pro" reads "obs", and anything else reads "test".
                // The country code is upper-cased with Locale.ROOT so the path does not depend on
                // the device locale.
                appImgService.getStoreHomeJson(
                    if (MMKVManager.getAppEnvironment() == "Pro") "obs" else "test",
                    UserManager.getCountryCode().uppercase(Locale.ROOT),
                    storeId.toString()
                )
            },
            { storeHomeJsonData.value = it },
            { storeHomeJsonData.value = EventVenueBean(-1, "", null, null) },
            RequestLoadingType.NO_LOADING
        )
    }

    //获取店铺商品列表
    fun getStoreGoodsList(storeId: Long, listingIds: List<Long>) {
        request(
            {
                appApiService.getStoreGoodsList(
                    storeId,
                    listingIds.toMutableList(),
                    mutableMapOf(
                        "limit" to listingIds.size.toString(),
                        "skip" to "0"
                    )
                )
            },
            { goodsListData.value = it?.result ?: arrayListOf() },
            { goodsListData.value = arrayListOf() })
    }

    /** 获取店铺 manual picks */
    fun getStorePicks(storeId: Long, loadingType: RequestLoadingType) {
        request(
            { appApiService.getStoreRecommendedList(storeId) },
            {
                val picks = it?.listings
                // A null response, null listings or an empty list falls back to all goods, whose
                // result lands in allGoodsData, not storeRecommendListData.
                if (picks.isNullOrEmpty()) {
                    loadAllGoods(storeId)                   // fallback
                } else {
                    storeRecommendListData.value = picks
                }
            },
            { loadAllGoods(storeId) },
            loadingType
        )
    }

}
