/*
 * Room row keyed jointly by id and type, so one id can hold one row per type.
 */
package com.elrotia.data.db.entity

import androidx.room.Entity

@Entity(tableName = "t_message_user", primaryKeys = ["id", "type"])
data class MsgUserEntity(
    var id: String,
    var name: String?,
    var icon: String?,
    var type: Int
)
