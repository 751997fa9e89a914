/*
 * Keeps the app's persistent key-value settings in one place. String constants name each stored
 * slot, and typed save/get pairs write and read those slots through the shared instance returned
 * by getMmkv(). Save methods pass back the Boolean result of encode. Getters fall back to a
 * default when a key was never written: null for most string getters, an empty string for
 * getString, 0 for numbers and false for the Boolean getters. removeUserCache and removeAll each
 * clear a fixed group of keys in one call and leave every other key in place.
 */
package com.elrotia.data.manager

import android.content.SharedPreferences

/**
 * Every method here goes through getMmkv(), so they all read and write the same default store.
 */
object MMKVManager {
    /**
     * ---- 公共参数 ----
     */
    const val APP_INSTALL_ID = "appInstallId"
    const val DEVICE_ID = "deviceId"
    const val USER_PFX_ANON_SID = "UserPfxAnonSid"


    /**
     * 国家信息
     */
    const val COUNTRY_INFO = "countryInfo"

    /**
     * 主题
     */
    const val APP_SKIN_CONFIG = "AppSkinConfig"

    /**
     * 登录配置
     */
    const val SAVE_LOGIN_CONFIG = "saveLoginConfig"

    /**
     * 升级忽略时间
     */
    const val USER_IGNORE_UPDATE_TIME = "userIgnoreUpdateTime"

    /**
     * MMKV 语言
     */
    const val LOCALE_LANGUAGE = "LocaleLanguage"

    /**
     * MMKV 用户信息
     */
    const val USER_INFO = "userInfo"

    /**
     * 客户端域名配置
     */
    const val APP_ENVIRONMENT = "AppEnvironment"

    const val TOP_UP_PERMISSION_KEY = "topUpPermissionKey"

    /**
     * 商品详情浏览次数
     */
    const val GOODS_DETAILS_BROWSE_COUNT = "goodsDetailsBrowseCount"

    /**
     * 首页启动闪屏片
     */
    const val LAUNCH_IMAGE_KEY = "launch_image_key"

    /**
     * 首页弹窗广告关闭时间
     */
    const val MAIN_ADVERTISE_POPUP_CLOSE_TIME = "mainAdvertisePopupCloseTime"

    /**
     *  APP更新弹窗
     *  */
    const val OLD_VERSION_DATA = "old_version_data"

    /**
     *  新用户引导
     *  */
    const val MAIN_GUIDE_TAG = "mainGuideTag"

    /**
     *  默认收货地址id
     *  */
    const val DETAILS_DEFAULT_ADDRESS = "user_default_address"

    /**
     * 区域列表缓存
     * */
    const val REGION_LIST = "regionList"

    /**
     * 邮箱验证码 sn
     */
    const val EMAIL_CODE_SN = "emailCodeSn"

    /**
     * 手机验证码 sn
     */
    const val PHONE_CODE_SN = "phoneCodeSn"

    /**
     * GOOGLE_ONE_TAP_LOGIN
     */
    const val SHOW_GOOGLE_ONE_TAP_LOGIN_DIALOG_TIME_MILL = "showOneTapLoginDialogTimeMill"
    const val SHOW_GOOGLE_LOGIN_DIALOG_TIME_MILL = "showGoogleLoginDialogTimeMill"

    /**
     * Apart from AIRTIME_PHONE_KEY, the keys from here on have no dedicated accessor in this
     * object. They are written and read by key through the generic saveX/getX/getBool methods, and
     * several are also cleared by removeUserCache.
     */
    const val AIRTIME_PHONE_KEY = "airtimePhoneKey"
    const val Adjust_GPS_Id = "adjust_gps_id"
    const val Adjust_Id = "adjust_id"
    const val CART_COUNT_KEY = "cart_count_key"
    const val CLOSE_EXPIRE_COINS_TIPS_TIME_KEY = "close_expire_coins_tips_time_key"
    const val CLOSE_ORDER_PROFILE_VIEW_TIME_KEY = "show_birth_red_dot_key"
    const val CONTACT_TRACK_TIME_KEY = "contact_track_time_key"
    const val CURRENT_MAP_ADD_ADDRESS_KEY = "current_add_address_mode_key"
    const val DARK_MODE = "DARK_MODE_KEY"
    const val EXTERNAL_LAST_TRAFFIC_KEY = "external_last_traffic_key"
    const val GOODS_LIST_LINEAR_KEY = "goods_list_linear_key"
    const val KFORCE_PROFILE_STATUS = "kforce_profile_status"
    const val NOTIFICATION_DIALOG_SHOW_TIME_KEY = "notification_dialog_show_time_key"
    const val OBS_APP_CONFIG_DATA_KEY = "obs_app_config_DATA_key"
    const val OBS_APP_CONFIG_TIME_KEY = "obs_app_config_time_key"
    const val PICKUP_STATION_SAVE_COUNT_KEY = "pickup_station_save_count_key"
    const val REQUEST_PERMISSION_DIALOG_KEY = "request_permission_dialog_key"
    const val SHOW_ADDRESS_PERMISSION_DIALOG_KEY = "address_permissions_dialog_key"
    const val SHOW_BIRTH_RED_DOT_KEY = "show_birth_red_dot_key"
    const val SHOW_COINS_RED_DOT_KEY = "show_coins_red_dot_key"
    const val SHOW_EMAIL_RED_DOT_KEY = "show_email_red_dot_key"
    const val SHOW_GENDER_RED_DOT_KEY = "show_gender_red_dot_key"
    const val SHOW_PHONE_RED_DOT_KEY = "show_phone_red_dot_key"
    const val SHOW_WHATS_APP_PHONE_RED_DOT_KEY = "show_whats_app_phone_red_dot_key"
    const val SOUND_IS_MUTE_KEY = "SOUND_IS_MUTE_key"
    const val TODAY_PLACE_API_COUNT_KEY = "today_place_api_count_key"

