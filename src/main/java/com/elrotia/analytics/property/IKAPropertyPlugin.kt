package com.elrotia.analytics.property

import com.elrotia.analytics.property.beans.KAPropertiesFetcher
import com.elrotia.analytics.property.beans.KAPropertyFilter

/**
 * <p>
 * 动态公共属性利接口
 * </p>
 */
interface IKAPropertyPlugin {

    /**
     * 插件优先级
     */
    fun priority(): KAPropertyPluginPriority?

    /**
     * 插件名字
     */
    fun getName(): String?

    /**
     * 插件是否匹配要求
     */
    fun isMatchedWithFilter(filter: KAPropertyFilter?): Boolean

    /**
     * @param fetcher [KAPropertiesFetcher] 用来接收相关属性
     */
    fun properties(fetcher: KAPropertiesFetcher)
}
