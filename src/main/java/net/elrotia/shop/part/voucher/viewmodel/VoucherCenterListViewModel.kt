/*
 * Backs a paged voucher center list and lets the user claim a voucher from it. getVoucherList asks
 * for 20 entries starting at the skip offset and publishes a ListRefreshUiState into the inherited
 * dataList on both success and failure. earnedVoucher claims by genId, keeps the result in
 * earnedVouchers and posts it to earnVoucherData, and claim errors only show a toast.
 */
package net.elrotia.shop.part.voucher.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.base.BaseListViewModel
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean
import net.elrotia.shop.part.voucher.bean.VoucherCenterDataBean
import net.elrotia.shop.part.voucher.bean.VoucherMineBean

class VoucherCenterListViewModel : BaseListViewModel<VoucherCenterBean>() {

    var earnVoucherData = MutableLiveData<VoucherMineBean>()
    /**
     * Entries are only added here, never removed, so claiming twice appends two results.
     */
    val earnedVouchers = mutableListOf<VoucherMineBean>()

    fun earnedVoucher(genId: Long, requestLoadingType: RequestLoadingType = RequestLoadingType.DIALOG_LOADING) {
        request({ appApiService.earnedVoucher(genId) }, {
            if (it != null) {
                earnedVouchers.add(it)
            }
            // Posted even when the result is null, so observers must handle a null claim.
            earnVoucherData.value = it
        }, { ToastUtil.toast(it.errorMsg) }, requestLoadingType)
    }

    fun getVoucherList(skip: Int, loadingType: RequestLoadingType) {
        request({
            //使用多个参数时，使用 Map集合作为参数
            val params = mutableMapOf<String?, String?>("limit" to "20", "skip" to skip.toString())
            appApiService.getVoucherCenterList(params)
        }, { data ->
            val isRefresh = (skip == 0)
            val listData = data?.gens
            val loadMoreReachedEnd = listData.isNullOrEmpty()
            // Any non-empty page counts as having more, e.g. a page of 5 still sets hasMore, so
            // the end is found only when a later page comes back empty or null.
            val haveMoreData = (listData != null && listData.size > 0)
            // Only an empty first page sets isFirstEmpty; an empty later page sets isEmpty alone.
            val empty = (skip == 0) && loadMoreReachedEnd
            dataList.value = ListRefreshUiState(
                isSuccess = true,
                errMessage = "",
                isRefresh = isRefresh,
                isEmpty = loadMoreReachedEnd,
                hasMore = haveMoreData,
                isFirstEmpty = empty,
                listData = listData
            )
        }, {
            // Failure publishes no data and hasMore false, so paging stops until the next explicit
            // call.
            dataList.value = ListRefreshUiState(
                isSuccess = false,
                errMessage = it.errorMsg,
                isRefresh = skip == 0,
                isEmpty = true,
                hasMore = false,
                isFirstEmpty = skip == 0,
                listData = null
            )
        }, loadingType)
    }


}
