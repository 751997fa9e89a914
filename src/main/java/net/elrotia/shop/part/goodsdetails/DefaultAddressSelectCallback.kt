/*
 * Handles an address picked in the address dialog. An address with an id of zero or below is
 * stored locally as JSON. Every pick then becomes the view model's current default area, and the
 * delivery time is requested again.
 */
package net.elrotia.shop.part.goodsdetails

import com.google.gson.Gson
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.module.address.DetailsDefaultAddress
import com.elrotia.k_address.dialog.AddressDialogFragment

class DefaultAddressSelectCallback(private val activity: GoodsDetailNewActivity) : AddressDialogFragment.OnSelectAddressCallback {
    override fun onSelect(areaBean: DetailsDefaultAddress) {
        if (areaBean.id <= 0) {
            // Cache only addresses without a saved id
            MMKVManager.setDetailsDefaultAddress(Gson().toJson(areaBean))
        }
        activity.mViewModel.currentDefaultAreaData.value = areaBean
        activity.mViewModel.getLogisticsTime()
    }
}
