/*
 * Logs in with an account (phone or email) and a password: it sends the account, password and
 * region id to `loginByPassword`. On success it marks the user as having a password and picks a
 * tracking label from two facts, whether the account is an email and whether it came from one-tap.
 * It then passes the user to `saveUserInfoAndFinish` and publishes it. On failure it shows the
 * server's error message as a toast.
 */
package com.gx.k_user.viewmodel

import com.gx.k_user.http.userApiService
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.ext.util.isEmail
import com.elrotia.widgets.ToastUtil

open class UserBaseLoginByPasswordViewModel : UserBaseLoginViewModel() {

    fun login(phoneOrEmail: String, password: String, isOneTap: Boolean = false, regionId: Int) {
        val map = hashMapOf("account" to phoneOrEmail,
            "password" to password,
            "regionId" to regionId.toString())
        request({
            userApiService.loginByPassword(map)
        }, {
            // Forcing this true means `saveUserInfoAndFinish` never opens the set-password page
            // after a password login.
            it.isSetPwd = true
            var logMethod = "phone"
            if (phoneOrEmail.isEmail() && isOneTap) {
                logMethod = "email_oneTapLogin"
            } else if (phoneOrEmail.isEmail() && !isOneTap) {
                logMethod = "email"
            } else if (!phoneOrEmail.isEmail() && isOneTap) {
                logMethod = "phone_oneTapLogin"
            } else if (!phoneOrEmail.isEmail() && !isOneTap) {
                logMethod = "phone"
            }

            saveUserInfoAndFinish(false, it, logMethod)
            userInfo.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }
}
