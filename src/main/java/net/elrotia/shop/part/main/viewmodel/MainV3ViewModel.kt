/*
 * Backs the main screen: it keeps message counts and a cart count, loads pay channels into the
 * app-wide view model, and exposes the current user's chat rooms from the local database. It also
 * reads and writes a skin config kept as JSON, and sends server calls for the push token, the
 * recommendation cache, the country list and the cart count. Country and cart results reach
 * observers through LiveData fields, while the other calls discard their responses. roomList and
 * skinConfig are rebuilt on every read.
 */
package net.elrotia.shop.part.main.viewmodel

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.callback.livedata.IntLiveData
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.base.getAppViewModel
import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.entity.MsgRoomEntity
import com.elrotia.data.ext.request
import com.elrotia.data.http.dataApiService
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.CountryInfo
import com.elrotia.data.module.SkinBean
import com.elrotia.pay.LPCall
import com.elrotia.pay.beans.LPRQChannel
import com.elrotia.pay.beans.LPRespChannelItem
import com.elrotia.pay.logic.net.LPNetOuterCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import net.elrotia.shop.http.appApiService

class MainV3ViewModel: BaseViewModel() {

    //站内信
    var stationMessageCount: Int = 0

    //消息 im
    var chatMessageCount: Int = 0

    //购物车数量
    var cartCount = IntLiveData()

    /**
     * Success carries the list and sets isFirstEmpty when it is null or empty; failure carries
     * only the error message.
     */
    var countryUiState: MutableLiveData<ListRefreshUiState<CountryInfo>> = MutableLiveData()


    fun getPayChannelInfo() {
        val request = LPRQChannel(
            100,
            1
        )
        // Results arrive through the callback, so payChannelList is filled some time after this
        // method returns, not during it.
        LPCall.getChannelList(null, request, object : LPNetOuterCallback<List<LPRespChannelItem>> {
            override fun success(data: List<LPRespChannelItem>) {
                // Hops to the main dispatcher so the shared field is written on the main thread
                // whatever thread the callback uses.
                viewModelScope.launch(Dispatchers.Main) {
                    getAppViewModel().payChannelList = data
                }
            }

            override fun failedByData(msg: String) {
                Log.e("MainV3ViewModel", "解析出问题了$msg")
            }

            // Network failures produce no log or state change; only data failures are logged.
            override fun failedByNet() {}

        })
    }

    /**
     * Being a getter, each read builds a new Flow for the user id at that moment;
     * distinctUntilChanged drops emissions equal to the previous list.
     */
    val roomList: Flow<List<MsgRoomEntity>> get() {
        return AppDatabase.getInstance().msgRoomDao().getAllMsgRoom(UserManager.getUserId()).distinctUntilChanged()
    }

    val skinConfig: SkinBean.ChannelBean? get() {
        return try {
            val skinConfig = MMKVManager.getSkinConfig()
            // isEmpty covers both null and empty, so no stored config and any JSON error both
            // yield null.
            if (!TextUtils.isEmpty(skinConfig)) {
                Gson().fromJson(skinConfig, SkinBean.ChannelBean::class.java)
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 更新用户的google的token
     */
    fun googleBindToken(token: String) {
        // Both handlers are empty, so success or failure is never reported to the UI; the same
        // holds for the unbind and cache calls below.
        request({ appApiService.bindFireBaseToken(token) }, {}, {})
    }

    /**
     * 解除绑定
     */
    fun googleUnBindToken(token: String) {
        request({ appApiService.unBindFireBaseToken(token) }, {}, {})
    }


    /**
     * 通知更新推荐缓存
     */
    fun recommendUpdateNotice() {
        request({ dataApiService.updateRecommendCache() }, {}, {}, RequestLoadingType.NO_LOADING)
    }

	/**
	 * 请求国家列表
	 */
	fun requestCountryList(loadingType: RequestLoadingType = RequestLoadingType.NO_LOADING) {
		request({ appApiService.getCountryList(mapOf("isRegistrationConfig" to "1")) }, {
			val uiState = ListRefreshUiState(isSuccess = true, listData = it, isFirstEmpty = it.isNullOrEmpty())
			countryUiState.value = uiState
		}, {
			val uiState = ListRefreshUiState<CountryInfo>(isSuccess = false, errMessage = it.errorMsg)
			countryUiState.value = uiState
		}, loadingType)
	}

    /**
     * 保存皮肤配置
     */
    fun saveSkinConfig(skinBean: SkinBean.ChannelBean) {
        // Serialised with the same class that skinConfig parses, so a saved value reads back
        // through that getter.
        MMKVManager.saveSkinConfig(Gson().toJson(skinBean))
    }

    /**
     * 购物车数量
     */
    fun getCartCount() {
        request({ appApiService.getCartItemCount() }, {
            // A null response or count falls back to 0, so observers always receive a number.
            cartCount.value = it?.count ?: 0
        }, { })
    }
}
