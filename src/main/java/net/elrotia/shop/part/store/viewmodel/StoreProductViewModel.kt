/*
 * Loads a store's goods list page by page and publishes each reply as a list refresh state.
 * getGoodsList builds the request from skip and sortBy. goodsListHandler turns a non-null reply
 * into the goodsListData LiveData, and failures go to ErrorToastHandler.
 */
package net.elrotia.shop.part.store.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.ext.request
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.goods.bean.GoodsListDataBean
import net.elrotia.shop.part.goods.bean.GoodsListItemBean

/**
 * 店铺商品列表viewModel
 */
class StoreProductViewModel : BaseViewModel() {

    //分页
    var skip: Int = 0

    var goodsListData = MutableLiveData<ListRefreshUiState<GoodsListItemBean>>()

    /**
     * 商品排序
     */
    var sortBy = ""

    fun getGoodsList(storeId: Long, isRefresh: Boolean = false, loadingType: RequestLoadingType = RequestLoadingType.DIALOG_LOADING) {
        // A refresh restarts from the first page, so skip is reset before the params are built
        // from it.
        if (isRefresh) skip = 0
        val params = HashMap<String, Any>()
        params["size"] = "20"
        params["skip"] = skip.toString()
        params["sortBy"] = sortBy
        params["storeId"] = storeId.toString()
        request({ appApiService.getGoodsList(params) }, goodsListHandler, ErrorToastHandler, loadingType)
    }

    private val goodsListHandler: (GoodsListDataBean?) -> Unit = {
        if (it != null) {
            val hasData = it.result?.isNotEmpty() == true
            // Pages hold 20 items. For example, skip 40 gives page 3, and hasMore stays true only
            // while 60 is below total.
            val currentPage = (skip / 20) + 1
            goodsListData.value = ListRefreshUiState(
                true, "",
                isRefresh = skip == 0,
                isEmpty = !hasData,
                hasMore = currentPage * 20 < it.total,
                isFirstEmpty = !hasData && skip == 0,
                listData = it.result?.toMutableList()
            )
        }
    }

}
