/*
 * Supplies plugin defaults so a subclass need only implement properties(fetcher).
 */
package com.elrotia.analytics.property

import com.elrotia.analytics.property.beans.KAPropertyFilter

abstract class KAPropertyPlugin : IKAPropertyPlugin {

    /**
     * 默认优先级
     */
    override fun priority(): KAPropertyPluginPriority? {
        return KAPropertyPluginPriority.DEFAULT
    }

    /**
     * 类名名称作为插件名称
     */
    override fun getName(): String {
        // javaClass is the runtime subclass, so KABasePropertyPlugin reports its own fully
        // qualified name.
        return javaClass.name
    }

    /**
     * 默认全部匹配
     */
    override fun isMatchedWithFilter(filter: KAPropertyFilter?): Boolean {
        return true
    }
}
