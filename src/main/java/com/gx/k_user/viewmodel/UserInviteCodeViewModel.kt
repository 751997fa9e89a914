/*
 * Submits the user's invite code to the server and exposes success as a LiveData flag. It shows a
 * loading dialog during the call and a toast with the error message on failure.
 */
package com.gx.k_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gx.k_user.http.userApiService
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil

class UserInviteCodeViewModel : BaseViewModel() {
    /**
     * Only set to true; a failure never posts false.
     */
    var isSubmitInviteCodeSuccess: MutableLiveData<Boolean> = MutableLiveData()

    // 提交邀请码
    fun submitInviteCode(code: String) {
        request(
            {userApiService.setInviteCode(code)},
            {
                isSubmitInviteCodeSuccess.value = true
            },
            onError = { ToastUtil.toast(it.errorMsg) },
            requestLoadingType = RequestLoadingType.DIALOG_LOADING
        )
    }
}
