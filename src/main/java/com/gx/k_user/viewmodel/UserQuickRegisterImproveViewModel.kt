/*
 * Exchanges a Facebook or Google sign-in token for the app's user info, building on
 * UserBaseLoginViewModel. Each entry point first rejects a null or empty token or account id with
 * a toast and sends nothing. Otherwise it builds the provider-specific body and hands the call to
 * the shared request helper with a dialog-style loading indicator. The optional region id travels
 * as a string or null. On success the returned user info replaces the one held by UserManager and
 * is then posted on userInfoTemp, while failures toast the exception's message.
 */
package com.gx.k_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gx.k_user.http.userApiService
import com.elrotia.base.mvvm.network.AppException
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.user.UserInfoData
import com.elrotia.widgets.ToastUtil

/**
 * @description fb和google登录注册的临时登录接口
 */
class UserQuickRegisterImproveViewModel : UserBaseLoginViewModel() {
    /**
     * Receives the login result after UserManager.getUserInfo() has been replaced.
     */
    var userInfoTemp = MutableLiveData<UserInfoData>()

    /**
     * Facebook登录绑定手机号
     */
    fun loginByFaceBookTemp(appId: String, idToken: String?, accountId: String?, regionId: Int? = null) {
        // Branches are tested in order, so the token is checked before the account id and only the
        // first empty value is reported.
        when {
            idToken.isNullOrEmpty() -> {
                ToastUtil.toast("Facebook login binding phone exception:idToken is null")
                return
            }
            accountId.isNullOrEmpty() -> {
                ToastUtil.toast("Facebook login binding phone exception:idToken is null")
                return
            }
            else -> {
                // Both values are smart-cast to non-null String by the branches above; the account
                // id fills both fbUserId and fbUserName.
                val map = hashMapOf("appId" to appId, "fbAccessToken" to idToken, "fbUserId" to accountId, "fbUserName" to accountId)
                request({ FacebookLoginRequest(map, regionId) },
                    FacebookLoginHandler(), FacebookErrorHandler, RequestLoadingType.DIALOG_LOADING)
            }
        }
    }

    /**
     * Google登录绑定手机号
     */
    fun loginByGoogleTemp(idToken: String?, accountId: String?, regionId: Int? = null) {
        // The same order holds here: an empty token stops before the account id is looked at, and
        // no branch except else sends a request.
        when {
            idToken.isNullOrEmpty() -> {
                ToastUtil.toast("Google login binding phone exception:idToken is null")
                return
            }
            accountId.isNullOrEmpty() -> {
                ToastUtil.toast("Google login binding phone exception:idToken is null")
            }
            else -> {
                // The earlier branches exclude null and empty values, so both arguments reach
                // GoogleLoginRequest as non-null Strings.
                request({ GoogleLoginRequest(idToken, accountId, regionId) },
                    GoogleLoginHandler(), GoogleErrorHandler, RequestLoadingType.DIALOG_LOADING)
            }
        }
    }

    private object FacebookErrorHandler : (AppException) -> Unit { override fun invoke(it: AppException) { ToastUtil.toast(it.errorMsg) } }
    private object GoogleErrorHandler : (AppException) -> Unit { override fun invoke(it: AppException) { ToastUtil.toast(it.errorMsg) } }

    /**
     * A null regionId stays null through the safe call, and 3 becomes "3".
     */
    private suspend fun FacebookLoginRequest(map: HashMap<String, String>, regionId: Int?) = userApiService.loginByFacebook(map, regionId?.toString())
    /**
     * The Google body uses the keys idToken and googleAccountId.
     */
    private suspend fun GoogleLoginRequest(idToken: String, accountId: String, regionId: Int?)
            = userApiService.loginByGoogle(mapOf("idToken" to idToken, "googleAccountId" to accountId), regionId?.toString())

    private inner class FacebookLoginHandler : (UserInfoData) -> Unit {
        override fun invoke(it: UserInfoData) {
            // UserManager is updated before userInfoTemp is posted, so an observer reacting to the
            // post already finds the new user info there.
            UserManager.setUserInfo(it)
            userInfoTemp.value = it
        }
    }

    private inner class GoogleLoginHandler : (UserInfoData) -> Unit {
        override fun invoke(it: UserInfoData) {
            UserManager.setUserInfo(it)
            userInfoTemp.value = it
        }
    }
}
