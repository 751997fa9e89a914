/*
 * Runs the cart screen's server calls: reading the cart, selection, counts, deletion, promotions,
 * moving items to the wishlist, stock reminders and checkout. Each call goes through the shared
 * request helper with appApiService, and results are published as LiveData. Most cart-changing
 * calls return a whole cart that replaces cartData, so observers redraw from one value. Failures
 * toast the server message; count and selection failures also post the affected cart ids, and a
 * failed checkout reloads the cart before reporting.
 */
package net.elrotia.shop.part.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.callback.livedata.BooleanLiveData
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.utils.AdjustEventUtils
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.bean.ShoppingGoodsNetBean
import net.elrotia.shop.event.CartPromotionChangeEvent
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.goodsdetails.viewmodel.DetailsSpecListSelectDialogViewModel
import net.elrotia.shop.part.main.bean.CartCheckOutResponseBean
import net.elrotia.shop.part.main.bean.CartMoveToWishlistRequestBean
import net.elrotia.shop.part.main.bean.CartMoveToWishlistRequestItemBean
import net.elrotia.shop.part.main.bean.CartNetBean
import net.elrotia.shop.part.main.bean.CartPromotionBean
import net.elrotia.shop.part.main.bean.CartStoreItemBean
import org.greenrobot.eventbus.EventBus

class CartViewModel : BaseViewModel() {
    val cartData = MutableLiveData<CartNetBean>()
    /**
     * Holds the cartId of the item whose count change the server refused.
     */
    val countChangedFailData = MutableLiveData<Long>()
    /**
     * Holds every cart id sent in a selection change the server refused.
     */
    val checkChangedFailData = MutableLiveData<List<Long>>()
    val isEditData = BooleanLiveData()
    val promotionGoodsData = MutableLiveData<CartPromotionBean>()
    val promotionChangedData = MutableLiveData<CartPromotionBean>()
    var cartInfoLoaded = false
    val checkOutData = MutableLiveData<CartCheckOutResponseBean>()
    val isSubscribingData = MutableLiveData<DetailsSpecListSelectDialogViewModel.RemindersResponse>()


