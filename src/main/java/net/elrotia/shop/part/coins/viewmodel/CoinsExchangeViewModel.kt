/*
 * Loads the coin-exchange voucher list page by page and redeems single vouchers, publishing each
 * outcome through one of two LiveData fields. List requests build a query map, then turn either
 * the reply or the error into a ListRefreshUiState.
 */
package net.elrotia.shop.part.coins.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.coins.bean.CoinsExchangeVoucherListDataNetBean
import net.elrotia.shop.part.coins.bean.CoinsExchangeVoucherListNetBean
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean

class CoinsExchangeViewModel : BaseViewModel() {
    /**
     * Receives one ListRefreshUiState per list request, whether it succeeded or failed.
     */
    val voucherListData: MutableLiveData<ListRefreshUiState<CoinsExchangeVoucherListNetBean>> =
        MutableLiveData()
    /**
     * Set only when a redemption succeeds; on failure a toast shows and this keeps its old value.
     */
    val exchangeVoucherData: MutableLiveData<VoucherCenterBean> =
        MutableLiveData()


    /**
     * Redeems the voucher with this id, using DIALOG_LOADING as the loading type.
     */
    fun exchangeVoucher(id: Long) {
        request(
            { appApiService.exchangeVoucher(id) },
            success = {
                exchangeVoucherData.value = it
            },
            onError ={
                ToastUtil.toast(it.errorMsg)
            }, RequestLoadingType.DIALOG_LOADING
            )

    }



    /**
     * Fetches up to 20 vouchers after lastId; a lastId of -1 marks a first-page refresh.
     */
    fun getCoinsExchangeVoucherList(
        lastId: Long,
        requestLoadingType: RequestLoadingType = RequestLoadingType.NO_LOADING,
    ) {
        request(
            {appApiService.getCoinsExchangeVoucherList(mutableMapOf<String, String>().apply {
                put("lastId", lastId.toString())
                // This page size must match the size check in hasMoreData below.
                put("limit", "20")
            }) },
            { coinsExchangeVoucherNetBean: CoinsExchangeVoucherListDataNetBean? ->
                val itIsRefresh = lastId == -1L
                val noMoreData =
                    coinsExchangeVoucherNetBean?.redeemVouchers.isNullOrEmpty()
                // More pages are assumed only when a full page returns: 20 items gives true, 13
                // gives false.
                val hasMoreData =
                    coinsExchangeVoucherNetBean?.redeemVouchers?.size  ==20
                // An empty reply counts as first-empty only on a refresh; on a later page it just
                // marks the end.
                val emptyData =
                    coinsExchangeVoucherNetBean?.redeemVouchers.isNullOrEmpty() && lastId == -1L

                voucherListData.value = ListRefreshUiState(
                    isSuccess = true,
                    errMessage = "",
                    isRefresh = itIsRefresh,
                    isEmpty = noMoreData,
                    hasMore = hasMoreData,
                    isFirstEmpty = emptyData, coinsExchangeVoucherNetBean?.redeemVouchers
                )
            },
            {
                // On failure the state reports empty with no more pages, and first-empty only if
                // the failed call was a refresh.
                voucherListData.value = ListRefreshUiState(
                    isSuccess = false, errMessage = it.errorMsg,
                    isRefresh = lastId == -1L,
                    isEmpty = true, hasMore = false, isFirstEmpty = lastId == -1L
                )
            }
            , requestLoadingType = requestLoadingType
        )
    }
}
