/*
 * Loads the airtime and data top-up configurations and creates or cancels top-up orders through
 * appGwJavaService, publishing results into LiveData for the screen to observe. The config loads
 * use request, whose success callback may get a null body, and only non-null configs reach
 * observers. Order creation uses requestNoCheck and posts the whole ApiResponse wrapper instead of
 * an unwrapped body. Errors from loads and orders are shown as a toast of errorMsg behind a dialog
 * loading indicator, while cancels ignore every outcome.
 */
package net.elrotia.shop.part.topup.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.elrotia.analytics.KAnalyticsAPI
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.ApiResponse
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.ext.requestNoCheck
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.pay.bean.TopUpPayOrderInfoBean
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appGwJavaService
import net.elrotia.shop.part.topup.bean.AirtimeTopupConfigBean
import net.elrotia.shop.part.topup.bean.DataTopUpConfigBean

class TopUpFragmentViewModel : BaseViewModel() {
    val airtimeConfigData = MutableLiveData<AirtimeTopupConfigBean>()
    val dataConfigData = MutableLiveData<DataTopUpConfigBean>()
    val dataTopUpOrderData = MutableLiveData<ApiResponse<TopUpPayOrderInfoBean>>()
    val airtimeTopUpOrderData = MutableLiveData<ApiResponse<TopUpPayOrderInfoBean>>()

    /**
     * 获得数据充值配置。
     */
    fun getDataTopUpConfig() {
        request({ appGwJavaService.getDataTopUpConfig() }, {
            it?.run { dataConfigData.value = this }
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * 创建数据充值订单。
     */
    fun dataTopUp(params: JsonObject) {
        // The session id is null when KAnalyticsAPI.sharedInstance() returns null, and it is
        // passed on as null.
        requestNoCheck({ appGwJavaService.dataTopUpOrder(KAnalyticsAPI.sharedInstance()?.sessionId, params) }, {
            dataTopUpOrderData.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * 获得空中充值配置。
     */
    fun getAirtimeConfig() {
        request({ appGwJavaService.getAirtimeTopUpConfig(UserManager.getThreeCountryCode()) }, {
            // Appends an "Other" quota with actualAmount "Amount" at the end of the list before
            // posting, so observers always see it last. If quotas is null, nothing is appended but
            // the config is still posted.
            it?.run {
                // 追加 "Other" 选项
                val quotasBean = AirtimeTopupConfigBean.QuotasBean()
                quotasBean.quota = "Other"
                quotasBean.actualAmount = "Amount"
                quotas?.add(quotasBean)
                airtimeConfigData.value = this
            }
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * 创建空中充值订单。
     * @param params Map<String, String>
     */
    fun airtimeTopUp(params: Map<String, String>) {
        // Copies params into a new HashMap<String, String?> rather than passing the caller's map.
        requestNoCheck({ appGwJavaService.createAirtimeOrder(KAnalyticsAPI.sharedInstance()?.sessionId, HashMap<String, String?>(params)) }, {
            airtimeTopUpOrderData.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * 取消空中充值订单。
     * @param merchantOrderNo String
     */
    fun airtimeCancel(merchantOrderNo: String) {
        // No loading type is given and both callbacks are empty, so success and failure are both
        // silent.
        request({ appGwJavaService.cancelAirtimeTopUp(merchantOrderNo, UserManager.getUserId()) }, {
        }, {
        })
    }

    /**
     * 取消数据充值订单。
     * @param merchantOrderNo String
     */
    fun dataCancel(merchantOrderNo: String) {
        // Unlike the airtime cancel, only the order number is sent, with no user id.
        request({ appGwJavaService.cancelDatTopUp(merchantOrderNo) }, {
        }, {
        })
    }
}
