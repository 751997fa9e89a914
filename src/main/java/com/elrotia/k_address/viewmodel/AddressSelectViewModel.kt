/*
 * Fetches the child areas of an area id through the address API and publishes them in areaList. An
 * empty result can also switch the page to a no-data state.
 */
package com.elrotia.k_address.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.module.address.AreaBean
import com.elrotia.k_address.http.addressApiService
import com.elrotia.widgets.loading.LoadPage

class AddressSelectViewModel:BaseViewModel(){
    var areaList = MutableLiveData<List<AreaBean>>()
    fun getAreaList(areaId:Long, loadingType: RequestLoadingType = RequestLoadingType.STATUS_LOADING){
        request({ addressApiService.getAreaAddress(areaId)},{
            areaList.value = it.areas
            // The no-data state is set only under STATUS_LOADING. Other loading types leave the
            // page status unchanged, even when areas is null or empty.
            if(it.areas.isNullOrEmpty()&&loadingType == RequestLoadingType.STATUS_LOADING)
                statusChange.value = LoadPage.StatusType.STATE_NO_DATA.ordinal
        },{
        }, loadingType )
    }
}
