/*
 * Loads the followed-store list 20 at a time, and follows or unfollows single stores.
 * storeListData posts each page or its failure as a ListRefreshUiState. The follow and unfollow
 * fields post the store id only after the server call succeeds, so an observer can update the
 * matching row. Follow and unfollow failures only show a toast.
 */
package net.elrotia.shop.part.mine.viewModel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.bean.StoreFollowListBean
import net.elrotia.shop.http.appApiService

class FollowedStoreListViewModel : BaseViewModel() {
    val storeListData = MutableLiveData<ListRefreshUiState<StoreFollowListBean>>()
    val storeFollowIdData = MutableLiveData<Long>()
    val storeUnFollowIdData = MutableLiveData<Long>()

    /**
     * 获取关注的店铺列表
     */
    fun getFollowStores(skip: Int, loadingType: RequestLoadingType = RequestLoadingType.NO_LOADING) {

        request({
            // skip is the offset. The limit of 20 must match the size check below, or a full page
            // would never be taken as having more.
            appApiService.getStoreFollowList(mutableMapOf("limit" to "20", "skip" to skip.toString()))
        }, {
            // skip 0 with 20 stores gives a first page that is full. skip 40 with 0 stores sets
            // the empty flag, but the sixth argument stays false because the page is not the
            // first. A null response makes every empty and size check false.
            storeListData.value = ListRefreshUiState(true,
                "",
                skip == 0,
                it?.stores?.isEmpty() == true,
                it?.stores?.size == 20,
                skip == 0 && it?.stores?.isEmpty() == true,
                it?.stores?.toMutableList())
        }, {
            // A failure is posted too, so the page ends its spinner, takes its page back and shows
            // the message; a later page can be asked again.
            storeListData.value = ListRefreshUiState(false, it.errorMsg, skip == 0, hasMore = skip > 0)
        }, loadingType)

    }

    /**
     * 店铺关注
     */
    fun storeFollow(storeId: Long) {
        request({
            appApiService.storeFollow(storeId)
        }, {
            storeFollowIdData.value = storeId
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * 店铺取消关注
     */
    fun storeUnFollow(storeId: Long) {
        request({
            appApiService.storeUnFollow(storeId)
        }, {
            storeUnFollowIdData.value = storeId
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }
}
