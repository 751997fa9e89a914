/*
 * Loads the pickup stations of an area id into areaList, then sets the page status from that
 * result.
 */
package com.elrotia.k_address.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.module.address.PickupStationBean
import com.elrotia.k_address.http.addressApiService
import com.elrotia.widgets.loading.LoadPage

class PickupStationSelectViewModel:BaseViewModel(){

    var areaList = MutableLiveData<List<PickupStationBean>>()
    fun getPickUpList(areaId:Long){
        request({ addressApiService.getPickupStationList(areaId)},{
            areaList.value = it.pickupStations
            // The status is set on every response here: STATE_NO_DATA for an empty list, otherwise
            // STATE_HIDE. The loading type is fixed to STATUS_LOADING.
            statusChange.value = if(it.pickupStations.isEmpty()) LoadPage.StatusType.STATE_NO_DATA.ordinal else LoadPage.StatusType.STATE_HIDE.ordinal
        },{
        }, RequestLoadingType.STATUS_LOADING )
    }
}
