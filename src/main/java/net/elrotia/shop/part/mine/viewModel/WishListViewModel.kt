/*
 * Loads the wish list in pages of 20, keyed by a string lastId, and deletes single listings,
 * reporting through two LiveData fields. A failed page load still posts a ListRefreshUiState with
 * false and the error message, so failures reach observers on the same channel as data. A failed
 * delete only shows a toast.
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

class WishListViewModel: BaseViewModel() {

	/**
	 * Holds the listingId echoed back after a successful delete.
	 */
	val deleteListingId = MutableLiveData<Long>()
	val refreshUiStateData = MutableLiveData<ListRefreshUiState<GoodsInfo>>()

	/**
	 * 获取心愿单列表
	 */
	fun getWishList(lastId: String,  loadingType: RequestLoadingType = RequestLoadingType.NO_LOADING) {

		val params = mutableMapOf<String,String>()
		params["limit"] = 20.toString()
		// Compared with the string "-1" below, so the first page must be requested with exactly
		// "-1". Any other value counts as a later page.
		params["lastId"] = lastId

		request({ appApiService.getWishList(params) },{
			refreshUiStateData.value = ListRefreshUiState(
				true,
				"",
				lastId == "-1",
				it.isNullOrEmpty(),
				!it.isNullOrEmpty()&&it.size== 20,
				lastId == "-1"&&it.isNullOrEmpty(),
				it
			)
		},{
			// On error the list is null, the empty flag is true and the full-page flag is false.
			// The first-page flags still follow lastId, so a failed first load reports both
			// first-page and empty-first-page as true.
			refreshUiStateData.value = ListRefreshUiState(
				false,
				it.errorMsg,
				lastId == "-1",
				true,
				false,
				lastId == "-1",
				null
			)
		}, loadingType)
	}

	/**
	 * 删除心愿单商品信息
	 */
	fun deleteWishGoods(listingId: Long){
		// Posts the id that was passed in, not anything from the response.
		request({ appApiService.deleteWishGoods(listingId) },
			{ deleteListingId.value = listingId }, {ToastUtil.toast(it.errorMsg)},
			RequestLoadingType.DIALOG_LOADING)
	}
}
