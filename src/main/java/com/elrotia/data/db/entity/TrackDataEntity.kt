/*
 * Room entity for table tb_track_data, holding a tracking event name, its data string, a retry
 * count and when it was added.
 */
package com.elrotia.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * id defaults to 0, which Room's autoGenerate treats as unset, so each insert receives a new key.
 */
@Entity(tableName = "tb_track_data")
data class TrackDataEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    var trackEventName: String,  /*埋点事件*/

    var trackData: String,  /*埋点数据*/

    var retryCount: Int, /*重试次数*/

    var timestamp: Long  /*添加时间*/
) : Serializable
