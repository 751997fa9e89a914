/*
 * Holds one recorded item exposure, covering its ids, page context, timing, click and ad flags,
 * price and list position, and converts it into an ExposureEntity row for storage.
 */
package com.elrotia.data.track.exposure

import com.elrotia.data.db.entity.ExposureEntity
import com.elrotia.data.track.TrafficSourceTrackBean

import java.io.Serializable

data class ExposureData(
    val exposureId: String,          // 曝光ID
    val page: String?,               //当前页面类型
    val srcPage: String?,            //上一级页面类型
    val trafficSourceTrackBean: TrafficSourceTrackBean,
    val listingId: Long?,            // 所属listingId
    val skuId: Long?,                // 所属商品ID（曝光点击跟踪需要）
    val exposureTime: Long,          // 曝光开始时间
    var exposureDuration: Long,      // 总曝光时间
    val isClicked: Boolean,          // 是否被点击
    val isAd: Boolean,               // 是否广告
    val price: Long,                 // 商品价格
    val position: Int                // 在list码里的位置
) : Serializable {
    /**
     * Builds the entity field by field; exposureDuration is a var read at call time, so whatever
     * duration was added to it beforehand is what gets stored.
     */
    fun toEntity(): ExposureEntity {
        // Booleans become 1 or 0 integers, and the three traffic source values are flattened into
        // internalModel, internalType and internalValue.
        return ExposureEntity(
            exposureId = exposureId,
            listingId = listingId,
            skuId = skuId,
            exposureTime = exposureTime,
            exposureDuration = exposureDuration,
            isClicked = if (isClicked) 1 else 0,
            isAd = if (isAd) 1 else 0,
            price = price,
            position = position,
            srcPage = srcPage,
            page = page,
            internalModel = trafficSourceTrackBean.internalLatestTrafficSourceModule,
            internalType = trafficSourceTrackBean.internalLatestTrafficSourceType,
            internalValue =trafficSourceTrackBean.insideLatestTrafficSourceValue
        )
    }
}
