/*
 * Decides when an access token should be refreshed and performs the refresh, either asynchronously
 * through requestNoCheck or by blocking the calling thread. Two volatile flags keep two kinds of
 * refresh apart: those started before a request because the token is near expiry, and those
 * started after a response that carried the auth-failure code. Each status check reads its own
 * flag, so a refresh already in progress is reported as REFRESHING. A refresh that succeeds with a
 * non-empty access token is saved through UserManager. Every outcome except an exception in the
 * blocking path is published to refreshTokenData.
 */
package com.elrotia.data.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.ApiResponse
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.requestNoCheck
import com.elrotia.data.http.HttpCode
import com.elrotia.data.http.dataApiService
import com.elrotia.data.http.interceptor.RequestTokenInterceptor
import com.elrotia.data.http.interceptor.ResponseTokenInterceptor
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.user.UserInfoData
import com.orhanobut.logger.Logger
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Request

class TokenViewModel : BaseViewModel() {

    /**
     * Volatile so a flag written on one thread is seen at once by threads that check the status.
     */
    @Volatile
    var isResponseRefreshing = false

    @Volatile
    var isRequestRefreshing = false

    /**
     * Copy-on-write lists can be iterated while other threads add or remove entries.
     */
    val mResponseListenerList = CopyOnWriteArrayList<ResponseTokenInterceptor.OnRefreshListener>()
    val mWaitRequestList = CopyOnWriteArrayList<RequestTokenInterceptor.OnRequestRefreshListener>()

    enum class RefreshTokenStatus {
        REFRESH_ENABLE,
        REFRESH_DISABLE,
        REFRESHING,
    }

    /**
     * Example: with the default tolerance of 3, tolerantTime is now plus 180000 ms. If the token
     * expires 120 s from now, the timeout in milliseconds is below tolerantTime, so the result is
     * REFRESH_ENABLE.
     */
    fun getRequestRefreshStatus(tolerance: Int = 3): RefreshTokenStatus {
        //安全容错 提前三分钟刷新
        val tolerantTime = System.currentTimeMillis() + tolerance * 60 * 1000
        return when {
            !UserManager.isLogin() -> {
                RefreshTokenStatus.REFRESH_DISABLE
            }
            isRequestRefreshing -> RefreshTokenStatus.REFRESHING
            // accessTokenTimeout is multiplied by 1000, so it is treated as seconds and compared
            // in milliseconds.
            tolerantTime > UserManager.getUserInfo().accessTokenTimeout * 1000 -> {
                RefreshTokenStatus.REFRESH_ENABLE
            }
            else -> {
                RefreshTokenStatus.REFRESH_DISABLE
            }
        }
    }

    val refreshTokenData = MutableLiveData<ApiResponse<UserInfoData>>()

    fun getResponseRefreshStatus(errorCode: Int): RefreshTokenStatus {

        return when {
            !UserManager.isLogin() -> {
                RefreshTokenStatus.REFRESH_DISABLE
            }
            isResponseRefreshing -> RefreshTokenStatus.REFRESHING
            // Only the exact auth-failure code enables a refresh; any other error code gives
            // REFRESH_DISABLE.
            errorCode == HttpCode.AUTH_FAIL_CODE -> RefreshTokenStatus.REFRESH_ENABLE
            else -> {
                RefreshTokenStatus.REFRESH_DISABLE
            }
        }

    }


    fun isRefreshTokenApi(request: Request): Boolean {
        // This is a substring match, so any path that contains this text counts, including longer
        // paths.
        return request.url.toUrl().path.contains("session/token")
    }

    fun refreshToken(requestLoadingType: RequestLoadingType = RequestLoadingType.NO_LOADING) {
        // Does nothing when logged out or when a request-side refresh is already running.
        if (UserManager.isLogin() && !isRequestRefreshing) {
            isRequestRefreshing = true
            requestNoCheck(
                requestLoadingType = requestLoadingType,
                block = { dataApiService.refreshTokenSus(UserManager.getUserInfo().refreshToken) },
                onSuccess = {
                    isRequestRefreshing = false
                    if (it.isSucces() && !it.data.accessToken.isNullOrEmpty()) {
                        // The response is posted even when nothing is saved, so observers also see
                        // a failed business code.
                        UserManager.saveTokenInfo(it.data, UserManager.getUserInfo())
                    }
                    refreshTokenData.value = it
                },
                onError = {
                    isRequestRefreshing = false
                    refreshTokenData.value = ApiResponse(it.errCode, it.errorMsg, UserInfoData())
                }
            )
        }
    }

    /**
     * Blocks on execute() and returns true only when the HTTP call succeeds, the body code is 0
     * and the access token is non-empty. Every exit path clears the flag that was set.
     */
    fun refreshTokenSync(isRequestRefresh: Boolean): Boolean {
        if (isRequestRefresh) isRequestRefreshing = true
        else
            isResponseRefreshing = true
        try {
            val call = dataApiService.refreshToken(UserManager.getUserInfo().refreshToken).execute()
            if (call.isSuccessful) {
                Logger.t("intercept").d("token 刷新成功")
                call.body()?.let {
                    if (it.code == 0 && !it.data.accessToken.isNullOrEmpty()) {
                        UserManager.saveTokenInfo(it.data, UserManager.getUserInfo())
                        if (isRequestRefresh)
                            isRequestRefreshing = false
                        else
                            isResponseRefreshing = false
                        //同步接口返回需要在主线程中
                        GlobalScope.launch(Dispatchers.Main) {
                            refreshTokenData.value = it
                        }
                        return true
                    }
                }
            }
            if (isRequestRefresh)
                isRequestRefreshing = false
            else
                isResponseRefreshing = false

            GlobalScope.launch(Dispatchers.Main) {
                // The HTTP status code and message are published with an empty UserInfoData.
                refreshTokenData.value = ApiResponse(
                    call.code(), call.message(), UserInfoData()
                )
            }
        } catch (e: Exception) {
            // Unlike the other failures, an exception posts nothing to refreshTokenData; it only
            // returns false.
            e.printStackTrace()
            if (isRequestRefresh)
                isRequestRefreshing = false
            else
                isResponseRefreshing = false
        }

        return false
    }
}
