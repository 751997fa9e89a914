package com.elrotia.k_address.dialog

import com.elrotia.data.module.address.DetailsDefaultAddress

/**
 * The address dialog's callback as the goods details page writes it: the chosen address, and the
 * add and manage actions. A selection from the dialog arrives through [onSelect].
 */
interface IAddressSelectCallback : AddressDialogFragment.OnSelectAddressCallback {
    fun onSelectedAddress(addressBean: DetailsDefaultAddress?)
    fun add()
    fun manner()

    override fun onSelect(areaBean: DetailsDefaultAddress) = onSelectedAddress(areaBean)
}
