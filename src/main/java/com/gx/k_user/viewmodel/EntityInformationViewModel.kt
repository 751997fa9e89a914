/*
 * Loads and saves entity information through userApiService, and publishes each successful
 * response to its own LiveData so that observers can tell a fetch from a save. Both calls go
 * through the shared request helper with a success lambda and a failure lambda that toasts the
 * error message.
 */
package com.gx.k_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gx.k_user.bean.EntityInfoBean
import com.gx.k_user.bean.EntityInfoRespBean
import com.gx.k_user.http.userApiService
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil

class EntityInformationViewModel : BaseViewModel() {
    val getEntityInfoResp = MutableLiveData<EntityInfoRespBean>()
    val updateEntityInfoResp = MutableLiveData<EntityInfoRespBean>()

    fun getEntities() {
        request<EntityInfoRespBean>({
            userApiService.getEntities()
        }, {
            getEntityInfoResp.value = it
        }, {
            // This is a plain let, not ?.let, so the toast is shown whatever errorMsg holds.
            it.errorMsg.let { errorMsg ->
                ToastUtil.toast(
                    errorMsg
                )
            }
        }, RequestLoadingType.DIALOG_LOADING)
    }


    fun updateEntities(entityInfoBean: EntityInfoBean) {
        request<EntityInfoRespBean>({
            userApiService.updateEntities(entityInfoBean)
        }, {
            ToastUtil.toast("Save successful.")
            updateEntityInfoResp.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }
}
