/*
 * Sends cart and wishlist requests through the shared request helper. Each call shows a dialog
 * loader, toasts the server's error message on failure, and on success publishes the affected sku
 * or listing id on its own LiveData for observers. Before that LiveData is set, addCart also
 * raises the locally stored cart count by one, records an add-cart event and posts an EventBus
 * event.
 */
package com.elrotia.data.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.event.AddShoppingCartItemEvent
import com.elrotia.data.ext.request
import com.elrotia.data.gxbean.AddCartBean
import com.elrotia.data.http.dataApiService
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.module.comment.CommentLikeBean
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.AdjustEventUtils
import com.elrotia.widgets.ToastUtil
import org.greenrobot.eventbus.EventBus

class CommonRequestViewModel : BaseViewModel() {
    /**
     * Each of these three LiveData fields only ever carries the identifier from the latest
     * successful call of its method, wrapped in a CommentLikeBean.
     */
    val wishEventData = MutableLiveData<CommentLikeBean>()
    val cancelWishEventData = MutableLiveData<CommentLikeBean>()
    val addCartEventData = MutableLiveData<CommentLikeBean>()

    fun addCart(map: MutableMap<String, String>) {
        request({ dataApiService.addCart(map) }, { _: AddCartBean ->
            //更新购物车数量并保存
            MMKVManager.saveInt("cart_count_key", MMKVManager.getInt("cart_count_key") + 1)
            //统计
            AdjustEventUtils.trackAddCart()
            EventBus.getDefault().post(AddShoppingCartItemEvent(true))
            // Observers get the "sku" entry of the request map, or an empty string when the caller
            // put no such key.
            addCartEventData.value = CommentLikeBean(map["sku"] ?: "")
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

    fun cancelWish(listingId: Long) {
        request({ dataApiService.deleteGoodsCollection(listingId) }, {
            cancelWishEventData.value = CommentLikeBean(listingId.toString())
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

    fun postWish(listingId: Long, trafficSourceTrackBean: TrafficSourceTrackBean, ad: Boolean) {
        // The map is assembled inside the request block, so it is built only when the request
        // runs.
        request({
            val map = mutableMapOf<String, String>()
            // A null type or value is sent as an empty string, while the module is passed through
            // unchanged.
            map["internalLatestTrafficSourceType"] = trafficSourceTrackBean.internalLatestTrafficSourceType ?: ""
            map["insideLatestTrafficSourceValue"] = trafficSourceTrackBean.insideLatestTrafficSourceValue ?: ""
            map["internalLatestTrafficSourceModule"] = trafficSourceTrackBean.internalLatestTrafficSourceModule
            map["listingId"] = listingId.toString()
            // The flag travels as the text "true" or "false".
            map["isAd"] = ad.toString()
            dataApiService.postGoodsCollection(map)
        }, {
            wishEventData.value = CommentLikeBean(listingId.toString())
            ToastUtil.toast("Successfully added to wishlist")
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }
}
