/*
 * Logs a user in with a one-time code sent to an email address or a phone number, using the sn
 * lookups and session saving inherited from UserBaseLoginViewModel. Each login first fetches the
 * sn stored for that address and stops with a toast if it is null or empty. On success it clears
 * that sn, saves the user through saveUserInfoAndFinish with a login-type tag, and sets userInfo.
 */
package com.gx.k_user.viewmodel

import com.gx.k_user.R
import com.gx.k_user.http.userApiService
import com.elrotia.base.mvvm.callback.databind.IntObservableField
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.user.UserInfoData
import com.elrotia.widgets.ToastUtil

/**
 * 验证码登录
 */
class UserBaseLoginByCodeViewModel : UserBaseLoginViewModel() {
    var currentType = IntObservableField(0)


    /**
     * 邮箱验证码登录
     */
    fun loginByEmailCode(email: String, verifyCode: String) {
        val sn = getEmailCodeSn(email)
        if (sn.isNullOrEmpty()) {
            ToastUtil.toast(R.string.user_send_code_empty)
            return
        }
        // Email login needs a stored country; if getCountryInfo returns null, nothing is sent and
        // no toast is shown.
        UserManager.getCountryInfo()?.let { country ->
            val hashMap = HashMap<String, String>()
            hashMap["email"] = email
            hashMap["code"] = verifyCode
            hashMap["regionId"] = country.id.toString()
            hashMap["sn"] = sn.toString()
            request<UserInfoData>({ userApiService.loginByEmailCode(hashMap) }, {
                clearEmailSn(email)
                saveUserInfoAndFinish(false, it, "emailCode")
                userInfo.value = it
            }, { ToastUtil.toast(it.errorMsg) }, RequestLoadingType.DIALOG_LOADING)
        }

    }

    /**
     * 手机验证码登录，无密码的
     */
    fun loginByPhoneCode(phone: String, verifyCode: String, regionId: Int) {
        val sn = getPhoneCodeSn(phone)
        if (sn.isNullOrEmpty()) {
            ToastUtil.toast(R.string.user_send_code_empty)
            return
        }
        val hashMap = HashMap<String, String>()
        hashMap["phone"] = phone
        hashMap["code"] = verifyCode
        hashMap["regionId"] = regionId.toString()
        hashMap["sn"] = sn.toString()
        // Unlike the email path, regionId comes from the caller and is sent both in the map and as
        // a separate argument.
        request<UserInfoData>({ userApiService.loginBySMSCode(hashMap, regionId.toString()) }, {
            clearPhoneSn(phone)
            saveUserInfoAndFinish(false, it, "phoneCode")
            userInfo.value = it
        }, { ToastUtil.toast(it.errorMsg) }, RequestLoadingType.DIALOG_LOADING)
    }

}
