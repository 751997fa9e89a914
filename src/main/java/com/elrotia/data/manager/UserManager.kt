/*
 * Keeps the signed-in user, the selected country, the region list and the login config as Gson
 * JSON in key-value storage (through MMKVManager) and serves them to the rest of the app. Country
 * info and login config are read from an in-memory copy on the app view model first; if that is
 * missing, the stored JSON is parsed and kept in memory. User info has no memory copy: it is
 * parsed from storage on every call. Login state depends only on whether the stored access token
 * is non-empty. Profile updates read the stored user, change fields, write the whole object back
 * and post ProfileChangeEvent so listeners can re-read it.
 */
package com.elrotia.data.manager

import android.text.TextUtils
import com.facebook.login.LoginManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elrotia.analytics.KAnalyticsAPI
import com.elrotia.data.base.BaseDataApplication
import com.elrotia.data.base.getAppViewModel
import com.elrotia.data.base.getSensorTrack
import com.elrotia.data.event.AccountRedDotChangeEvent
import com.elrotia.data.event.LogoutEvent
import com.elrotia.data.event.ProfileChangeEvent
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.module.CountryInfo
import com.elrotia.data.module.LoginConfigBean
import com.elrotia.data.module.user.UserInfoData
import com.elrotia.data.track.TrackManager
import com.elrotia.widgets.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 获取用户信息和各种类的类
 */
@Suppress("unused")
object UserManager {
    const val Kenya = "Kenya"
    const val Uganda = "Uganda"
    const val Tanzania = "Tanzania"


    /**
     * 用户信息 [性别]
     * 0 - secret
     * 1 - 男
     * 2 - 女
     */
    const val GENDER_SECRET = 0
    /**
     * These codes match getGenderText: 1 and 2 map to their texts, and any other value, including
     * 0, maps to Secret.
     */
    const val GENDER_MALE = 1
    const val GENDER_FEMALE = 2
    const val GENDER_SECRET_TEXT = "Secret"
    const val GENDER_MALE_TEXT = "Male"
    const val GENDER_FEMALE_TEXT = "Female"

    /**
     * 是否需要登陆
     */
    fun needToLogin(showToast: Boolean = true, isShoppingLogin: Boolean = false): Boolean {
        // A true result means the login page has already been opened, so the caller should stop
        // its own action.
        if (!isLogin()) {
            PageJumpUtils.toLogin(isShoppingLogin)
            if (showToast) {
                ToastUtil.toast("Please login.")
            }
            return true
        }
        return false
    }

    /**
     * 获取国家信息
     */
    fun loadCountryInfoFromCache(): CountryInfo? {
        val jsonData = MMKVManager.getCountryInfo()
        // An empty stored string gives null. Gson exceptions from malformed JSON are not caught
        // here, so they reach the caller.
        return if (TextUtils.isEmpty(jsonData)) {
            null
        } else {
            Gson().fromJson(jsonData, CountryInfo::class.java)
        }
    }

    /**
     * 获取登录配置信息
     */
    fun loadLoginConfigFromCache(): LoginConfigBean? {
        val jsonData = MMKVManager.getLoginConfig()
        return if (TextUtils.isEmpty(jsonData)) {
            null
        } else {
            Gson().fromJson(jsonData, LoginConfigBean::class.java)

        }
    }

    /**
     * 货币
     */
    fun getCurrency(): String {
        val itemData = getCountryInfo()
        return itemData?.currency ?: ""
    }

    /**
     * 当前区域id
     */
    fun getCountryId(): Int {
        val itemData = getCountryInfo()
        // Returns 0 when no country is known either in memory or in storage.
        return itemData?.id ?: 0
    }

    /**
     *  区域二字符编码 例如 KE
     */
    fun getCountryCode(): String {
        val itemData = getCountryInfo()
        // Falls back to "KE" when there is no country or its code is null or empty.
        return if (itemData == null || itemData.code.isNullOrEmpty()) {
            "KE"
        } else {
            itemData.code!!
        }
    }

