/*
 * Room entity for table refer, recording a logged-in user's referral details with a time window
 * from startTime to endTime.
 */
package com.elrotia.data.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index rejects a second row with the same non-null uniqueKey, unless the insert's
 * conflict strategy says otherwise; SQLite still allows many null keys, and id is generated when
 * left null.
 */
@Entity(tableName = "refer", indices = [Index(value = ["uniqueKey"], unique = true)])
class ReferEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var userPhone: String?,  //登录用户手机号
    var userId: String?,  //登录用户id
    var authorCode: String?,  //推荐人user_id
    var referCode: String?,  //推荐code
    var referSource: String?,
    var referSourceId: String?,
    var startTime: Long, //开始时间
    var endTime: Long, //结束时间
    var referType: String?,
    var uniqueKey: String? //唯一key
)
