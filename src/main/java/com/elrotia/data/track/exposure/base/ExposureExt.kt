/*
 * Converts a stored exposure database row back into an in-memory exposure record.
 */
package com.elrotia.data.track.exposure.base

import com.elrotia.data.db.entity.ExposureEntity
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.ExposureData

/**
 * isClicked and isAd become true only when they equal 1. A null internalModel becomes an empty
 * string in the traffic-source bean.
 */
fun ExposureEntity.toExposureData() = ExposureData(
    exposureId,
    page,
    srcPage,
    TrafficSourceTrackBean(internalModel.orEmpty(), internalType, internalValue),
    listingId,
    skuId,
    exposureTime,
    exposureDuration,
    this.isClicked == 1,
    this.isAd == 1,
    price,
    position,
)
