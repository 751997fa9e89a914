/*
 * Sends the user's password changes through userApiService and reports success through a single
 * LiveData flag. resetPassword and setNewPassword differ only in the endpoint they call. Both show
 * a dialog loader during the call and toast the server's error message on failure.
 */
package com.gx.k_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gx.k_user.http.userApiService
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil

class UserChangePasswordViewModel : UserBaseLoginViewModel() {
    /**
     * Only ever set to true here; a failed call shows a toast instead of posting false.
     */
    var isSetPasswordSuccess: MutableLiveData<Boolean> = MutableLiveData()
    // 修改密码
    fun resetPassword(map: HashMap<String, String>) {
        request(
            {userApiService.resetPassword(map)},
            {
                isSetPasswordSuccess.value = true
            },
            onError = { ToastUtil.toast(it.errorMsg) },
            requestLoadingType = RequestLoadingType.DIALOG_LOADING
        )
    }
    // 设置新密码
    fun setNewPassword(map: HashMap<String, String>) {
        request(
            {userApiService.setFirstPassword(map)},
            {
                isSetPasswordSuccess.value = true
            },
            onError = { ToastUtil.toast(it.errorMsg) },
            requestLoadingType = RequestLoadingType.DIALOG_LOADING
        )
    }
}
