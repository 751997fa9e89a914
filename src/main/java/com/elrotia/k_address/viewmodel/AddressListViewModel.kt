/*
 * Holds the state of the address list screen: it loads, deletes and sets the default address
 * through addressApiService, each via the shared request helper with success and error callbacks.
 * Results go to LiveData fields the screen observes, and an empty list switches the page to its
 * no-data state instead of being posted.
 */
package com.elrotia.k_address.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ResultState
import com.elrotia.data.ext.request
import com.elrotia.data.module.address.AddressBean
import com.elrotia.k_address.http.addressApiService
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.loading.LoadPage

class AddressListViewModel : BaseViewModel() {

    var addressList = MutableLiveData<List<AddressBean>>()

    val newDefaultPosition = MutableLiveData<Int>()

    //删除成功 返回删除的ID
    val delStatus = MutableLiveData<Long>()
    val selectStatus = MutableLiveData<ResultState<Any>>()
    /**
     * On success delStatus gets the removed id, and on failure it gets 0, so observers read 0 as a
     * failed delete.
     */
    fun removeAddress(loadingType: RequestLoadingType, delId: Long) {
        request(
            {
                addressApiService.deleteAddress(delId)
            },
            {
                delStatus.value = delId
            },
            {
                delStatus.value = 0
            }, loadingType
        )
    }

    /**
     * targetPos is not sent to the server; it is passed to newDefaultPosition only after the call
     * succeeds, so the list can move its default marker.
     */
    fun setDefault(loadingType: RequestLoadingType, defaultId: Long, targetPos: Int) {
        request(
            {
                addressApiService.setDefaultAddress(defaultId)
            },
            {
                newDefaultPosition.value = targetPos
            },
            {
                ToastUtil.toast(it.errorMsg)
            }, loadingType
        )
    }

    fun getAddressList(loadingType: RequestLoadingType) {
        request(
            {
                addressApiService.getMyAddressList()
            },
            {
                if (it.isNotEmpty()) {
                    addressList.value = it
                } else {
                    statusChange.value = LoadPage.StatusType.STATE_NO_DATA.ordinal
                }
            },
            {
            }, loadingType
        )
    }

}
