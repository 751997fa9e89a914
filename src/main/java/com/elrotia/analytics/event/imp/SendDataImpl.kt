/*
 * Decides after each store whether to ask AnalyticsMessages to flush, by comparing the stored
 * count with flushBulkSize.
 */
package com.elrotia.analytics.event.imp

import android.content.Context
import com.elrotia.analytics.KAContextManager
import com.elrotia.analytics.KAInternalConfigsOptions
import com.elrotia.analytics.KALog
import com.elrotia.analytics.event.EventProcessor
import com.elrotia.analytics.event.InputData
import com.elrotia.analytics.task.AnalyticsMessages
import com.elrotia.analytics.util.KAInstantEventUtils

/**
 * 将持久化的数据进行上传
 *
 */
class SendDataImpl(contextManager: KAContextManager) : EventProcessor.ISendData {
    private var configs: KAInternalConfigsOptions? = null
    private var context: Context? = null
    private var contextManager: KAContextManager? = null

    /**
     * Configs and context are read once here, so the instance keeps these references for its whole
     * lifetime.
     */
    init {
        this.contextManager = contextManager
        configs = this.contextManager!!.configs
        context = this.contextManager!!.context
    }


    override fun sendData(inputData: InputData?, code: Int) {
        try {
            // An upload is attempted when sending is enabled or the count exceeds flushBulkSize.
            // For example, with a size of 50, a count of 51 triggers even when sending is
            // disabled, while a count of 0 from a failed store triggers only if sending is
            // enabled.
            if (contextManager!!.sendTrackEnable || code > configs!!.flushBulkSize) {
                if (KAInstantEventUtils.isInstantEvent(inputData)) {
                    //即时事件
                    AnalyticsMessages.getInstance(context!!.applicationContext)?.flushInstanceEvent()
                } else {
                    var isForce = false
                    // The flush is forced only for a negative count or one above flushBulkSize.
                    if (code < 0 || code > configs!!.flushBulkSize) {
                        isForce = true
                    }
                    AnalyticsMessages.getInstance(context!!.applicationContext)?.flushEventMessage(isForce)
                }
            }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }

    }


}
