/*
 * Maps one goods exposure tracking record: which listing and sku was shown, when and for how long,
 * on which pages, at what price and position, and whether it was clicked or an ad.
 */
package com.elrotia.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * isClicked and isAd are stored as Int, id stays null until Room assigns it on insert, and only
 * exposureDuration can change after construction.
 */
@Entity(tableName = "tb_goods_exposure_track_data")
data class ExposureEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,

    @ColumnInfo(name = "listing_id")
    val listingId: Long?,

    @ColumnInfo(name = "sku_id")
    val skuId: Long?,

    @ColumnInfo(name = "exposure_time")
    val exposureTime: Long,

    @ColumnInfo(name = "exposure_duration")
    var exposureDuration: Long,

    @ColumnInfo(name = "is_clicked")
    val isClicked: Int,

    @ColumnInfo(name = "is_ad")
    val isAd: Int,

    @ColumnInfo(name = "exposure_id")
    val exposureId: String,

    @ColumnInfo(name = "src_page")
    val srcPage: String?,

    val page: String?,

    @ColumnInfo(name = "internal_model")
    val internalModel: String?,

    @ColumnInfo(name = "internal_type")
    val internalType: String?,

    @ColumnInfo(name = "internal_value")
    val internalValue: String?,

    val price: Long,

    val position: Int
) : Serializable
