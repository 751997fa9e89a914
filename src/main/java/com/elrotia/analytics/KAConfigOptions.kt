package com.elrotia.analytics

import android.content.Context
import com.elrotia.analytics.base.AbstractKAConfigOptions

/**
 * 配置选项
 */
open class KAConfigOptions(internal val context: Context) : AbstractKAConfigOptions(), Cloneable {
    /**
     * Returns Any, so callers must cast the copy back to KAConfigOptions.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Set the Log switch. 设置 Log 开关
     *
     * @param enableLog true open Log  false close Log,
     * @return KAConfigOptions
     */
    fun enableLog(enableLog: Boolean): KAConfigOptions {
        mLogEnabled = enableLog
        // Also switches KALog itself, so the setting reaches logging beyond this options object.
        KALog.setEnableLog(enableLog)
        return this
    }

    /**
     * Set whether to listen for vertical and horizontal screen switching.
     * 设置是否监听横竖屏切换
     *
     * @param enableScreenOrientation enableScreenOrientation true open  false close
     * @return KAConfigOptions
     */
    fun enableTrackScreenOrientation(enableScreenOrientation: Boolean): KAConfigOptions {
        mTrackScreenOrientationEnabled = enableScreenOrientation
        return this
    }

    /**
     * 设置服务器地址
     */
    fun setServerUrl(serverUrl: String?): KAConfigOptions {
        // Null is accepted and stored as is.
        this.serverUrl = serverUrl
        return this
    }

    /**
     * 区域编码
     */
    var regionCode: String? = null
    /**
     * Builder-style setter that returns this, so calls can be chained.
     */
    fun setRegionCode(regionCode: String?): KAConfigOptions {
        this.regionCode = regionCode
        return this
    }


    /**
     * 立即执行的事件名称
     */
    var mListInstantEvents: List<String>? = null

}
