/*
 * Binds a WhatsApp phone number using the same phone, code and sn parameters as the plain phone
 * flow, but calls the bindWhatsAppPhone endpoint. The resulting binding goes to bindPhoneData, and
 * errors appear as a toast while a dialog loading indicator is requested.
 */
package com.gx.k_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gx.k_user.http.userApiService
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.module.user.UserBindingInfoBean
import com.elrotia.widgets.ToastUtil

class UserVerifyWhatsAppPhoneViewModel : UserBaseVerifyCodeViewModel(){

    var bindPhoneData = MutableLiveData<UserBindingInfoBean>()

    fun submit(
        phone: String,
        code: String,
        sn: String
    ) {
        // The map holds the keys in insertion order: phone, code, sn.
        val params = linkedMapOf<String, String>()
        params["phone"] = phone
        params["code"]  = code
        params["sn"]    = sn
        request(
            {
                userApiService.bindWhatsAppPhone(params)
            },
            {
                // On failure this block is not reached, and bindPhoneData keeps its previous
                // value.
                bindPhoneData.value = it
            },
            {
                ToastUtil.toast(it.errorMsg)
            },
            RequestLoadingType.DIALOG_LOADING
        )
    }


}
