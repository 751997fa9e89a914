/*
 * Requests SMS or email verification codes and keeps the returned sn for each code type and
 * address. A successful request writes the sn to MMKV under a key built from codeType, channel and
 * address, then posts the bean to its LiveData. The getters use the in-memory sn first and fall
 * back to MMKV, and the clear methods delete the stored key. Set codeType before requesting,
 * because it is sent to the server and is part of every key. Failures only show a toast.
 */
package com.gx.k_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gx.k_user.http.userApiService
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.gxbean.GXVerifyCodeBean
import com.elrotia.data.manager.getMmkv
import com.elrotia.widgets.ToastUtil

open class UserBaseVerifyCodeViewModel : BaseViewModel() {

    /**
     * This value is sent with each request and is part of every MMKV key. If it changes between
     * requesting a code and reading its sn, the lookup misses the stored value.
     */
    var codeType = VERIFY_CODE_LOGIN_TYPE

    var phoneCodeData =  MutableLiveData<GXVerifyCodeBean>()

    var emailCodeData =  MutableLiveData<GXVerifyCodeBean>()

    fun getCodeByPhone(phone:String,countryCode:String,regionId:Int,loadingType: RequestLoadingType = RequestLoadingType.DIALOG_LOADING) {
        request({userApiService.getCodeBySms(countryCode,phone, codeType,regionId.toString())},{
            // Key example: codeType 1 and phone "555" give "1_phoneCodeSn_555". Storing it keeps
            // the sn beyond this ViewModel's in-memory LiveData.
            getMmkv().encode("${codeType}_phoneCodeSn_$phone",it.sn)
            phoneCodeData.value = it
        },{
            ToastUtil.toast(it.errorMsg)
        },loadingType)
    }

    fun getCodeByEmail(email:String,loadingType: RequestLoadingType = RequestLoadingType.DIALOG_LOADING) {
        request({userApiService.getCodeByEmail(email, codeType)},{
            getMmkv().encode("${codeType}_emailCodeSn_$email",it.sn)
            emailCodeData.value = it
        },{
            ToastUtil.toast(it.errorMsg)
        },loadingType)
    }

    // Falls back to the sn cached in MMKV when none is held in memory
    fun getPhoneCodeSn(phone: String):String? {
        val sn = phoneCodeData.value?.sn
        // The in-memory sn is whatever the latest request returned, whatever its phone. Only the
        // fallback uses the phone in its key.
        return if (sn.isNullOrEmpty()) getMmkv().decodeString("${codeType}_phoneCodeSn_$phone") else sn
    }

    fun getEmailCodeSn(email: String):String? {
        val sn = emailCodeData.value?.sn
        return if (sn.isNullOrEmpty()) getMmkv().decodeString("${codeType}_emailCodeSn_$email") else sn
    }

    /**
     * Removes only the stored copy. phoneCodeData keeps its current value.
     */
    fun clearPhoneSn(phone:String){
        getMmkv().remove("${codeType}_phoneCodeSn_$phone")
    }

    fun clearEmailSn(email:String){
        getMmkv().remove("${codeType}_emailCodeSn_$email")
    }

    companion object{
        const val VERIFY_CODE_LOGIN_TYPE = 1
        const val VERIFY_CODE_BINDING_TYPE = 2
        const val VERIFY_CODE_REGISTER_TYPE = 3
        const val VERIFY_CODE_WHATS_APP_TYPE = 4
    }
}
