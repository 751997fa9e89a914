/*
 * Runs each incoming event through three fixed stages. An assembler turns InputData into an Event,
 * a storer persists it and reports a count, and a sender uses that count to decide on uploading.
 * Subclasses choose the entry point through trackEvent.
 */
package com.elrotia.analytics.event

import com.elrotia.analytics.KAContextManager
import com.elrotia.analytics.KALog
import com.elrotia.analytics.event.imp.AssembleDataImpl
import com.elrotia.analytics.event.imp.SendDataImpl
import com.elrotia.analytics.event.imp.StoreDataImpl

abstract class EventProcessor(contextManager: KAContextManager) {

    /**
     * Each processor builds its own stage implementations from the context manager when it is
     * constructed.
     */
    private var assembler: IAssembleData = AssembleDataImpl(contextManager)
    private var storer: IStoreData = StoreDataImpl(contextManager.context)
    private var sender: ISendData = SendDataImpl(contextManager)


    private fun assembleEvent(inputData: InputData): Event? {
        return assembler.assembleData(inputData)
    }

    private fun sendEvent(inputData: InputData, trackEventCount: Int) {
        sender.sendData(inputData, trackEventCount)
    }

    fun storeEvent(event: Event?): Int {
        return storer.storeData(event)
    }


    /**
     * Synchronized so events from different threads pass through one at a time. A null assembly
     * still reaches the storer and sender, and any exception stops the remaining stages and is
     * only logged.
     */
    @Synchronized
    fun process(input: InputData) {
        try {
            KALog.i(AssembleDataImpl.TAG, "开始组装数据：${input.event?.eventName}")
            val event = assembleEvent(input)
            KALog.i(AssembleDataImpl.TAG, "开始存储数据：${input.event?.eventName}")
            val trackEventCount = storeEvent(event)
            KALog.i(AssembleDataImpl.TAG, "开始上传数据：：${input.event?.eventName}")
            sendEvent(input, trackEventCount)
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }

    }


    interface IAssembleData {
        /**
         * 组装数据
         */
        fun assembleData(input: InputData): Event?
    }

    interface IStoreData {
        /**
         * 持久化 Event，并返回当前 DB 数量
         */
        fun storeData(event: Event?): Int
    }

    interface ISendData {
        /**
         *
         * 根据当前的 Event 数量 code 判断是否发送至服务端
         */
        fun sendData(inputData: InputData?, code: Int)
    }

    abstract fun trackEvent(input: InputData)

}
