/*
 * Supplies the exposure records, if any, for the item at a given position.
 */
package com.elrotia.data.track.exposure.base

import com.elrotia.data.track.exposure.ExposureData

interface ExposureCallback {
    fun getGoodsInfo(position: Int): List<ExposureData>?

}
