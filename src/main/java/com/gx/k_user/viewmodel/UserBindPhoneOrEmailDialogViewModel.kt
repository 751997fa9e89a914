/*
 * Binds a phone number or email to the current account, using a verification code and its sn. On
 * success it clears the stored sn and patches the cached user object. It then calls
 * saveUserInfoAndFinish for google or facebook logins, or updates just that field through
 * UserManager for any other method. Both paths then post the user to userInfo. Each call sends a
 * tracking event before the request, and failures only show a toast.
 */
package com.gx.k_user.viewmodel

import com.gx.k_user.http.userApiService
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrackManager
import com.elrotia.widgets.ToastUtil

class UserBindPhoneOrEmailDialogViewModel : UserBaseLoginViewModel() {
    fun bindPhone(phone: String,code: String,sn: String,loginMethod:String) {
        // This runs before the request, so the event is sent whether or not the binding succeeds.
        TrackManager.quickRegisterBindTrack(loginMethod, "new_phone")
        val map = mutableMapOf<String, String>()
        map["phone"] = phone
        map["code"] = code
        map["sn"] = sn
        request({userApiService.bindPhone(map)},
            {
                // The key uses the current codeType. It only matches the stored sn if codeType is
                // the same as when the code was requested.
                clearPhoneSn(phone)
                ToastUtil.toast("Bind phone success")
                val user = UserManager.getUserInfo()
                user.phone = phone
                user.profile?.phone = phone
                // Only these exact strings take this branch. Any other loginMethod, including
                // other casing, takes the else.
                if ("google" == loginMethod || "facebook" == loginMethod){
                    saveUserInfoAndFinish(true,user,loginMethod)
                }else{
                    UserManager.updatePhone(phone)
                }
                // Posted in both branches, after the cached user object has been changed.
                userInfo.value = user
            },{
                ToastUtil.toast(it.errorMsg)
            }, requestLoadingType = RequestLoadingType.PART_LOADING)
    }

    fun bindEmail(value: String,code: String,sn: String,loginMethod:String) {
        TrackManager.quickRegisterBindTrack(loginMethod, "new_email")
        val map = mutableMapOf<String, String>()
        map["email"] = value
        map["code"] = code
        map["sn"] = sn
        request({userApiService.bindEmail(map)},
            {
                clearEmailSn(value)
                ToastUtil.toast("Bind email success")
                val user = UserManager.getUserInfo()
                user.email = value
                user.profile?.email = value
                if ("google" == loginMethod || "facebook" == loginMethod){
                    saveUserInfoAndFinish(true,user,loginMethod)
                }else{
                    UserManager.updateEmail(value)
                }
                userInfo.value = user
            },{
                ToastUtil.toast(it.errorMsg)
            }, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }
}