    /**
     * Subscribes to or unsubscribes from an arrival reminder for one SKU. On success it posts the
     * skuId with the requested state, not a value read from the response.
     */
    fun arrivalReminders(isSubscribing: Boolean, skuId: Long) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("source_type", "3")
        jsonObject.addProperty("is_subscribe", isSubscribing)
        jsonObject.addProperty("sku_id", skuId)
        request(viewModel = this, block = {
            appApiService.checkInRemindSubscription(jsonObject)
        }, success = {
            isSubscribingData.value = DetailsSpecListSelectDialogViewModel.RemindersResponse(skuId, isSubscribing)
        }, failure = {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * Sets every given item to the checked state of the first item, so goodsList must not be
     * empty. Example: cartIds 5 and 9 with the first item checked send cartItemIds "[5,9]" and
     * isSelected true.
     */
    fun checkChanged(goodsList: List<CartStoreItemBean>, requestLoadingType: RequestLoadingType = RequestLoadingType.NO_LOADING) {
        val cartIds = mutableListOf<Long>().apply {
            for (goods in goodsList)
                add(goods.cartId)
        }
        // The ids travel as one JSON array string inside the form map, not as separate fields.
        request(viewModel = this, block = {
            val carIds = Gson().toJson(cartIds)
            appApiService.cartCheckChange(mutableMapOf("cartItemIds" to carIds, "isSelected" to goodsList[0].checked))
        }, success = {
            cartData.value = it
        }, failure = {
            checkChangedFailData.value = cartIds
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = requestLoadingType)
    }

    /**
     * Starts checkout for the given items and posts a CartCheckOutResponseBean on success or
     * failure.
     */
    fun checkOut(checkOutItems: List<CartStoreItemBean>) {
        val goodsList = arrayListOf<ShoppingGoodsNetBean>().apply {
            for (goods in checkOutItems)
                // Items without an activity send 0 for both the activity type and the activity id.
                ShoppingGoodsNetBean(goods.skuId, goods.count, goods.activity?.activityType ?: 0, goods.activity?.activityId
                        ?: 0, goods.promotionId,
                        goods.internalLatestTrafficSourceType,
                        goods.insideLatestTrafficSourceValue,
                        goods.internalLatestTrafficSourceModule,
                        goods.isAd
                ).also {
                    // itemId carries the cart row id, so the server can tell two rows with the
                    // same SKU apart in the request.
                    it.itemId = goods.cartId
                    add(it)
                }
        }
        request(this, {
            appApiService.cartCheckout(Gson().toJson(goodsList))
        }, {
            // Copies the traffic-source fields and isAd from the request items onto the returned
            // items, matched by skuId. If two cart rows share a SKU, the first row found supplies
            // the values.
            it?.stores?.forEach {
                it.items?.forEach {
                    checkOutItems.find { c ->
                        c.skuId == it.skuId
                    }.apply {
                        if (this != null) {
                            it.internalLatestTrafficSourceModule = this.internalLatestTrafficSourceModule
                            it.internalLatestTrafficSourceType = this.internalLatestTrafficSourceType
                            it.insideLatestTrafficSourceValue = this.insideLatestTrafficSourceValue
                            it.isAd =  this.isAd
                        }
                    }
                }
            }
            AdjustEventUtils.trackInitiateCheckOut()
            // A success is reported with code 0, and the sent goodsList is kept beside the
            // response.
            checkOutData.value = CartCheckOutResponseBean(true, 0, "success", it, goodsList)
        }, {
            // Reloads the cart so the screen shows the server's current state after a refused
            // checkout.
            getCartInfo()
            // The failure bean still carries goodsList, so observers keep the items that were
            // submitted.
            checkOutData.value = CartCheckOutResponseBean(false, it.errCode, it.errorMsg, null, goodsList)
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * Sends the count already stored on the item, so the caller must update goods.count before
     * calling.
     */
    fun countChanged(goods: CartStoreItemBean) {
        request(viewModel = this, block = {
            appApiService.cartGoodsCountChange(goods.cartId, goods.count)
        }, success = {
            cartData.value = it
        }, failure = {
            countChangedFailData.value = goods.cartId
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }

    fun delete(goods: CartStoreItemBean) {
        request(viewModel = this, block = {
            appApiService.deleteGoods(goods.cartId)
        }, success = {
            cartData.value = it
        }, failure = {
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * Besides replacing cartData, broadcasts the cart's promotions, which may be null, on the
     * default EventBus.
     */
    fun getCartInfo(requestLoadingType: RequestLoadingType = RequestLoadingType.NO_LOADING) {
        request(viewModel = this, block = {
            appApiService.getCartList()
        }, success = {
            cartData.value = it
            EventBus.getDefault().post(CartPromotionChangeEvent(it?.promotions))
        }, failure = {
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = requestLoadingType)
    }

    fun getGoodsPromotionAllList(cartId: Long) {
        request(viewModel = this, block = {
            appApiService.getGoodsPromotionAllList(cartId)
        }, success = {
            it?.cartId = cartId
            promotionGoodsData.value = it
        }, failure = {
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * A success replaces the cart with the returned one after a fixed confirmation toast.
     */
    fun moveToWishlist(checkItemCartIds: List<CartMoveToWishlistRequestItemBean>) {
        request(viewModel = this, block = {
            val moveToWishlistRequest = CartMoveToWishlistRequestBean(checkItemCartIds)
            appApiService.moveToWishlist(moveToWishlistRequest)
        }, success = {
            ToastUtil.toast("Successfully moved items from the shopping cart to the wishlist.")
            cartData.value = it
        }, failure = {
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * Sends the promotion id as a string. Only promotionChangedData is updated, paired with the
     * cartId; cartData is left unchanged.
     */
    fun postGoodsPromotion(cartId: Long, promotionId: Long) {
        request(viewModel = this, block = {
            appApiService.postCartGoodsPromotion(cartId, mapOf("promotionId" to promotionId.toString()))
        }, success = {
            promotionChangedData.value = CartPromotionBean(it?.promotions, cartId)
        }, failure = {
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * Deletes several cart rows in one call, with the ids sent as a JSON array string.
     */
    fun delete(goodsList: List<Long>) {
        request(viewModel = this, block = {
            val ids = Gson().toJson(goodsList)
            appApiService.deleteMultipleGoods(ids)
        }, success = {
            ToastUtil.toast("Cart items delete successfully")
            cartData.value = it
        }, failure = {
            ToastUtil.toast(it.errorMsg)
        }, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }
}
