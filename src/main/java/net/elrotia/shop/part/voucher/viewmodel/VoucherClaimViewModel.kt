/*
 * Drives a single voucher's claim screen: getVoucherInfo loads the voucher by its string genId
 * into voucherInfo, and claimVoucher claims it by numeric genId and posts the result to
 * earnVoucherData. On failure, both show a toast and leave their LiveData unchanged.
 */
package net.elrotia.shop.part.voucher.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.voucher.bean.VoucherCenterDataBean
import net.elrotia.shop.part.voucher.bean.VoucherMineBean

class VoucherClaimViewModel : BaseViewModel() {
    val voucherInfo = MutableLiveData<VoucherCenterDataBean>()
    var earnVoucherData = MutableLiveData<VoucherMineBean>()

    /**
     * Uses the same claim call as the voucher center, but the result is not kept in any list.
     */
    fun claimVoucher(genId: Long, requestLoadingType: RequestLoadingType = RequestLoadingType.DIALOG_LOADING) {
        request({ appApiService.earnedVoucher(genId) }, {
            earnVoucherData.value = it
        }, { ToastUtil.toast(it.errorMsg) }, requestLoadingType)
    }

    fun getVoucherInfo(genId: String) {
        request({ appApiService.getVoucherInfo(genId) }, {
            voucherInfo.value = it
        }, { ToastUtil.toast(it.errorMsg) }, RequestLoadingType.DIALOG_LOADING)
    }

}
