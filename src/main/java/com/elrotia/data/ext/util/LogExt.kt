/*
 * String extension functions that log the receiver through the Logger library at one of five
 * levels. Each one routes through printLog, which writes only when BaseDataApplication.debuggable
 * is true and otherwise drops the message. The tag defaults to TAG when the caller passes none.
 */
package com.elrotia.data.ext.util

import com.elrotia.data.base.BaseDataApplication
import com.orhanobut.logger.Logger

const val TAG = "Elrotia" //请修改为您APP的名称
/**
 * Description: 注意APP使用release版时，所有的日志输出都将被取消
 * Android的日志方法有V,D,I,W,E，它们的严重程度递增。其含义为:
 * V——Verbose，啰嗦的，冗余的
 * D——Debug，调试
 * I——Info，信息
 * W——Warn，警告
 * E——Error，错误
 */

private enum class LogLevel {
    V, D, I, W, E
}

private fun printLog(level: LogLevel, tag: String, message: String) {
    if (BaseDataApplication.debuggable) {
        when (level) {
            // Logger.t applies the given tag to this single log call only.
            LogLevel.V -> Logger.t(tag).v(message)
            LogLevel.D -> Logger.t(tag).d(message)
            LogLevel.I -> Logger.t(tag).i(message)
            LogLevel.W -> Logger.t(tag).w(message)
            LogLevel.E -> Logger.t(tag).e(message)
        }
    }
}


fun String.logd(tag: String = TAG) {
    printLog(LogLevel.D, tag, this)
}

fun String.loge(tag: String = TAG) {
    printLog(LogLevel.E, tag, this)
}

fun String.logi(tag: String = TAG) {
    printLog(LogLevel.I, tag, this)
}

fun String.logv(tag: String = TAG) {
    printLog(LogLevel.V, tag, this)
}

fun String.logw(tag: String = TAG) {
    printLog(LogLevel.W, tag, this)
}
