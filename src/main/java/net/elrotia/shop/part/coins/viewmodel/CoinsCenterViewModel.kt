/*
 * Backs the coins center screen: each public method sends one request through appApiService,
 * publishes a non-null result to a LiveData field for the view to observe, and toasts the error
 * message on failure. Check-in info seeds isSubscribing from the server, and the reminder
 * subscription later sends that same flag.
 */
package net.elrotia.shop.part.coins.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.callback.livedata.BooleanLiveData
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil

import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.coins.bean.CheckInResponseBean
import net.elrotia.shop.part.coins.bean.CoinsBalanceNetBean
import net.elrotia.shop.part.coins.bean.CoinsCheckInNetBean
import net.elrotia.shop.part.coins.bean.CoinsTaskNetBean
import net.elrotia.shop.part.coins.bean.TaskNode

class CoinsCenterViewModel : BaseViewModel() {

    val checkInInfoData = MutableLiveData<CoinsCheckInNetBean>()   //签到任务信息
    val checkInData = MutableLiveData<CheckInResponseBean>()    //签到响应
    val coinsTasksData = MutableLiveData<MutableList<TaskNode>>()      //金币任务
    val coinsBalanceData = MutableLiveData<CoinsBalanceNetBean>()      //金币余额
    var isSubscribing = BooleanLiveData()

    fun checkIn() {
        // A null result is dropped with no toast, unlike getCoinsCheckInInfo, which shows a fixed
        // message.
        request({ appApiService.checkIn() }, { bean ->
            bean?.let {
                checkInData.value = bean
            }
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

    fun checkInRemindSubscription() {
        val jsonObj = JsonObject()
        jsonObj.addProperty("source_type", "1")
        // Sends whatever the flag holds now, so the new choice must already be set before the
        // call; the failure branch negates it back.
        jsonObj.addProperty("is_subscribe", isSubscribing.value)
        // Success does nothing, so the flag keeps the value that was sent.
        request({ appApiService.checkInRemindSubscription(jsonObj) }, {
        }, {
            // revert the toggle when the request fails
            isSubscribing.value = !isSubscribing.value
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.NO_LOADING)
    }

    fun getCoinsBalance() {
        request({ appApiService.getCoinsBalance() }, { bean ->
            bean?.let {
                coinsBalanceData.value = it
            }
        }, {
            ToastUtil.toast(it.errorMsg)
        })
    }

    fun getCoinsCheckInInfo() {
        request({ appApiService.getCheckInInfo() }, { bean ->
            bean?.let {
                // Updates the flag before publishing the info, so observers of checkInInfoData
                // already see the server's subscription state.
                isSubscribing.value = bean!!.isSubscribed
                checkInInfoData.value = bean!!
            } ?: ToastUtil.toast("Get Check-In info failed")
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

    fun getCoinsTasksInfo() {
        request({ appApiService.getCoinsTasks() }, { bean ->
            bean?.let {
                // If nodes is null, coinsTasksData keeps its previous list; an empty list is still
                // published.
                bean!!.nodes?.let {
                    coinsTasksData.value = it.toMutableList()
                }
            }
        }, {
            ToastUtil.toast(it.errorMsg)
        })
    }

}
