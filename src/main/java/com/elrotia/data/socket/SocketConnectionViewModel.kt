/*
 * Builds a socket URL from a type code and a credential, then hands it to SocketManager. connect
 * uses type 1 with the stored access token when the user is logged in and has a non-empty one.
 * Otherwise it uses type 0 with the device ID.
 */
package com.elrotia.data.socket

import android.text.TextUtils
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.socket.SocketManager
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.manager.UserManager
import com.elrotia.data.utils.DeviceUtils
import com.orhanobut.logger.Logger

class SocketConnectionViewModel : BaseViewModel() {
    val tag: String = SocketConnectionViewModel::class.java.simpleName

    /**
     * 连接socket
     */
    fun connectSocket(type: Int, token: String) {
        // 日志中隐藏token
        Logger.t(tag).i(buildSocketUrl(type, "***"))
        // The log line above uses the same builder with a masked token, so only this call carries
        // the real credential.
        SocketManager.instance.connect(buildSocketUrl(type, token))
    }



    /**
     * 使用deviceId连接socket
     */
    fun connectWithDeviceId(deviceId: String) {
        connectSocket(0, deviceId)
    }

    /**
     * 使用accessToken连接socket
     */
    fun connectWithToken(accessToken: String) {
        connectSocket(1, accessToken)
    }

    /**
     * 连接socket
     */
    fun connect() {
        //是否登录
        if (UserManager.isLogin() && !TextUtils.isEmpty(UserManager.getUserInfo().accessToken)) {
            // 用户已登录，使用accessToken
            connectWithToken(UserManager.getUserInfo().accessToken!!)
        } else {
            // 用户未登录，使用deviceId
            connectWithDeviceId(DeviceUtils.getDeviceId())
        }
    }

    /**
     * 构建socket连接公共链接
     */
    fun buildSocketUrl(type: Int, token: String): String {
        // Values are appended as they are. For example, type 1 and token abc give BASE_SOCKET_URL
        // followed by ?type=1&token=abc.
        return (HttpConstant.BASE_SOCKET_URL + "?type=" + type + "&token=" + token)
    }
}
