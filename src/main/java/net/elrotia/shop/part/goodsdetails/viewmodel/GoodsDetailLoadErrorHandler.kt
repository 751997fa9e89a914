/*
 * Acts as the error callback for a goods-details load. Given an AppException, it toasts the
 * message and, in some cases, posts an ApiResponse carrying the error to the view model. It then
 * hides the inventory loading indicator, sends a screen track with false and an "errCode:
 * errorMsg" text, and posts a status bean built from the message.
 */
package net.elrotia.shop.part.goodsdetails.viewmodel

import com.elrotia.base.mvvm.network.ApiResponse
import com.elrotia.base.mvvm.network.AppException
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.track.TrackManager
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.loading.LoadingPartLayout

import net.elrotia.shop.part.goodsdetails.bean.GoodsDetailsStatusBean

/**
 * Handles a failed goods-details request: shows the error, updates the view model state and tracks the failure.
 */
internal class GoodsDetailLoadErrorHandler(
    private val loadingType: RequestLoadingType,
    private val viewModel: GoodsDetailNewViewModel,
    private val listingId: Long,
    private val skuId: Long,
) : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        ToastUtil.toast(exception.errorMsg)
        // The error response is posted only for a 404 or when the request used STATUS_LOADING.
        // Other failures leave responseData unchanged, so only the toast, tracking and status bean
        // reflect them.
        if (exception.errCode == 404 || loadingType == RequestLoadingType.STATUS_LOADING) {
            viewModel.responseData.value = ApiResponse(exception.errCode, exception.errorMsg, null)
        }
        viewModel.listingInventoryLoadingStatus.value = LoadingPartLayout.LoadingStatus.HIDE
        TrackManager.goodsDetailsScreenTrack(
            false,
            listingId,
            skuId,
            "goods-detail",
            "${exception.errCode}: ${exception.errorMsg}",
            viewModel.trafficSourceTrackBean,
        )
        viewModel.goodsStatusData.value = GoodsDetailsStatusBean(
            false,
            false,
            exception.errorMsg,
        )
    }
}
