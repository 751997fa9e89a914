/*
 * Loads the child areas of a given area for one tab of an area picker, and posts them to
 * areaTabData tagged with that tab's position.
 */
package com.elrotia.k_address.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.module.address.AreaTabBean
import com.elrotia.k_address.http.addressApiService
import com.elrotia.widgets.loading.LoadPage

class AddressSelectFragmentViewModel : BaseViewModel() {
    var areaTabData = MutableLiveData<AreaTabBean>()

    fun getAreaList(
        position: Int,
        areaId: Long,
        loadingType: RequestLoadingType = RequestLoadingType.STATUS_LOADING
    ) {
        // The result is posted even when it is empty, but the no-data page is shown only for the
        // default STATUS_LOADING type, so other loading types leave the page as it is.
        request(
            { addressApiService.getAreaAddress(areaId) },
            {
                areaTabData.value = AreaTabBean(position, it.areas)
                //如果是load 加载的view，则在数据为空的情况下，进行提示
                if (it.areas.isNullOrEmpty() && loadingType == RequestLoadingType.STATUS_LOADING) {
                    statusChange.value = LoadPage.StatusType.STATE_NO_DATA.ordinal
                }
            },
            {
            },
            loadingType)
    }
}
