/*
 * Loads four separate account-screen values from appApiService and puts each into its own
 * MutableLiveData for observers. Each fetch method wraps one API call in request, stores the
 * result on success and shows the error message as a toast on failure. The calls share no state,
 * so they can be made in any order.
 */
package net.elrotia.shop.part.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.bean.MineBalanceBean
import net.elrotia.shop.bean.MineCheckingStatusBean
import net.elrotia.shop.bean.MineOrderData
import net.elrotia.shop.bean.SalesAgentType
import net.elrotia.shop.http.appApiService

class AccountFragmentViewModel:BaseViewModel() {
    val coinsData = MutableLiveData<MineBalanceBean>()
    val dailyBonusData = MutableLiveData<MineCheckingStatusBean>()
    val accountOrderData = MutableLiveData<MineOrderData>()
    val salesAgentInfo = MutableLiveData<SalesAgentType>()
    fun getAccountCount() {
        request({ appApiService.getAccountCount(1) }, {
            accountOrderData.value = it
        }, {
            // On failure the LiveData keeps its previous value, so observers get no update and
            // only the toast appears.
            ToastUtil.toast(it.errorMsg)
        })
    }

    fun getCoinsCount() {
        request({ appApiService.getCoinsCount() }, {
            coinsData.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
        })
    }

    fun getCoinsDailyBonusStatus() {
        request({ appApiService.getCoinsDailyBonusStatus() }, {
            dailyBonusData.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
        })
    }

    fun fetchSalesAgentInfo() {
        request({ appApiService.getSalesAgentInfo() }, {
            salesAgentInfo.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
        })
    }
}
