/*
 * Backs the user's own voucher list with cursor paging by lastId, where -1 marks the first page.
 * getVoucherList sends a limit of 20 with that cursor and publishes a ListRefreshUiState into the
 * inherited dataList on both success and failure.
 */
package net.elrotia.shop.part.voucher.viewmodel

import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.base.BaseListViewModel
import com.elrotia.data.ext.request
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.voucher.bean.VoucherMineBean
import net.elrotia.shop.part.voucher.bean.VoucherMineDataBean

class VoucherMineListViewModel : BaseListViewModel<VoucherMineBean>() {

    fun getVoucherList(lastId: Long, loadingType: RequestLoadingType) {
        request({
            //使用多个参数时，使用 Map集合作为参数
            val params = mutableMapOf<String?, String?>("limit" to "20", "lastId" to lastId.toString())
            appApiService.getVoucherMineList(params)
        }, { data: VoucherMineDataBean? ->
            val isRefresh = (lastId == -1L)
            val listData = data?.vouchers
            val loadMoreReachedEnd = listData.isNullOrEmpty()
            // Only a page of exactly 20 sets hasMore: 20 items gives true and 13 gives false, so
            // loading stops without an extra empty request.
            val haveMoreData = (listData != null && listData.size == 20)
            // Only an empty first page, with lastId -1, sets isFirstEmpty.
            val empty = (lastId == -1L) && loadMoreReachedEnd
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
            // Failure reports no data and hasMore false, while isRefresh and isFirstEmpty still
            // follow lastId so the UI can tell whether the first load failed.
            dataList.value = ListRefreshUiState(
                isSuccess = false,
                errMessage = it.errorMsg,
                isRefresh = lastId == -1L,
                isEmpty = true,
                hasMore = false,
                isFirstEmpty = lastId == -1L,
                listData = null
            )
        }, loadingType)
    }


}
