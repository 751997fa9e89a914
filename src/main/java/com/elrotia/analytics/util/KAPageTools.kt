/*
 * Keeps shared page-tracking state: the current and previous page names, the current title, and
 * the properties of the current and previous tracked pages. The setters move each current value
 * into its "last" field before overwriting it.
 */
package com.elrotia.analytics.util

import com.elrotia.analytics.KALog
import com.elrotia.analytics.ScreenAutoTracker
import org.json.JSONObject

internal object KAPageTools {

    /**
     * 获取上一个页面名
     */
    var lastScreenName: String? = null

    /**
     * 当前页面名
     */
    var currentScreenName: String? = null

    /**
     * 当前页面标题
     */
    var currentTitle: String? = null

    /**
     * 上一个页面访问的时间
     */
    private var lastTrackTime: Long = 0L

    /**
     * 最后访问的页面的属性
     */
    private var currentTrackProperties: JSONObject? = null

    /**
     * 上一个页面的页面属性
     */
    var lastTrackProperties: JSONObject? = null

    /**
     * 获取页面名称。
     */
    fun getScreenName(obj: Any?): String? {
        if (obj == null) return null
        // Null input returns null, but a non-tracker object or an empty name yields "unknownPage";
        // a thrown exception is logged and also yields the placeholder.
        var name: String? = null
        try {
            if (obj is ScreenAutoTracker) {
                val screenAutoTracker = obj
                if (!screenAutoTracker.getScreenName().isNullOrEmpty()) {
                    name = screenAutoTracker.getScreenName()
                }
            }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
        // 如果获取不到页面名称 统一设置为unknownPage
        return if (name.isNullOrEmpty()) "unknownPage" else name
    }

    /**
     * 设置当前页面名称
     *
     * @param name
     * @param setLastName 是否先把当前页面名称保存为上一页的名称
     */
    fun setCurrentName(name: String?, setLastName: Boolean) {
        // 保存最后一页的名称 通过 lastScreenName 属性获取
        if (setLastName && currentScreenName != "unknownPage") {
            // A current name of "unknownPage" is never promoted, so lastScreenName keeps the
            // earlier real page.
            lastScreenName = currentScreenName
        }
        currentScreenName = name
    }

    /**
     * lastTrackTime starts at 0, so the first call always shifts the properties. With calls at
     * t=1000 and t=1200, the second call only replaces the current properties.
     */
    fun setCurrentScreenTrackProperties(currentScreenTrackProperties: JSONObject?) {
        // 设置上一个页面相关属性时，新页面和上一个页面的时间超过400ms，才算上一个页面
        if (System.currentTimeMillis() - lastTrackTime >= 400) {
            // 设置上一个页面
            lastTrackProperties = currentTrackProperties
            // 设置时间
            lastTrackTime = System.currentTimeMillis()
        }
        // 设置当前页面
        currentTrackProperties = currentScreenTrackProperties
    }
}
