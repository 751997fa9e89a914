package com.elrotia.analytics

import org.json.JSONObject

/**
 * Implemented by screens to supply the page name and extra page-view properties.
 */
interface ScreenAutoTracker {
    /**
     * 获取页面名字
     *
     * @return 页面名字
     */
    fun getScreenName(): String?
    /**
     * 页面浏览事件的自定义属性
     *
     * @return 返回属性
     */
    val properties: JSONObject?
}
