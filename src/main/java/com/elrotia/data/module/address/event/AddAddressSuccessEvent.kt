/*
 * Wraps one mutable AddressBean reference as a single event object.
 */
package com.elrotia.data.module.address.event

import com.elrotia.data.module.address.AddressBean

class AddAddressSuccessEvent(
    var addressBean: AddressBean,
)
