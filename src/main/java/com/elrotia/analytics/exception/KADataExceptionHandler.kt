/*
 * A process-wide crash hook. init() creates the single instance, which records the existing
 * default handler and then installs itself. On a crash it can track an appCrashed event with the
 * stack traces, then notifies registered listeners, then hands over to the previous handler or
 * kills the process. Each stage catches its own failures, so later stages still run.
 */
package com.elrotia.analytics.exception

import android.os.Process
import com.elrotia.analytics.KAEvent
import com.elrotia.analytics.KALog
import com.elrotia.analytics.KAnalyticsAPI
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.Thread.UncaughtExceptionHandler
import org.json.JSONObject

/**
 * 客户端未捕获异常处理
 * 初始化方法 @see init
 */
class KADataExceptionHandler private constructor() : UncaughtExceptionHandler {
    //sdk 未捕获异常监听器 | sdk 外部独立监听
    interface KAExceptionListener {
        /**
         * 代理UncaughtExceptionHandler.uncaughtException
         */
        fun uncaughtException(t: Thread?, e: Throwable?)
    }

    // 系统默认的UncaughtException处理类
    private val defaultHandler: UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * 结束当前进程
     */
    fun killProcess() {
        try {
            Process.killProcess(Process.myPid())
            // Runs only if killProcess has not already ended the process.
            System.exit(10)
        } catch (ignored: Exception) {
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            //是否捕获系统bug
            if (appCrashEnabled) {
                try {
                    val properties = JSONObject()
                    try {
                        val writer = StringWriter()
                        val printWriter = PrintWriter(writer)
                        // Writes the trace of e, then the trace of each cause in the chain in
                        // turn, into one string.
                        e.printStackTrace(printWriter)
                        var cause = e.cause
                        while (cause != null) {
                            cause.printStackTrace(printWriter)
                            cause = cause.cause
                        }
                        printWriter.close()
                        properties.put("app_crashed_reason", writer.toString())
                    } catch (e1: Exception) {
                        KALog.printStackTrace(e1)
                    }
                    // Sends the event even if building the reason failed, in which case properties
                    // is empty.
                    KAnalyticsAPI.sharedInstance()?.track(KAEvent.CustomEvent("appCrashed", "1.0.0"), properties)
                    try {
                        // Pauses 400 ms before the listeners and the previous handler run.
                        Thread.sleep(400)
                    } catch (ie: InterruptedException) {
                        KALog.printStackTrace(ie)
                    }
                } catch (e1: Exception) {
                    KALog.printStackTrace(e1)
                }
            }

            //其他监听器异常回调
            for (exceptionListener in exceptionListeners) {
                try {
                    exceptionListener.uncaughtException(t, e)
                } catch (e1: Exception) {
                    KALog.printStackTrace(e1)
                }
            }

            //系统crash
            // 如果自己处理了异常，则不会弹出错误对话框，则需要手动退出app
            defaultHandler?.uncaughtException(t, e)
                ?: //如果ExceptionHandler不存在,则直接退出
                killProcess()
        } catch (e1: Exception) {
            //ignore 异常第一现场
        }
    }

    /**
     * This state is shared by all callers. Listeners are compared with equals, so the same
     * listener is stored once. Once crash tracking is enabled, it stays on.
     */
    companion object {
        /**
         * @link init
         */
        private var instance: KADataExceptionHandler? = null

        /**
         * sdk 外部抽象异常通知
         * @see KAExceptionListener
         */
        private val exceptionListeners = ArrayList<KAExceptionListener>()

        /**
         * sdk 是否开启 app crash 收集，通过开关控制
         */
        private var appCrashEnabled = false

        /**
         * 外部 sdk 全局异常捕获事件添加
         *
         */
        fun addExceptionListener(listener: KAExceptionListener?) {
            if (listener == null) {
                return
            }
            //不重复添加
            if (!exceptionListeners.contains(listener)) {
                exceptionListeners.add(listener)
            }
        }

        /**
         * sdk 内部打开 app crash 收集
         */
        fun enableAppCrash() {
            appCrashEnabled = true
        }

        /**
         * sdk 内部初始化 app crash handler
         */
        @Synchronized
        fun init() {
            // Only the first call constructs the handler and so installs it; later calls do
            // nothing.
            if (instance == null) {
                //添加KA异常处理
                instance = KADataExceptionHandler()
            }
        }

        /**
         * 外部 sdk 全局异常捕获事件删除
         *
         */
        fun removeExceptionListener(listener: KAExceptionListener?) {
            if (listener == null) {
                return
            }
            if (exceptionListeners.contains(listener)) {
                exceptionListeners.remove(listener)
            }
        }
    }

    /**
     * Runs after defaultHandler is initialized, because that property is declared earlier, so the
     * handler being replaced is kept and not this instance.
     */
    init {
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this)
    }
}
