/*
 * Implements IKAStorePlugin as thin wrappers over KASpUtil, which the constructor initialises with
 * the name "k_analytics". The companion constants are the keys other components read and write
 * through this manager. Typed getters replace a null default with false, 0 or 0L, and setString
 * writes an empty string for null. Each construction calls KASpUtil.init before any accessor can
 * be used.
 */
package com.elrotia.analytics.store

import android.content.Context
import com.elrotia.analytics.base.IKAStorePlugin
import com.elrotia.analytics.util.KASpUtil

/**
 * 存储管理类
 */
class KAStoreManager(@JvmField val context: Context):
    IKAStorePlugin {
    companion object {
        //设备标识 ID
        const val DEVICE_ID_KEY = "device_id_key"
        //匿名 ID
        const val ANONYMOUS_ID_KEY = "anonymous_id_key"
        //登录 ID
        const val LOGIN_ID_KEY = "login_id_key"
        const val PROFILE_INFO_KEY = "profile_info_key"
        //公共属性存储 Key
        const val COMMON_PROPERTIES_KEY = "common_properties_key"
        //纬度存储
        const val LATITUDE_KEY = "latitude_key"
        //经度存储
        const val LONGITUDE_KEY = "longitude_key"
        //启动 app_start 埋点标识
        const val IS_APP_START_KEY = "app_start_key"
        //app 启动时间戳标识
        const val APP_START_TIME_KEY = "app_start_time_key"
        //activity 启动数量
        const val START_ACTIVITY_COUNT_KEY = "start_activity_count"
        //日期
        const val DAILY_TIME_KEY = "daily_time_key"
        //app_end 事件
        const val APP_END_DATA_KEY = "app_end_data_key"
        //Google GAID
        const val GAID_KEY = "gaid_key"
        //用户的 token
        const val ACCESS_TOKEN_KEY = "access_token_key"
        //Google push token
        const val GOOGLE_PUSH_TOKEN_KEY = "google_push_token_key"
        //是否首日首次打开 App 的标识
        const val IS_FIRST_DAY_DATE_KEY = "is_first_day_date_key"
        //外部来源属性
        const val EXTERNAL_PROPERTY_DATA_KEY = "external_property_data_key"
        /**
         * This holds the epoch-millisecond time at which EXTERNAL_PROPERTY_DATA_KEY was last
         * written, and it is used to expire that data.
         */
        const val EXTERNAL_PROPERTY_SAVE_TIME_KEY = "external_property_save_time_key"
        //安装来源
        const val INSTALL_SOURCE_KEY = "install_source_key"
        const val INSTALL_EVENT_KEY = "install_event_key"
    }

    init {
        KASpUtil.init(context, "k_analytics")
    }

    override fun getBool(key: String, defaultValue: Boolean?): Boolean {
        // With a null default, a missing key reads as false.
        return KASpUtil.getBoolean(key, defaultValue ?: false)
    }

    override fun getFloat(key: String, defaultValue: Float?): Float {
        return KASpUtil.getFloat(key, defaultValue ?: 0.0f)
    }

    override fun getInteger(key: String, defaultValue: Int?): Int {
        return KASpUtil.getInt(key, defaultValue ?: 0)
    }

    /**
     * With a null default, a missing key reads as 0L; ExternalPropertyProcessor relies on this for
     * an absent save time.
     */
    override fun getLong(key: String, defaultValue: Long?): Long {
        return KASpUtil.getLong(key, defaultValue ?: 0L)
    }

    /**
     * Unlike the typed getters, this takes no default and returns whatever KASpUtil.getString
     * yields.
     */
    override fun getString(key: String): String? {
        return KASpUtil.getString(key)
    }

    override fun isExists(key: String): Boolean {
        // This checks the underlying SharedPreferences directly rather than going through a
        // KASpUtil getter.
        return KASpUtil.sharedPreferences.contains(key)
    }

    override fun remove(key: String) {
        KASpUtil.remove(key)
    }

    override fun setBool(key: String, value: Boolean) {
        KASpUtil.putBoolean(key, value)
    }

    override fun setFloat(key: String, value: Float) {
        KASpUtil.putFloat(key, value)
    }

    override fun setInteger(key: String, value: Int) {
        KASpUtil.putInt(key, value)
    }

    override fun setLong(key: String, value: Long) {
        KASpUtil.putLong(key, value)
    }

    override fun setString(key: String, value: String?) {
        // Null is stored as an empty string rather than removing the key, so callers that want the
        // key gone must use remove().
        KASpUtil.putString(key, value ?: "")
    }
}
