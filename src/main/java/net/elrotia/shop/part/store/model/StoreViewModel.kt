/*
 * Holds the state of a store page as LiveData: store details with its vouchers, the follow status,
 * and the voucher last claimed. Each field is filled through a request call to appApiService, and
 * every failure is shown as a toast of its error message. storeFollow reads isFollowData, which
 * getStoreInfo sets from the loaded store, to pick which endpoint to call.
 */
package net.elrotia.shop.part.store.model

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.callback.livedata.BooleanLiveData
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.bean.StoreFollowNetBean
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.goodsdetails.bean.Store
import net.elrotia.shop.part.goodsdetails.bean.StoreDetailsNetBean
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean
import net.elrotia.shop.part.voucher.bean.VoucherMineBean

class StoreViewModel : BaseViewModel() {

    val storeInfoData = MutableLiveData<Store>()

    /**
     * 商店优惠券
     */
    val storeVouchersData = MutableLiveData<List<VoucherCenterBean>>()

    val isFollowData = BooleanLiveData()
    var earnVoucherData = MutableLiveData<VoucherMineBean>()

    fun claimVoucher(genId: Long) {
        request(
            this@StoreViewModel,
            {
                appApiService.earnedVoucher(genId = genId)
            },
            {
                earnVoucherData.value = it
                ToastUtil.toast("Successfully Claimed")
            },
            {
                ToastUtil.toast(it.errorMsg)
            }, requestLoadingType = RequestLoadingType.DIALOG_LOADING
        )
    }


    fun getStoreInfo(storeId: Long, requestLoadingType: RequestLoadingType) {
        request(
            this@StoreViewModel,
            { appApiService.getStoreDetails(storeId) },
            {
                // A response without a store changes neither the follow state nor the store info,
                // so observers keep their previous values.
                val store = it.store
                if (store != null) {
                    isFollowData.value = store.isFollow
                    storeInfoData.value = store
                }

                val voucherGens = it.voucherGens
                // A null or empty voucher list leaves storeVouchersData unchanged rather than
                // posting an empty list.
                if (voucherGens != null && voucherGens.isNotEmpty()) {
                    storeVouchersData.value = voucherGens
                }
            },
            {
                ToastUtil.toast(it.errorMsg)
            }, requestLoadingType = requestLoadingType
        )
    }

    fun storeFollow(storeId: Long) {
        request(
            this@StoreViewModel,
            {
                // The current follow state picks the call: true sends storeUnFollow, false sends
                // storeFollow.
                if (isFollowData.value) {
                    //调用取关接口
                    appApiService.storeUnFollow(storeId)
                } else {
                    appApiService.storeFollow(storeId)
                }
            },
            {
                // The state flips only after the server call succeeds; for example, true becomes
                // false after an unfollow. On failure it stays as it was.
                isFollowData.value = !isFollowData.value
            },
            {
                ToastUtil.toast(it.errorMsg)
            }, requestLoadingType = RequestLoadingType.DIALOG_LOADING
        )
    }
}