    /**
     *  区域三字符编码 例如 KEN
     */
    fun getThreeCountryCode(): String {
        val itemData = getCountryInfo()
        // The check is on code, not threeDigitCode. With code "UG" and threeDigitCode null the
        // result is "KEN". With an empty code it is also "KEN", whatever threeDigitCode holds.
        return if (itemData == null || itemData.code.isNullOrEmpty()) {
            "KEN"
        } else {
            itemData.threeDigitCode ?: "KEN"
        }
    }

    fun getMoneyUnit(): String? {
        val itemData = getCountryInfo()
        // With no country the result is "", but a country with a null currencySymbol gives null.
        // getCurrencySymbol gives "" in both cases.
        return if (itemData != null) itemData.currencySymbol else ""

    }

    fun getCountryInfo(): CountryInfo? {
        // Only a non-null parsed result is kept in memory, so while storage is empty each call
        // reads storage again.
        return getAppViewModel().mCountryInfo ?: let {
            loadCountryInfoFromCache()?.apply {
                getAppViewModel().mCountryInfo = this
            }
        }
    }

    fun getCurrencySymbol(): String? {
        return getCountryInfo()?.currencySymbol ?: ""
    }

    fun getGenderText(gender: Int): String {
        return when (gender) {
            // For example, 2 gives "Female", while 0 or 7 give "Secret".
            1 -> GENDER_MALE_TEXT
            2 -> GENDER_FEMALE_TEXT
            else -> GENDER_SECRET_TEXT
        }
    }

    fun getLoginConfig(): LoginConfigBean {
        // Never returns null. A default LoginConfigBean is not put into memory, so later calls
        // read storage again until saveLoginConfig runs.
        return BaseDataApplication.appViewModelInstance.loginConfigBean ?: let {
            loadLoginConfigFromCache()?.apply {
                BaseDataApplication.appViewModelInstance.loginConfigBean = this
            } ?: LoginConfigBean()
        }
    }

    /**
     * 获取区域时区 例如 Africa/Nairobi
     */
    fun getTimeZone(): String {
        return getCountryInfo()?.timeZone ?: "Africa/Nairobi"
    }

    fun getRegionList(): MutableList<CountryInfo>? {
        val jsonData = MMKVManager.getRegionList()
        // Unlike the other loaders there is no empty check, and the nullable result is passed
        // straight through.
        return Gson().fromJson(jsonData, object : TypeToken<MutableList<CountryInfo>>() {}.type)
    }

