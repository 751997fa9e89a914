/*
 * Loads all of the user's account bindings in one request and splits them by type code into
 * separate LiveData holders for a screen to observe. Each holder stays null until
 * getUserBindingInfo succeeds with an entry of its type.
 */
package com.gx.k_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gx.k_user.http.userApiService
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.ext.request
import com.elrotia.data.module.user.UserBindingInfoBean

class UserSecuritySettingViewModel : BaseViewModel() {

    /**
     * Type codes matched against each binding's type field.
     */
    companion object{
        const val PHONE_BINDING_TYPE = 1
        const val EMAIL_BINDING_TYPE = 2
        const val FACEBOOK_BINDING_TYPE = 3
        const val WHATS_APP_BINDING_TYPE = 7
    }

    var phoneBindingInfo = MutableLiveData<UserBindingInfoBean>()
    var emailBindingInfo = MutableLiveData<UserBindingInfoBean>()
    var whatsAppBindingInfo =
        MutableLiveData<UserBindingInfoBean>()

    fun getUserBindingInfo(){
        request(
            {
                userApiService.getUserBindingInfo()
            },
            {
                // A null or empty list leaves all three holders with their previous values.
                if(it != null && it.size > 0){
                    for(data in it){
                        // Entries whose type matches none of these branches, such as 3, are
                        // skipped. If two entries share a type, the later one overwrites the
                        // earlier.
                        when(data.type){
                            PHONE_BINDING_TYPE -> phoneBindingInfo.value = data
                            EMAIL_BINDING_TYPE -> emailBindingInfo.value = data
                            WHATS_APP_BINDING_TYPE -> whatsAppBindingInfo.value = data
                        }
                    }
                }
            },
            // failures are silently ignored
            {}
        )
    }

}
