/*
 * Binds a phone number to the account by sending it with a verification code and sn through the
 * bindPhone endpoint. Success is published via bindPhoneData, and a failure shows its error
 * message as a toast, with a dialog loading indicator requested for the call.
 */
package com.gx.k_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gx.k_user.http.userApiService
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.module.user.UserBindingInfoBean
import com.elrotia.widgets.ToastUtil

class UserVerifyPhoneViewModel : UserBaseVerifyCodeViewModel(){

    var bindPhoneData = MutableLiveData<UserBindingInfoBean>()

    fun submit(
        phone: String,
        code: String,
        sn: String
    ) {
        // The map keeps the keys in insertion order: phone, code, sn.
        val params = linkedMapOf<String, String>()
        params["phone"] = phone
        params["code"]  = code
        params["sn"]    = sn
        request(
            {
                userApiService.bindPhone(params)
            },
            {
                // Only a successful call changes bindPhoneData.
                bindPhoneData.value = it
            },
            {
                ToastUtil.toast(it.errorMsg)
            },
            RequestLoadingType.DIALOG_LOADING
        )
    }


}
