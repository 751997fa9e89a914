/*
 * Maps a category_record row tying a category id to an optional tag, user and timestamp.
 */
package com.elrotia.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Leaving id at 0 lets Room generate the key on insert.
 */
@Entity(tableName = "category_record")
data class CategoryRecordEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    @ColumnInfo(name = "category_id")
    var categoryId: Long,

    var tag: String?,

    @ColumnInfo(name = "user_id")
    var userId: String?,

    @ColumnInfo(name = "timestamp")
    var timestamp: Long

) : Serializable
