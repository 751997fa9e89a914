/*
 * Sends each request first, then uses the response status code to decide whether to wait for a
 * token refresh already under way or to run one itself. In either case it resends the request with
 * the new token in the Authorization and Pfx-AccessToken headers. Threads that find a refresh in
 * progress register an OnRefreshListener in the shared mResponseListenerList and block on a latch,
 * and the refreshing thread notifies and clears that list on success or failure. Requests to the
 * refresh endpoint are returned as first received. If the refresh fails, the user is logged out
 * and sent to login, and the original response is returned.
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
 * 根据http请求过程中的状态刷新token
 * 执行refreshToken接口时，不做拦截
 */
class ResponseTokenInterceptor : Interceptor {
    private val TAG = ResponseTokenInterceptor::class.java.name // 获取当前类名

    override fun intercept(chain: Interceptor.Chain): Response {
        // 获取请求并处理请求
        val request = chain.request()
        var response = chain.proceed(request)

        if (!getTokenViewModel().isRefreshTokenApi(request = request)) {  // 检查是否是刷新token的API
            // The decision rests on the first response's status code, so only responses the view
            // model flags lead to a wait or a refresh.
            val refreshTokenStatus = getTokenViewModel().getResponseRefreshStatus(response.code)  // 获取刷新token状态

            when (refreshTokenStatus) {
                RefreshTokenStatus.REFRESHING -> {
                    Logger.t(TAG).i("token正在刷新，接口等待：${request.url}")  // 打印日志
                    // 正在刷新token，等待刷新完成
                    val countDownLatch = CountDownLatch(1)  // 创建一个倒计时锁
                    // Adds here and the notify-and-clear in the REFRESH_ENABLE branch lock the
                    // same list, so no listener is added while the list is being notified.
                    synchronized(getTokenViewModel().mResponseListenerList) {
                        getTokenViewModel().mResponseListenerList.add(object : OnRefreshListener {  // 在tokenViewModel中注册一个刷新监听器
                            override fun onRefresh(isSuccess: Boolean, accessToken: String?) {
                                // This fires on both success and failure, and isSuccess is not
                                // read, so the waiting thread resends either way.
                                countDownLatch.countDown()  // 当刷新完成时，打开锁
                            }
                        })
                    }
                    try {
                        countDownLatch.await()  // 等待刷新完成
                        Logger.t(TAG).i("token刷新完成 释放锁：${request.url}")  // 打印日志
                        val token = UserManager.getUserInfo().accessToken  // 获取新的token
                        // 重新设置了header和token
                        val builder = request.newBuilder()  // 创建请求的构建器

                        // With a null or empty token, the resent request keeps its original
                        // headers.
                        if (token != null && token.isNotEmpty()) {  // 如果token不为空
                            val requestHeaderBuilder = request.headers.newBuilder()  // 创建请求头的构建器
                            requestHeaderBuilder.set("Authorization", "Bearer " + token)
                            requestHeaderBuilder.set("Pfx-AccessToken", token)  // 设置token请求头
                            builder.headers(requestHeaderBuilder.build())  // 设置请求的header
                        }

                        val requestAfterTokenRefresh = builder.build()  // 构建新的请求

                        // The first response is closed before its replacement is fetched, so its
                        // connection is released.
                        response.close()  // 当前response释放
                        // 重新发送请求
                        response = chain.proceed(requestAfterTokenRefresh)  // 处理新的请求
                    } catch (e: InterruptedException) {
                        // On interruption nothing is resent, and the first response is returned
                        // unchanged.
                        LogUtils.d("countDownLatch InterruptedException:$e")  // 如果出现中断异常 打印日志
                    }
                }
                RefreshTokenStatus.REFRESH_ENABLE -> {
                    Logger.t(TAG).i("token过期，刷新token....")  // 打印日志

                    // token过期，刷新token
                    val refreshTokenSuccess = getTokenViewModel().refreshTokenSync(false)

                    // 重新设置了header和token
                    if (refreshTokenSuccess) {
                        Logger.t(TAG).i("token刷新成功")  // 打印日志

                        val builder = request.headers.newBuilder()  // 创建请求头的构建器
                        builder["Authorization"] = "Bearer ${UserManager.getUserInfo().accessToken}"  // 设置token请求头

                        val token = UserManager.getUserInfo().accessToken
                        // The !! requires a stored token after a successful refresh; a null value
                        // throws a NullPointerException here.
                        builder["Pfx-AccessToken"] = token!!  // 设置token请求头

                        val requestAfterTokenRefresh = request.newBuilder().headers(builder.build()).build()    // 构建新的请求
                        response.close()  // 释放旧的response
                        // Waiters are released before this thread resends, so their retries run
                        // alongside this one.
                        synchronized(getTokenViewModel().mResponseListenerList) {
                            getTokenViewModel().mResponseListenerList.forEach {  // 遍历所有的刷新监听器并通知它们刷新完成
                                it.onRefresh(true, UserManager.getUserInfo().accessToken)
                            }
                            getTokenViewModel().mResponseListenerList.clear()  // 清除所有的刷新监听器
                        }
                        // 重新发送请求
                        response = chain.proceed(requestAfterTokenRefresh)  // 处理新的请求
                    } else {
                        Logger.t(TAG).i("token刷新失败")  // 打印日志
                        // Failure still releases every waiter, since otherwise each would block on
                        // its latch with nothing left to count it down.
                        synchronized(getTokenViewModel().mResponseListenerList) {
                            getTokenViewModel().mResponseListenerList.forEach {  // 遍历所有的刷新监听器并通知它们token刷新失败
                                it.onRefresh(false, UserManager.getUserInfo().accessToken)
                            }
                            getTokenViewModel().mResponseListenerList.clear()  // 清除所有的刷新监听器
                        }
                        // Logout and navigation are posted to the main thread, and this call
                        // returns the original error response without retrying.
                        GlobalScope.launch(Dispatchers.Main) {  // 在主线程中启动一个协程
                            Logger.t(TAG).i("token刷新失败，重新登录")  // 打印日志
                            UserManager.logout()  // 注销用户
                            PageJumpUtils.toLogin()  // 跳转到登录页面
                        }
                    }
                }
                else -> {}
            }
        }

        // This is either the first response or the resent one; whenever a resend happened, the
        // first was closed.
        return response
    }

    /**
     * As a fun interface it accepts a lambda, although the code here registers an object
     * expression.
     */
    fun interface OnRefreshListener {  // 定义一个刷新监听器接口
        fun onRefresh(isSuccess: Boolean, accessToken: String?)
    }
}
