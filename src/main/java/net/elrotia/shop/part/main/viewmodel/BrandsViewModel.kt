/*
 * Fetches brand lists from the single getBrands endpoint, with the isHot flag choosing which list
 * is returned. All brands are fetched page by page and wrapped in ListRefreshUiState, while hot
 * brands come back as one unpaged list. Callers must set currentPage before calling getAllBrands,
 * which never changes it.
 */
package net.elrotia.shop.part.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.main.bean.BrandsItem
import net.elrotia.shop.part.main.bean.BrandsNetBean

class BrandsViewModel : BaseViewModel() {
    val allBrandsData = MutableLiveData<ListRefreshUiState<BrandsItem>>()
    val hotBrandsData = MutableLiveData<BrandsNetBean>()
    var currentPage = 1
    private val pageSize = 16

    fun getAllBrands() {
        request({
            appApiService.getBrands(mutableMapOf<String, String>().apply {
                put("isHot", "0")
                put("limit", pageSize.toString())
                // skip is the offset of the page's first item, so with pageSize 16 page 1 gives
                // skip 0 and page 3 gives skip 32.
                put("skip", ((currentPage - 1) * pageSize).toString())
            })
        }, {
            allBrandsData.value = ListRefreshUiState(
                isSuccess = true,
                errMessage = "",
                isRefresh = currentPage == 1,
                isEmpty = it?.brands.isNullOrEmpty(),
                hasMore = (it?.brands?.size ?: 0) == pageSize,
                isFirstEmpty = currentPage == 1 && it?.brands.isNullOrEmpty(),
                listData = it?.brands
            )
        }, {
            // isRefresh and isFirstEmpty still follow currentPage on failure, so a failed page 1
            // is marked as a failed first load.
            allBrandsData.value = ListRefreshUiState(
                isSuccess = false,
                errMessage = it.errorMsg,
                isRefresh = currentPage == 1,
                isEmpty = true,
                hasMore = false,
                isFirstEmpty = currentPage == 1,
                listData = null
            )
            ToastUtil.toast(it.errorMsg)
        })
    }

    fun getHotBrands() {
        request({
            appApiService.getBrands(mutableMapOf<String, String>().apply {
                put("isHot", "1")
                put("limit", 20.toString())
                put("skip", 0.toString())
            })
        }, {
            hotBrandsData.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
        })
    }
}
