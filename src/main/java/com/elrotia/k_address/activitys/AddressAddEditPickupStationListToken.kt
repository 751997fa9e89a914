/*
 * Gson type token that keeps the generic List of pickup stations, so parsing yields typed
 * elements.
 */
package com.elrotia.k_address.activitys

import com.google.gson.reflect.TypeToken
import com.elrotia.data.module.address.PickupStationBean

class AddressAddEditPickupStationListToken : TypeToken<List<PickupStationBean>>()