    /**
     * 获取用户信息：从本地缓存读取，没有则返回空的用户信息
     */
    fun getUserInfo(): UserInfoData {
        // Each call parses a new object, so changes to it are lost unless passed to setUserInfo.
        // Any exception, including the NullPointerException from !! when Gson returns null, yields
        // an empty user with an empty profile.
        return try {
            val userInfoData = MMKVManager.getUserInfo()
            if (TextUtils.isEmpty(userInfoData)) {
                UserInfoData().apply {
                    profile = UserInfoData.ProfileBean()
                }
            } else {
                Gson().fromJson(userInfoData, UserInfoData::class.java)!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
            UserInfoData().apply {
                profile = UserInfoData.ProfileBean()
            }
        }
    }

    fun getUserId(): String {
        return getUserInfo().userId ?: ""
    }

    /**
     * 是否登陆了
     */
    fun isLogin(): Boolean {
        // Reads and parses storage on every call. An empty user from getUserInfo has no token, so
        // it counts as logged out.
        return !TextUtils.isEmpty(getUserInfo().accessToken)
    }

    /**
     * 退出登录
     */
    fun logout() {
        // Storage is cleared before the events are posted, so listeners that call isLogin already
        // see false.
        MMKVManager.removeUserCache()
        LoginManager.getInstance().logOut()
        EventBus.getDefault().post(LogoutEvent(false))
        EventBus.getDefault().post(AccountRedDotChangeEvent())
        KAnalyticsAPI.sharedInstance()?.logout()
    }

    /**
     * 保存用户区域信息
     */
    fun saveCountryInfo(itemData: CountryInfo?) {
        // A null argument also clears the memory copy. Analytics region and sensor properties are
        // updated only for a non-null country.
        BaseDataApplication.appViewModelInstance.mCountryInfo = itemData
        val jsonData = Gson().toJson(itemData)
        MMKVManager.saveCountryInfo(jsonData)
        //上报国家
        if (itemData != null) {
            KAnalyticsAPI.sharedInstance()?.internalConfigOptions?.configOptions?.regionCode = itemData.code
            val properties = JSONObject()
            properties.put("country",itemData.code)
            getSensorTrack().updateCommonProperties(properties)
        }

    }

    /**
     * 保存登录配置信息
     */
    fun saveLoginConfig(itemData: LoginConfigBean?) {
        // Memory and storage are updated together, and only when there is a config that serializes
        // to non-empty JSON.
        if (null == itemData) return
        val jsonData = Gson().toJson(itemData)
        if (TextUtils.isEmpty(jsonData)) return
        BaseDataApplication.appViewModelInstance.loginConfigBean = itemData
        MMKVManager.saveLoginConfig(jsonData)
    }

    fun saveRegionList(regionList: List<CountryInfo>) {
        val jsonData = Gson().toJson(regionList)
        // The whole stored list is replaced, not merged.
        MMKVManager.setRegionList(jsonData)
    }

    /**
     * 保存用户 Token 信息
     */
    fun saveTokenInfo(netUserInfo: UserInfoData, userInfo: UserInfoData) {
        // Only the four token fields are copied from the network result. The profile and other
        // fields of userInfo are kept.
        userInfo.accessTokenTimeout = netUserInfo.accessTokenTimeout
        userInfo.accessToken = netUserInfo.accessToken
        userInfo.refreshToken = netUserInfo.refreshToken
        userInfo.refreshTokenTimeout = netUserInfo.refreshTokenTimeout
        // Stored in seconds: 12345678 ms becomes 12345.
        userInfo.longLoginTime = (System.currentTimeMillis() / 1000)
        setUserInfo(userInfo)
    }

    /**
     * 设置用户信息
     */
    fun setUserInfo(userInfo: UserInfoData) {
        // Overwrites the whole stored user, so callers pass back the full object they got from
        // getUserInfo.
        val jsonData = Gson().toJson(userInfo)
        MMKVManager.saveUserInfo(jsonData)
    }

    fun updateEmail(email: String) {
        TrackManager.updateEmailTrack(email)
        val userInfo = getUserInfo()
        // Creates the profile if it is missing, so the email is written both to the profile and to
        // the top-level field.
        if (userInfo.profile == null) {
            userInfo.profile = UserInfoData.ProfileBean()
        }
        userInfo.profile?.email = email
        userInfo.email = email
        setUserInfo(userInfo)
        EventBus.getDefault().post(ProfileChangeEvent())

    }

    fun updatePhone(phone: String) {
        // Tracking is updated before the user is stored and before the change event is posted.
        TrackManager.updatePhoneTrack(phone)
        val userInfo = getUserInfo()
        if (userInfo.profile == null) {
            userInfo.profile = UserInfoData.ProfileBean()
        }
        userInfo.profile?.phone = phone
        userInfo.phone = phone
        setUserInfo(userInfo)
        EventBus.getDefault().post(ProfileChangeEvent())
    }

    fun updateWhatsAppPhone(phone: String) {
        val userInfo = getUserInfo()
        if (userInfo.profile == null) {
            userInfo.profile = UserInfoData.ProfileBean()
        }
        // Only the profile copy is set here. There is no top-level field and no tracking call.
        userInfo.profile?.whatsAppPhone = phone
        setUserInfo(userInfo)
        EventBus.getDefault().post(ProfileChangeEvent())
    }

    fun updateProfile(profiles: UserInfoData.ProfileBean) {
        val userInfo = getUserInfo()
        if (userInfo.profile == null) {
            userInfo.profile = UserInfoData.ProfileBean()
        }
        userInfo.profile?.apply {
            avatar = profiles.avatar
            nickname = profiles.nickname

            birthday = profiles.birthday
            // genderText is derived from the code, so the incoming profile's own genderText is
            // ignored.
            genderText = getGenderText(profiles.gender)
            gender = profiles.gender
            bio = profiles.bio
            // Runs once, inside apply, because profile was made non-null above.
            setUserInfo(userInfo)
            EventBus.getDefault().post(ProfileChangeEvent())
        }
    }
}
