/*
 * Binds an email address to the account by sending it with a verification code and sn. The
 * returned binding is published through bindEmailData, and any error message is shown as a toast.
 * A dialog loading indicator is requested for the duration of the call.
 */
package com.gx.k_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gx.k_user.http.userApiService
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.module.user.UserBindingInfoBean
import com.elrotia.widgets.ToastUtil

class UserVerifyEmailViewModel : UserBaseVerifyCodeViewModel(){

    var codeSn: String? = null

    var bindEmailData = MutableLiveData<UserBindingInfoBean>()

    fun submit(
        value: String,
        code: String,
        sn: String
    ) {
        // The linked map keeps insertion order: email, code, sn.
        val params = linkedMapOf<String, String>()
        params["email"] = value
        params["code"]  = code
        params["sn"]    = sn
        request(
            {
                userApiService.bindEmail(params)
            },
            {
                // Observers get a value only on success; on failure bindEmailData keeps its
                // previous value.
                bindEmailData.value = it
            },
            {
                ToastUtil.toast(it.errorMsg)
            },
            RequestLoadingType.DIALOG_LOADING
        )
    }


}
