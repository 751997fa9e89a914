package com.elrotia.analytics.property

import com.elrotia.analytics.KAContextManager
import com.elrotia.analytics.KAnalyticsAPI
import com.elrotia.analytics.property.impl.KABasePropertyPlugin
import com.elrotia.analytics.property.impl.KACommonPropertyPlugin
import com.elrotia.analytics.property.impl.KADevicePropertyPlugin
import com.elrotia.analytics.property.impl.KASessionPropertyPlugin
import java.util.concurrent.ConcurrentHashMap

/**
 * The property plugins by name: the four built-in ones (base, common, device and session
 * properties) and any the app registers.
 */
class PropertyPluginManager(kAnalyticsAPI: KAnalyticsAPI, contextManager: KAContextManager) {

    private val plugins = ConcurrentHashMap<String, KAPropertyPlugin>()

    init {
        registerPropertyPlugin(KABasePropertyPlugin(contextManager))
        registerPropertyPlugin(KACommonPropertyPlugin(contextManager))
        registerPropertyPlugin(KADevicePropertyPlugin(kAnalyticsAPI))
        registerPropertyPlugin(KASessionPropertyPlugin(contextManager))
    }

    /** A plugin with the name of one already registered replaces it. */
    fun registerPropertyPlugin(plugin: KAPropertyPlugin?) {
        if (plugin == null) return
        plugins[plugin.getName()] = plugin
    }

    fun unregisterPropertyPlugin(plugin: KAPropertyPlugin?) {
        if (plugin == null) return
        plugins.remove(plugin.getName(), plugin)
    }

    fun getPropertyPlugin(name: String): KAPropertyPlugin? = plugins[name]
}
