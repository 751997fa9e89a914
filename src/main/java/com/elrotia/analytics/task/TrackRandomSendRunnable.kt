/*
 * After a random pause of 5 to 60 seconds it turns on sendTrackEnable and then asks the shared
 * uploader for an immediate flush that also arms one follow-up flush.
 */
package com.elrotia.analytics.task

import com.elrotia.analytics.KAContextManager
import com.elrotia.analytics.KALog

/**
 *
 * 给予开启 sendTrackEnable 权利
 */
class TrackRandomSendRunnable
/**
 * 构造方法
 *
 * @param contextManager contextManager
 */
(private val contextManager: KAContextManager) : Runnable {

    override fun run() {
        try {

            // 生成指定范围的随机数
            val randomTime = (5..60).random()

            // The range is inclusive; e.g. 17 gives a 17000 ms sleep.
            KALog.i(TAG, "倒计时 $randomTime 秒开始...")

            // ms
            val sleepTime = randomTime * 1000L

            // An interrupt only cuts the wait short; sending is still enabled.
            try {
                Thread.sleep(sleepTime)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            // 开启权限。
            this.contextManager.sendTrackEnable = true

            // Null when no uploader exists for this context, in which case no flush is requested.
            val analyticsMessages = AnalyticsMessages.getInstance(contextManager.context)
            analyticsMessages?.flushInstanceEvent()

            KALog.i(TAG, "倒计时结束，sendTrackEnable = ${contextManager.sendTrackEnable}")


        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }

    }

    companion object {
        const val TAG = "KA.TaskExecuteThread"
    }

}
