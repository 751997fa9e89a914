/*
 * Drives a quick-register dialog that either links a Facebook or Google account or logs in with a
 * password, an email code or an SMS code. Each method checks its inputs locally, then passes the
 * inherited request helper four things: an API call, a success block, one of the toast-only error
 * handler objects, and partial loading. A successful link posts true to bindFacebookData or
 * bindGoogleData, while a successful login posts the returned user to the inherited userInfo. The
 * code logins need an sn already stored for that email or phone; otherwise they toast and stop.
 */
package com.gx.k_user.viewmodel

import com.gx.k_user.R
import com.gx.k_user.http.userApiService
import com.elrotia.base.mvvm.callback.livedata.BooleanLiveData
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrackManager
import com.elrotia.widgets.ToastUtil

class UserQuickRegisterBindDialogViewModel : UserBaseLoginViewModel() {
    /**
     * Set to true only after a Google link request succeeds; failures just show a toast and leave
     * it unchanged.
     */
    var bindGoogleData = BooleanLiveData()

    var bindFacebookData = BooleanLiveData()

    fun bindFacebookAccount(
        idToken: String?,
        accountId: String?,
        token: String?,
        regionId: Int? = null
    ) {
        // This check runs before request is called, so missing input starts no network call and no
        // loading indicator.
        if (idToken.isNullOrEmpty() || accountId.isNullOrEmpty()
        ) {
            ToastUtil.toast("Facebook login binding account exception:fbAccessToken is null")
            return
        }
        request({
            val map = mapOf(
                "fbAccessToken" to idToken,
                "fbUserId" to accountId
            )
            // The region goes as a string, for example 3 becomes "3", or as null when none was
            // given; the token travels outside the body map.
            val bindFacebook = userApiService.bindFacebook(map, token, regionId?.toString())
            return@request bindFacebook
        },
            {
                bindFacebookData.setValue(true)
            },
            BindFacebookErrorHandler,
            RequestLoadingType.PART_LOADING
        )
    }

    fun bindGoogleAccount(
        idToken: String?,
        accountId: String?,
        token: String?,
        regionId: Int? = null
    ) {
        if (idToken.isNullOrEmpty() || accountId.isNullOrEmpty()
        ) {
            ToastUtil.toast("Google login binding account exception:idToken is null")
            return
        }
        request({
            val map = mapOf(
                "idToken" to idToken,
                "googleAccountId" to accountId
            )
            val bindGoogle = userApiService.bindGoogle(map, token, regionId?.toString())
            return@request bindGoogle
        },
            {
                bindGoogleData.setValue(true)
            },
            BindGoogleErrorHandler,
            RequestLoadingType.PART_LOADING
        )
    }

    /**
     * Logs in with a password for the account entered in the dialog; a null regionId is sent as an
     * empty string rather than being left out.
     */
    fun login(phoneOrEmail: String, password: String, regionId: Int?, loginMethod: String) {
        // Tracking fires before the request, so the event is recorded whether or not the login
        // succeeds.
        TrackManager.quickRegisterBindTrack(loginMethod, "old_password")
        val regionIdRes = regionId?.toString() ?: ""
        val map = hashMapOf(
            "account" to phoneOrEmail,
            "password" to password,
            "regionId" to regionIdRes
        )
        request(
            { userApiService.loginByPassword(map) },
            { userInfo.setValue(it) },
            LoginByPasswordErrorHandler,
            RequestLoadingType.PART_LOADING
        )
    }

    fun loginByEmailCode(email: String, verifyCode: String, loginMethod: String) {
        val sn: String? = getEmailCodeSn(email)
        if (sn.isNullOrEmpty()) {
            ToastUtil.toast(R.string.user_send_code_empty)
            return
        }
        // Returns with no toast when no country info is stored; the region is taken from the saved
        // country, not from a parameter.
        val countryId = (UserManager.getCountryInfo() ?: return).id
        TrackManager.quickRegisterBindTrack(loginMethod, "old_email")
        val map = hashMapOf(
            "email" to email,
            "code" to verifyCode,
            "regionId" to countryId.toString(),
            "sn" to sn
        )

        request(
            { userApiService.loginByEmailCode(map) },
            {
                // The sn is cleared only on success, so after a failed attempt the same sn is
                // still there for a retry.
                clearEmailSn(email)
                userInfo.setValue(it)
            },
            LoginByEmailCodeErrorHandler,
            RequestLoadingType.PART_LOADING
        )
    }

    /**
     * 使用手机验证码登录
     * verifyCode 短信验证码
     * phone 手机号
     */
    fun loginByPhoneCode(phone: String, verifyCode: String, regionId: Int?, bindType: String) {
        // Reads the sn saved for this phone number; without it the code cannot be checked, so the
        // method stops here.
        val sn: String? = getPhoneCodeSn(phone)
        if (sn.isNullOrEmpty()) {
            ToastUtil.toast(R.string.user_send_code_empty)
            return
        }

        TrackManager.quickRegisterBindTrack(bindType, "old_phone")
        val regionIdRes = regionId?.toString() ?: ""
        val map = hashMapOf(
            "phone" to phone,
            "code" to verifyCode,
            "regionId" to regionIdRes,
            "sn" to (sn ?: "")
        )
        // regionIdRes is sent twice: once inside the body map and once as a separate argument to
        // loginBySMSCode.
        request(
            { userApiService.loginBySMSCode(map, regionIdRes) },
            {
                clearPhoneSn(phone)
                userInfo.setValue(it)
            },
            LoginBySmsCodeErrorHandler
            , RequestLoadingType.PART_LOADING
        )
    }

}
