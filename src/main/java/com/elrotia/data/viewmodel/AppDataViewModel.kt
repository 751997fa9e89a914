/*
 * Holds app-wide settings and loads the remote app config through a three-day MMKV cache. A stale
 * or empty cache triggers a fetch; the result is stored with a timestamp and applied. Otherwise
 * the cached JSON is parsed and applied.
 */
package com.elrotia.data.viewmodel

import com.google.gson.Gson
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.AppException
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.ext.requestNoCheck
import com.elrotia.data.gxbean.ObsAppConfigBean
import com.elrotia.data.gxbean.TrackAppConfigBean
import com.elrotia.data.http.dataImgService
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.module.CountryInfo
import com.elrotia.data.module.LoginConfigBean
import com.elrotia.pay.beans.LPRespChannelItem
import java.util.UUID

class AppDataViewModel : BaseViewModel() {

    /**
     * 注册登陆配置属性
     */
    var loginConfigBean: LoginConfigBean? = null

    var payChannelList: List<LPRespChannelItem>? = null

    /**
     * 是否位过位置权限请求的标识，做启动自动请求
     */
    var getLocation: Boolean = false

    /**
     * 当前启动页广告位的请求次数
     */
    var currentLaunchPlaceApiCount: Int = 0

    /**
     *需要输入邮箱的白名单列表
     */
    var emailWhitelist: List<String>? = null

    /**
     * 埋点的配置
     */
    var trackConfig: TrackAppConfigBean? = null

    /**
     * 是否展示 google 登录
     */
    var googleLoginIsShow = false

    fun applyAppConfig(config: ObsAppConfigBean?) {
        // A null config clears both fields, and only the first 10 whitelist entries are kept.
        emailWhitelist = config?.emailWhitelist?.take(10)
        trackConfig = config?.trackConfig
    }

    /**
     * 1、app 基础配置接口调用
     * 2、本地缓存默认缓存 3 天
     */
    fun getAppConfig() {
        val obsAppConfigData = MMKVManager.getString("obs_app_config_DATA_key")
        val obsAppConfigTime = MMKVManager.getLong("obs_app_config_time_key")
        // A value of exactly three days from betweenDays still uses the cache; four or more, or
        // missing JSON, forces a request.
        val isNeedRequest = TimeUtil.betweenDays(obsAppConfigTime) > 3 || obsAppConfigData.isNullOrEmpty()
        if (isNeedRequest) {
            // A fresh random UUID goes with each call. Failures reach AppExceptionIgnorer and
            // leave the fields unchanged.
            requestNoCheck({ dataImgService.getObsAppConfig(UUID.randomUUID().toString()) },
                {
                    try {
                        val toJson = Gson().toJson(it)
                        if (!toJson.isNullOrEmpty()) {
                            MMKVManager.saveString("obs_app_config_DATA_key", toJson)
                            MMKVManager.saveLong("obs_app_config_time_key", System.currentTimeMillis())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The config is applied even if saving failed, so it still takes effect in
                    // this session.
                    applyAppConfig(it)
                },
                AppExceptionIgnorer
            )
        } else {
            // This branch means the string is non-null and non-empty, so this check always passes.
            if (obsAppConfigData!!.isNotEmpty()) {
                try {
                    // A parse failure is only logged and leaves the fields unchanged. The cache is
                    // not refetched until it is over three days old.
                    val bean = Gson().fromJson(obsAppConfigData, ObsAppConfigBean::class.java)
                    applyAppConfig(bean)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    var mCountryInfo: CountryInfo? = null


    /**
     * 忽略请求异常
     */
    private object AppExceptionIgnorer : (AppException) -> Unit {
        override fun invoke(p1: AppException) {
            // 忽略异常，不做任何处理
        }
    }

}
