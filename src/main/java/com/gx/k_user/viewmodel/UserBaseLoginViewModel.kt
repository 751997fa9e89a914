/*
 * Runs the Google and Facebook login requests and the success path they share with password login.
 * `saveUserInfoAndFinish` stores the user and tracks the result as either a registration or a
 * login. It may open the set-password page, and it always posts a sticky `LogoutEvent(true)`.
 * Before logging in with Google, the server can be asked whether the account is new, but only when
 * login binding is enabled; in that case new users are reported through `isNewUserData` instead of
 * being logged in. `userInfo` is updated only after the save step finishes.
 */
package com.gx.k_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.facebook.login.LoginResult
import com.gx.k_user.bean.UserIsNewUserResponse
import com.gx.k_user.http.userApiService
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.event.LogoutEvent
import com.elrotia.data.ext.request
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.user.UserInfoData
import com.elrotia.data.track.TrackManager
import com.elrotia.data.utils.AdjustEventUtils
import com.elrotia.widgets.ToastUtil
import org.greenrobot.eventbus.EventBus

open class UserBaseLoginViewModel : UserBaseVerifyCodeViewModel() {

    /**
     * Receives the logged-in user only after it has been stored, tracked and any set-password jump
     * has been started.
     */
    var userInfo = MutableLiveData<UserInfoData>()

    /**
     * Set only when binding is enabled and the server reports a new Google user; it carries the
     * idToken and googleId so a later step can go on without asking Google again.
     */
    var isNewUserData = MutableLiveData<UserIsNewUserResponse>()

    fun requestGoogleLogin(
        map: Map<String, String>,
        isOneTap: Boolean = false,
        regionId: Int? = null,
        loadingType: RequestLoadingType = RequestLoadingType.DIALOG_LOADING,
    ) {

        // Success and failure use the same handling as the Facebook request: save and publish, or
        // show a toast.
        request({
            userApiService.loginByGoogle(map, regionId?.toString())
        }, {
            saveUserInfoAndFinish(true,
                it,
                if (isOneTap) "google_oneTapLogin" else "google")
            userInfo.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
        }, loadingType)
    }

    fun facebook(
        map: Map<String, String>,
        regionId: Int? = null,
        loadingType: RequestLoadingType = RequestLoadingType.DIALOG_LOADING,
    ) {
        request({
            userApiService.loginByFacebook(map, regionId?.toString())
        }, {
            saveUserInfoAndFinish(true, it, "facebook")
            userInfo.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
        }, loadingType)
    }

    fun isRegisterByGoogle(idToken: String, googleId: String, isOneTap: Boolean) {
        // A null config, or an `enableBinding` that is false or null, skips the new-user check and
        // logs in with Google directly.
        if (UserManager.getLoginConfig()?.enableBinding == true) {
            request({
                userApiService.isRegisterByGoogle(googleId)
            }, {
                // An `isNewUser` of null counts as an existing user and goes straight to login.
                if (it.isNewUser == true) {
                    //新用户
                    isNewUserData.value = UserIsNewUserResponse(idToken, googleId)
                } else {
                    // 已有用户
                    loginByGoogle(idToken, googleId, isOneTap)
                }
            }, {
                //出现异常的情况也走谷歌登录
                loginByGoogle(idToken, googleId, isOneTap)
            }, RequestLoadingType.DIALOG_LOADING)
        } else {
            loginByGoogle(idToken, googleId, isOneTap)
        }
    }


    /**
     * The map is sent to `facebook` with no regionId and with dialog loading.
     */
    fun loginByFaceBook(result: LoginResult, facebookId: String) {
        val map = hashMapOf(
            "appId" to facebookId,
            "fbAccessToken" to result.accessToken.token,
            "fbUserId" to result.accessToken.userId,
            "fbUserName" to result.accessToken.userId
        )
        facebook(map)
    }


    fun loginByGoogle(idToken: String, accountId: String, isOneTap: Boolean = false) {
        // No regionId is passed, so `requestGoogleLogin` sends null for it.
        val authParams = mapOf("idToken" to idToken, "googleAccountId" to accountId)
        requestGoogleLogin(authParams, isOneTap)
    }

    fun saveUserInfoAndFinish(
        isFromThirdApp: Boolean,
        userInfo: UserInfoData,
        loginMethod: String,
    ) {
        UserManager.setUserInfo(userInfo)
        TrackManager.login()
        // `&&` binds tighter than `||`, so this counts as a registration when a third-party login
        // has no existing account, or when `isRegister` is true. Example: a password login
        // (isFromThirdApp false) is treated as a registration only if `isRegister == true`.
        if (!userInfo.isExistAccount && isFromThirdApp || userInfo.isRegister == true) {//注册  true表示注册
            TrackManager.registerEventSensorTrack(loginMethod, "normal")
            AdjustEventUtils.trackUserRegister()

            var isJumpSetPwd = false
            isJumpSetPwd = !userInfo.isSetPwd

            // Without a phone or an email there is no account to set a password on, so no jump
            // happens even when `isSetPwd` is false.
            when {
                userInfo.phone.isNullOrEmpty() && userInfo.email.isNullOrEmpty() -> {
                    //没有手机号和邮箱时不跳转
                }
                isJumpSetPwd -> {
                    PageJumpUtils.toSetPwd(true)
                }
            }
        } else {
            TrackManager.loginEventTrack(loginMethod)
            var isJumpSetPwd = false
            isJumpSetPwd = !userInfo.isSetPwd

            when {
                userInfo.phone.isNullOrEmpty() && userInfo.email.isNullOrEmpty() -> {
                    //没有手机号和邮箱时不跳转
                }
                isJumpSetPwd -> {
                    PageJumpUtils.toSetPwd(true)
                }
            }
        }
        // Posting it sticky means subscribers that register after this call still receive the
        // event.
        EventBus.getDefault().postSticky(LogoutEvent(true))
    }


}
