/*
 * Room entity for table search_history: one row per saved keyword, with its creation time, openId
 * and regionId.
 */
package com.elrotia.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * id is nullable, so a new row can pass null and let Room generate the key.
 */
@Entity(tableName = "search_history")
data class SearchHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long?, /*主键*/

    var keyWord: String?, /*关键词*/

    var createTime: Long, /*创建时间*/

    var openId: String?,

    var regionId: Long,

) : Serializable
