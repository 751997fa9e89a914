package com.elrotia.data.module.address.event

/**
 * Posted after an address is deleted, with its id, so screens holding that address can drop it.
 */
class DeleteAddressEvent(
    var addressId: Long,
)
