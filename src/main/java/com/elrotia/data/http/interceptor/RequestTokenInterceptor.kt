/*
 * Before a request is sent, holds it while an access-token refresh is running, or starts the
 * refresh itself when the token view model reports one is due. Waiting threads register a listener
 * in the shared mWaitRequestList and block on a latch, and the refreshing thread releases them all
 * afterwards. Calls to the refresh endpoint skip all of this, so that call cannot end up waiting
 * on itself.
 */
package com.elrotia.data.http.interceptor

import com.elrotia.data.base.getTokenViewModel
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.viewmodel.TokenViewModel.RefreshTokenStatus
import com.orhanobut.logger.Logger
import com.youth.banner.util.LogUtils
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 单个请求token刷新拦截器
 * 执行refreshToken接口时，不做拦截
 */
class RequestTokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!getTokenViewModel().isRefreshTokenApi(request = request)) {
            val refreshTokenStatus = getTokenViewModel().getRequestRefreshStatus(5)
            when (refreshTokenStatus) {
                RefreshTokenStatus.REFRESHING -> {
                    Logger.t(TAG).i("token正在刷新 接口等待：${request.url}")
                    //正在刷新token
                    val countDownLatch = CountDownLatch(1)
                    // The list is shared with the refreshing thread, so adds here and the
                    // notify-and-clear below lock the same object.
                    synchronized(getTokenViewModel().mWaitRequestList) {
                        getTokenViewModel().mWaitRequestList.add(object : OnRequestRefreshListener {
                            override fun onRefresh(isSuccess: Boolean, accessToken: String?) {
                                countDownLatch.countDown()
                            }
                        })
                    }
                    try {
                        // Blocks this network thread until onRefresh counts the latch down; an
                        // interruption is only logged, and the request continues.
                        countDownLatch.await()
                    } catch (e: InterruptedException) {
                        LogUtils.d("countDownLatch InterruptedException:$e")
                    }
                }
                RefreshTokenStatus.REFRESH_ENABLE -> {
                    Logger.t(TAG).i("token过期")
                    //token过期，刷新token
                    val success: Boolean = getTokenViewModel().refreshTokenSync(true)
                    Logger.t(TAG).i("token刷新完成：$success")
                    synchronized(getTokenViewModel().mWaitRequestList) {
                        // Every waiter is released with the outcome, then the list is emptied so
                        // the next refresh starts with no stale listeners.
                        getTokenViewModel().mWaitRequestList.forEach {
                            it.onRefresh(success,UserManager.getUserInfo().accessToken)
                        }
                        getTokenViewModel().mWaitRequestList.clear()
                    }
                    if (!success) {
                        Logger.t(TAG).i("token刷新失败 重新登录")
                        // Logout and the jump to login run on the main thread, and this request is
                        // still sent below.
                        GlobalScope.launch(Dispatchers.Main) {
                            UserManager.logout()
                            PageJumpUtils.toLogin()
                        }
                    }
                }
                else -> {}
            }
        }
        // The request goes out as originally built, whether or not a wait or a refresh happened.
        return chain.proceed(request)
    }

    interface OnRequestRefreshListener {
        fun onRefresh(isSuccess: Boolean,accessToken:String?)
    }

    private val TAG = RequestTokenInterceptor::class.java.name
}