    /**
     * The Boolean returned is the result of encode, not whether a previous install id existed.
     */
    fun saveAppInstallId(installId: String?): Boolean {
        return getMmkv().encode(APP_INSTALL_ID, installId)
    }
    fun getAppInstallId(): String? {
        return getMmkv().decodeString(APP_INSTALL_ID)
    }

    fun saveDeviceId(deviceId: String?): Boolean {
        return getMmkv().encode(DEVICE_ID, deviceId)
    }

    fun getDeviceId(): String? {
        return getMmkv().decodeString(DEVICE_ID)
    }

    fun getDetailsDefaultAddress(): String? {
        return getMmkv().decodeString(DETAILS_DEFAULT_ADDRESS)
    }

    /**
     * Unlike the install id and device id setters, this one takes a non-null String, so it cannot
     * be used to store null.
     */
    fun setDetailsDefaultAddress(address: String): Boolean {
        return getMmkv().encode(DETAILS_DEFAULT_ADDRESS, address)
    }

    fun getRegionList(): String? {
        return getMmkv().decodeString(REGION_LIST)
    }

    fun setRegionList(regionList: String): Boolean {
        return getMmkv().encode(REGION_LIST, regionList)
    }

    fun getCountryInfo(): String? {
        return getMmkv().decodeString(COUNTRY_INFO)
    }

    fun saveCountryInfo(countryData: String?): Boolean {
        return getMmkv().encode(COUNTRY_INFO, countryData)
    }

    /**
     * No default is passed, so decodeLong returns 0 when no close time was ever saved.
     */
    fun getMainAdvertiseTime(): Long {
        return getMmkv().decodeLong(MAIN_ADVERTISE_POPUP_CLOSE_TIME)
    }

    fun saveMainAdvertiseTime(timiMill: Long): Boolean {
        return getMmkv().encode(MAIN_ADVERTISE_POPUP_CLOSE_TIME, timiMill)
    }

    /**
     * Reads false until saveMainGuideTag(true) has been called.
     */
    fun getMainGuideTag(): Boolean {
        return getMmkv().decodeBool(MAIN_GUIDE_TAG, false)
    }

    fun saveMainGuideTag(tag: Boolean): Boolean {
        return getMmkv().encode(MAIN_GUIDE_TAG, tag)
    }

    /**
     * When no ignore time was stored, this returns 0L, the same value getMainAdvertiseTime gets
     * from its implicit default.
     */
    fun getUserIgnoreUpdateTime(): Long {
        return getMmkv().decodeLong(USER_IGNORE_UPDATE_TIME, 0L)
    }

    fun saveUserIgnoreUpdateTime(time: Long): Boolean {
        return getMmkv().encode(USER_IGNORE_UPDATE_TIME, time)
    }

    fun getLoginConfig(): String? {
        return getMmkv().decodeString(SAVE_LOGIN_CONFIG)
    }

    fun saveLoginConfig(userInfoData: String?): Boolean {
        return getMmkv().encode(SAVE_LOGIN_CONFIG, userInfoData)
    }

    /**
     * Returns the editor from MMKV's SharedPreferences-compatible remove so calls can be chained.
     * clearByKey performs the same removal but discards the editor.
     */
    fun remove(key: String): SharedPreferences.Editor {
        return getMmkv().remove(key)
    }

    /**
     * Clears the per-user slots: user info, default address, cart count, the email and phone code
     * serials and the profile red-dot flags. Keys such as APP_INSTALL_ID, DEVICE_ID and
     * APP_ENVIRONMENT are not in the array, so they survive.
     */
    fun removeUserCache() {
        getMmkv().removeValuesForKeys(arrayOf(USER_INFO, DETAILS_DEFAULT_ADDRESS, CART_COUNT_KEY, EMAIL_CODE_SN,
                PHONE_CODE_SN,
                SHOW_BIRTH_RED_DOT_KEY,
                SHOW_COINS_RED_DOT_KEY,
                SHOW_EMAIL_RED_DOT_KEY,
                SHOW_PHONE_RED_DOT_KEY,
                SHOW_WHATS_APP_PHONE_RED_DOT_KEY,
                SHOW_GENDER_RED_DOT_KEY
        ))
    }

