/*
 * Orders pickup stations by their distance, ascending, by passing the two distance values to
 * compareValues.
 */
package com.elrotia.k_address.activitys

import com.elrotia.data.module.address.PickupStationBean

class AddressAddEditDistanceComparator : Comparator<PickupStationBean> {
    override fun compare(first: PickupStationBean, second: PickupStationBean): Int {
        return compareValues(first.distance, second.distance)
    }
}
