/*
 * Handles an address picked in the address dialog. It saves the address to MMKV as JSON when the
 * id is not positive, then publishes it to the fragment's view model and asks for the logistics
 * time.
 */
package net.elrotia.shop.part.goodsdetails.dialog

import com.google.gson.Gson
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.module.address.DetailsDefaultAddress
import com.elrotia.k_address.dialog.AddressDialogFragment

class SetHeaderViewAddressCallback(private val fragment:DetailsSpecListSelectDialogFragment) :
    AddressDialogFragment.OnSelectAddressCallback {
    override fun onSelect(areaBean: DetailsDefaultAddress) {
        // Only ids of zero or below are saved: an id of 0 is saved, while an id of 5 is not.
        if (areaBean.id <= 0) {
            MMKVManager.setDetailsDefaultAddress(Gson().toJson(areaBean))
        }
        fragment.goodsDetailViewModel.currentDefaultAreaData.value = areaBean
        fragment.goodsDetailViewModel.getLogisticsTime()
    }
}