    fun getSkinConfig(): String? {
        return getMmkv().decodeString(APP_SKIN_CONFIG)
    }

    fun saveSkinConfig(skin: String): Boolean {
        return getMmkv().encode(APP_SKIN_CONFIG, skin)
    }

    fun saveAppEnvironment(env: String?): Boolean {
        return getMmkv().encode(APP_ENVIRONMENT, env)
    }

    fun getAppEnvironment(): String? {
        return getMmkv().decodeString(APP_ENVIRONMENT)
    }

    fun getGoodsDetailsCount(): Int {
        return getMmkv().decodeInt(GOODS_DETAILS_BROWSE_COUNT, 0)
    }

    fun saveGoodsDetailsCount(count: Int): Boolean {
        return getMmkv().encode(GOODS_DETAILS_BROWSE_COUNT, count)
    }

    /**
     * These generic writers store under any key the caller supplies. A value should be read back
     * with the getter of the same type as the encode overload used to write it.
     */
    fun saveBool(key: String, data: Boolean): Boolean {
        return getMmkv().encode(key, data)
    }

    fun saveInt(key: String, data: Int): Boolean {
        return getMmkv().encode(key, data)
    }

    fun saveLong(key: String, data: Long): Boolean {
        return getMmkv().encode(key, data)
    }

    /**
     * Returns 0 both for a stored 0 and for a missing key, so here absence cannot be told apart
     * from zero. getLong behaves the same way.
     */
    fun getInt(key: String): Int {
        return getMmkv().decodeInt(key)
    }

    fun getLong(key: String): Long {
        return getMmkv().decodeLong(key)
    }

    /**
     * defaultValue is returned only when the key is absent. For example,
     * getBool(SOUND_IS_MUTE_KEY, true) on a fresh store gives true.
     */
    fun getBool(key: String, defaultValue: Boolean = false): Boolean {
        return getMmkv().decodeBool(key, defaultValue)
    }

    fun saveString(key: String, data: String): Boolean {
        return getMmkv().encode(key, data)
    }

    /**
     * Unlike the dedicated string getters, this one passes an empty string as the default, so a
     * missing key yields an empty string rather than null. For example,
     * getString(AIRTIME_PHONE_KEY) gives an empty string where getAirtimePhone() gives null.
     */
    fun getString(key: String): String? {
        return getMmkv().decodeString(key, "")
    }

    fun saveUserInfo(userInfo: String): Boolean {
        return getMmkv().encode(USER_INFO, userInfo)
    }

    fun getUserInfo(): String? {
        return getMmkv().decodeString(USER_INFO)
    }

    /**
     * Same removal as remove(key), but with no return value.
     */
    fun clearByKey(key: String) {
        getMmkv().remove(key)

    }

    /**
     * 是否已请求过权限
     */
    fun isRequestTopUpPermission(): Boolean {
        // Stays false until saveIsRequestTopUpPermission has stored a value, so a store that was
        // never written counts as "not yet requested".
        return getMmkv().decodeBool(TOP_UP_PERMISSION_KEY, false)
    }

    /**
     * 记录是否已请求过权限
     */
    fun saveIsRequestTopUpPermission(requested: Boolean): Boolean {
        return getMmkv().encode(TOP_UP_PERMISSION_KEY, requested)
    }

    /**
     * Clears a wider, app-level set than removeUserCache, including locale, country, environment,
     * skin and launch image. CART_COUNT_KEY, the red-dot flags, APP_INSTALL_ID and DEVICE_ID are
     * not listed and stay stored.
     */
    fun removeAll() {
        getMmkv().removeValuesForKeys(arrayOf(LOCALE_LANGUAGE, COUNTRY_INFO,
                SAVE_LOGIN_CONFIG, USER_INFO,USER_PFX_ANON_SID, APP_ENVIRONMENT, APP_SKIN_CONFIG,
                GOODS_DETAILS_BROWSE_COUNT,USER_IGNORE_UPDATE_TIME, MAIN_GUIDE_TAG, DETAILS_DEFAULT_ADDRESS, REGION_LIST,
                EMAIL_CODE_SN, PHONE_CODE_SN, LAUNCH_IMAGE_KEY,
                SHOW_GOOGLE_LOGIN_DIALOG_TIME_MILL)
        )
    }

    /**
     * AIRTIME_PHONE_KEY is in neither removal list, so the saved phone survives both
     * removeUserCache and removeAll.
     */
    fun saveAirtimePhone(phone: String): Boolean {
        return getMmkv().encode(AIRTIME_PHONE_KEY, phone)
    }

    fun getAirtimePhone(): String? {
        return getMmkv().decodeString(AIRTIME_PHONE_KEY)
    }

}
