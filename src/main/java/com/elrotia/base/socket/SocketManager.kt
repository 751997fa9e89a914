/*
 * Singleton that owns one socket.io client at a time. connect() drops any previous socket, builds
 * an OkHttp client with a persistent cookie jar, opens a websocket-only connection and attaches
 * lifecycle listeners. Those listeners keep the connected and isConnecting flags current, call the
 * optional success, discount and error callbacks and post a ConnectEvent on EventBus. emit() and
 * on() check the connected flag first, so they reach the server only after the CONNECT event has
 * fired.
 */
package com.elrotia.base.socket

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.Gson
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.base.mvvm.network.ApiResponse
import com.orhanobut.logger.Logger
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * socket管理类，封装项目中socket使用【单例模式】
 */
class SocketManager private constructor() {
    /**
     * 通过静态内部类
     */
    private object SocketManagerHolder {
        /**
         * Created on first access of instance; JVM object initialization makes it a single
         * instance without explicit locking.
         */
        private val manager = SocketManager()
        val instance: SocketManager
            get() = manager
    }

    private val tag = "SocketManager"

    private var url: String? = null
    private var socket: Socket? = null
    /**
     * Optional callbacks, called from the lifecycle listeners with the raw event arguments; set
     * them before connect() to see the first event.
     */
    var success: Emitter.Listener? = null
    var discount: Emitter.Listener? = null
    var error: Emitter.Listener? = null
    /**
     * Set true only by the CONNECT listener and reset by DISCONNECT, CONNECT_ERROR or
     * disconnect(); emit() and on() depend on it.
     */
    private var connected: Boolean = false  // Socket连接成功后才为true
    var isConnecting: Boolean = false // 开始Socket连接

    fun connect(socketUrl: String) {
        // Removes the old socket and its listeners first, so a repeated call replaces the
        // connection rather than adding a second one.
        disconnect()
        try {
            isConnecting = true
            Logger.t(tag).i("socket开始连接：$socketUrl")

            // Cookies are kept in SharedPreferences through BaseApp.instance, so they survive
            // process restarts.
            val builder = PersistentCookieJar(
                SetCookieCache(),
                SharedPrefsCookiePersistor(BaseApp.instance)
            )
            val client = OkHttpClient.Builder()
               .cookieJar(builder)
               .build()
            this.url = socketUrl
            val options = IO.Options.builder().build()
            // Both factories use the same client, so the cookie jar applies whichever of them the
            // socket client uses.
            options.callFactory = client
            options.webSocketFactory = client
            options.transports = arrayOf("websocket")
            socket = IO.socket(socketUrl, options)
            socket?.connect()
            registerListeners()
        } catch (e: Exception) {
            // Only logs; no callback runs and no ConnectEvent is posted for this failure.
            Logger.t(tag).i("socket连接失败：${e.localizedMessage}")
        }
    }

    private fun registerListeners() {
        this.socket?.on(CONNECT) {
            Logger.t(tag).i("socket连接成功：${it.size}")
            connected = true
            isConnecting = false
            success?.call(it)
            EventBus.getDefault().post(ConnectEvent(ConnectEvent.CONNECT_SUCCESS))
        }
        this.socket?.on(DISCONNECT) {
            // Logs the first argument as the reason when present; an empty array logs only the
            // prefix.
            val disconnectMessage = if (it.isNotEmpty()) "socket连接断开: " + it[0] else "socket连接断开"
            Logger.t(tag).e(disconnectMessage)
            connected = false
            isConnecting = false
            discount?.call(it)
            EventBus.getDefault().post(ConnectEvent(ConnectEvent.CONNECT_BREAK))
        }
        this.socket?.on(CONNECT_ERROR) {
            val errorMessage = if (it.isNotEmpty()) "socket连接失败: " + it[0] else "socket连接失败"
            Logger.t(tag).e(errorMessage)
            connected = false
            isConnecting = false
            error?.call(it)
            EventBus.getDefault().post(ConnectEvent(ConnectEvent.CONNECT_FAIL))
        }
    }

    /**
     * When not connected, the ack at once receives a JSON ApiResponse with code -1 and null is
     * returned, so callers handle this failure through the same ack as a server reply.
     */
    fun emit(event: String, args: JSONObject, ack: Ack): Emitter? {
        if (isNotConnected()) {
            ack.call(Gson().toJson(ApiResponse<Any>(-1, "socket is not connected", null)))
            return null
        }
        Logger.t(tag).i("socket emit event: $event")
        return socket!!.emit(event, args, ack)
    }

    fun emit(event: String, args: JSONArray, ack: Ack): Emitter? {
        if (isNotConnected()) {
            ack.call(Gson().toJson(ApiResponse<Any>(-1, "socket is not connected", null)))
            return null
        }
        Logger.t(tag).i("socket emit event: $event")
        return socket!!.emit(event, args, ack)
    }

    /**
     * Ignored unless connected, so handlers must be added after CONNECT. off(event) first means a
     * second call replaces the earlier handler instead of adding one. disconnect() clears all
     * handlers, so they must be added again after each new connection.
     */
    fun on(event: String, fn: Emitter.Listener) {
        if (isNotConnected()) {
            return
        }

        Logger.t(tag).i("socket on event: $event")
        socket!!.off(event)
        socket!!.on(event, fn)
    }

    fun disconnect() {
        // off() removes every listener, including the lifecycle ones, so a manual disconnect fires
        // no discount callback and posts no ConnectEvent.
        socket?.off()
        socket?.disconnect()
        socket = null
        connected = false
        isConnecting = false
    }

    fun isNotConnected(): Boolean {
        return socket == null || !connected
    }

    fun isConnected(): Boolean {
        return socket != null && connected
    }

    /**
     * These event names match the socket.io client's reserved connect, disconnect and
     * connect_error events.
     */
    companion object {
        /**
         * 外部通过getInstance方法获取
         */
        val instance: SocketManager
            get() = SocketManagerHolder.instance

        /**
         * socket连接成功
         */
        const val CONNECT = "connect"
        /**
         * socket断开连接
         */
        const val DISCONNECT = "disconnect"
        /**
         * socket连接错误
         */
        const val CONNECT_ERROR = "connect_error"
    }
}
