/*
 * Builds a TrackEvent from InputData in a fixed sequence. It copies the custom data, checks its
 * value types, fills base properties from a plugin, builds common properties from the device,
 * session and common plugins, and stamps a flush_time into the base properties. Plugins are looked
 * up by class name in the context manager's plugin manager and are used only when the lookup
 * returns the expected type.
 */
package com.elrotia.analytics.event.imp

import com.elrotia.analytics.KAContextManager
import com.elrotia.analytics.KAEvent
import com.elrotia.analytics.KALog
import com.elrotia.analytics.event.Event
import com.elrotia.analytics.event.EventProcessor
import com.elrotia.analytics.event.InputData
import com.elrotia.analytics.event.TrackEvent
import com.elrotia.analytics.property.impl.KABasePropertyPlugin
import com.elrotia.analytics.property.impl.KACommonPropertyPlugin
import com.elrotia.analytics.property.impl.KADevicePropertyPlugin
import com.elrotia.analytics.property.impl.KASessionPropertyPlugin
import com.elrotia.analytics.util.KADataHelper
import com.elrotia.analytics.util.KAJSONUtils
import org.json.JSONObject

class AssembleDataImpl(private val contextManager: KAContextManager) : EventProcessor.IAssembleData {


    companion object {
        /**
         * Log tag that EventProcessor also uses for its stage messages.
         */
        const val TAG = "KA.AssembleDataImpl"
    }

    /**
     * 根据事件类型，进行基础属性填充
     *
     * @param inputData 用户输入
     * @param trackEvent track 的对象，用于存储一些属性
     */
    private fun fillBaseProperties(inputData: InputData, trackEvent: TrackEvent) {
        // Errors here are caught locally, so a failed base lookup leaves baseProperties null and
        // assembly continues; the later flush_time put is then skipped.
        try {
            trackEvent.event = inputData.event
            val basePropertyPlugin = contextManager.pluginManager.getPropertyPlugin(KABasePropertyPlugin::class.java.name)
            if (basePropertyPlugin is KABasePropertyPlugin) {
                trackEvent.baseProperties = basePropertyPlugin.getBaseProperties(inputData.event, inputData.time)
            }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
    }

    /**
     * 组装失败时返回 null。
     */
    override fun assembleData(input: InputData): Event? {
        // The steps run in this order because flush_time counts custom and common properties, so
        // both must be set first. Any exception yields null, which StoreDataImpl turns into a
        // count of 0.
        return try {
            val trackEvent = TrackEvent()
            // 上报事件的自定义属性
            trackEvent.customProperties = KAJSONUtils.cloneJsonObject(input.eventData)
            // 校验自定义属性的数据类型
            KADataHelper.assertPropertyTypes(trackEvent.customProperties)
            // 添加基础属性
            fillBaseProperties(input, trackEvent)
            // 添加公共属性
            trackEvent.commonProperties = buildCommonProperties(input)
            // 计算 FlushTime
            val flushTime = computeFlushTime(trackEvent)
            // 将 flush_time 添加到 baseProperties 中
            trackEvent.baseProperties?.put("flush_time", flushTime)
            trackEvent
        } catch (e: Exception) {
            KALog.printStackTrace(e)
            null
        }
    }

    /**
     * 添加公共属性
     *
     * @return 公共属性
     */
    private fun buildCommonProperties(inputData: InputData): JSONObject? {
        // Starts from an empty object, which device-info and session-env events replace with that
        // plugin's properties. The common plugin's properties for this event's data are then
        // merged with it, and it is returned.
        var commonArr: JSONObject? = JSONObject()
        val eventName = inputData.event?.eventName
        if (eventName == KAEvent.CollectDeviceInfo.eventName) {
            val deviceProperties = contextManager.pluginManager.getPropertyPlugin(KADevicePropertyPlugin::class.java.name)
            if (deviceProperties is KADevicePropertyPlugin) {
                commonArr = deviceProperties.getDeviceProperties()
            }

        } else if (eventName == KAEvent.TrackSessionEnv.eventName) {
            val sessionProperties = contextManager.pluginManager.getPropertyPlugin(
                KASessionPropertyPlugin::class.java.name
            )
            if (sessionProperties is KASessionPropertyPlugin) {
                commonArr = sessionProperties.getSessionProperties()
            }
        }

        val commonProperties = contextManager.pluginManager.getPropertyPlugin(
            KACommonPropertyPlugin::class.java.name
        )
        if (commonProperties is KACommonPropertyPlugin) {
            KAJSONUtils.mergeJSONObject(commonProperties.getCommonPropertiesWithEvent(inputData.eventData), commonArr)
        }
        return commonArr

    }


    /**
     * 计算规则：将毫秒时间戳的百位和十位替换为自定义属性个数与公共属性个数之和（最大取 99，不足两位补 0）
     *
     */
    private fun computeFlushTime(trackEvent: TrackEvent): Long {
        // Example: time 1700000123456 with 3 custom and 5 common keys gives a count of 8, padded
        // to "08". The first 10 digits 1700000123, plus "08", plus the last digit 6 give
        // 1700000123086. A count of 120 is capped to "99". Only top-level keys are counted, and on
        // any error the plain current time is returned.
        val currentTime = System.currentTimeMillis()
        val trackEventCount = (trackEvent.customProperties?.length() ?: 0 ) + (trackEvent.commonProperties?.length() ?: 0  )
        var flush_time = currentTime
        try {
            val getPropertyCount =
                Integer.toString(Integer.min(trackEventCount, 99)).padStart(2, '0');
            val originTimeStampString = java.lang.Long.toString(currentTime)
            val splitIndex = originTimeStampString.length - 3
            val millisecond = originTimeStampString.substring(originTimeStampString.length - 1)
            val second = originTimeStampString.substring(0, splitIndex)
            flush_time =
                String.format("%s%s%s", second, getPropertyCount, millisecond).toLong();
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return flush_time
    }


}
