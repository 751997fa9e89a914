/*
 * Fetches the recent-viewed goods page by page, using lastId as a cursor, and clears that history,
 * posting results to two LiveData fields for an observer. The first page is requested with lastId
 * -1. A failed fetch or clear only shows a toast and leaves both LiveData values unchanged.
 */
package net.elrotia.shop.part.mine.viewModel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.ext.request
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService

class RecentViewedViewModel :BaseViewModel() {
    val goodsList= MutableLiveData<ListRefreshUiState<GoodsInfo>>()
    /**
     * Set to true only after the clear request succeeds and never set to false here.
     */
    val clearData= MutableLiveData<Boolean>()


    /**
     *  清空用户最近浏览商品记录
     */
    fun clearRecentViewList(){
        // Uses a dialog loading type, while the list fetch defaults to no loading.
        request({ appApiService.clearRecentViewList() },{ clearData.value = true },{ ToastUtil.toast(it.errorMsg) }, RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * 获取用户浏览历史列表
     */
    fun getRecentViewList(lastId: Long, type: RequestLoadingType = RequestLoadingType.NO_LOADING){
        val params = mutableMapOf<String,String>()
        // The limit of 20 must match the size check below, or a full page would never be
        // recognised.
        params["limit"] = "20"
        params["lastId"] = lastId.toString()
        request({ appApiService.getRecentViewedList(params) },{
            // Example: lastId -1 with 20 items gives first-page true, empty false, full-page true
            // and empty-first-page false. A later page with 7 items gives full-page false.
            goodsList.value= ListRefreshUiState(
                true,
                "",
                lastId==-1L,
                it.isNullOrEmpty(),
                !it.isNullOrEmpty()&&it.size== 20,
                lastId==-1L&&it.isNullOrEmpty(),
                it
            )
        },{ ToastUtil.toast(it.errorMsg) }, type)
    }
}
