/*
 * Defines the string keys that analytics properties are stored under, grouped by comment into
 * common, event, element, special and source-tracking sets. Being const val, each value is inlined
 * into Kotlin call sites, so a changed value takes effect only when callers are recompiled.
 */
package com.elrotia.analytics

/**
 * 预置属性key值
 */
object KAPropertiesKey {
    //公共属性
    const val ANONYMOUS_ID = "anonymous_id"
    const val USER_ID = "user_id"
    const val GAID = "gaid"
    const val DEVICE_ID = "device_id"
    const val CHANNEL="channel"
    const val TIMEZONE_OFFSET = "timezone_offset"
    const val GOOGLE_PUSH_TOKEN = "google_push_token"
    const val OS = "os"
    const val OS_VERSION = "os_version"
    const val BRAND = "brand"
    const val MODEL = "model"
    const val NETWORK_TYPE = "network_type"
    const val EVENT_VERSION = "event_version"
    const val EVENT_NAME = "event_name"
    const val EVENT_TS = "event_ts"
    const val IS_FIRST_TIME = "is_first_time"
    const val IS_FIRST_DAY = "is_first_day"

    //事件属性
    const val SESSION_ID = "session_id"

    /**
     * The constant name and its value differ: SCREEN_PATH writes the key url_path.
     */
    const val SCREEN_PATH= "url_path"
    const val APP_VERSION = "app_version"
    const val APP_TYPE= "app_type"
    const val SCREEN_HEIGHT = "screen_height"
    const val SCREEN_WIDTH = "screen_width"
    const val INSTALL_SOURCE = "install_source"

    //元素属性
    const val PARAMS="params"
    const val ELEMENT_ID = "element_id"
    /**
     * ELEMENT_TYPE and ELEMENT_CONTENT map to element_business_type and element_name, so match
     * payload keys by value, not by constant name.
     */
    const val ELEMENT_TYPE = "element_business_type"
    const val ELEMENT_CONTENT= "element_name"
    const val TITLE = "page_title"
    /**
     * PAGE, REGION_CODE and SRC_PAGE carry a leading underscore in their values, unlike the other
     * keys here.
     */
    const val PAGE = "_page"
    const val REGION_CODE = "_region_code"
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val SCREEN_ENTRY_START_TIME = "page_entry_start_time"
    const val SRC_PAGE = "_src_page"
    const val CARRIER = "carrier"
    const val IS_WIFI = "is_wifi"
    const val IP = "ip"
    // 特殊属性
    const val FLUSH_TIME = "flush_time"
    // 溯源属性
    const val EXT_TR_LAST_SRC_TYPE = "ext_tr_last_src_type"
    const val EXT_TR_LAST_SRC_CHANNEL = "ext_tr_last_src_channel"
    const val EXT_TR_LAST_SRC_VALUE = "ext_tr_last_src_value"
}
