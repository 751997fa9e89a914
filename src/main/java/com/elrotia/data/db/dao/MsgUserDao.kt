/*
 * Caches chat participants in t_message_user, looked up by id and type together.
 */
package com.elrotia.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elrotia.data.db.entity.MsgUserEntity

/**
 * addUser overwrites any row with the same key; findUser returns null unless some row matches both
 * id and type.
 */
@Dao
interface MsgUserDao {


    /**
     * 添加用户
     * @param userInfo
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addUser(userInfo: MsgUserEntity)


    /**
     * 根据ID查询用户
     */
    @Query("SELECT * FROM t_message_user where id=:id and type=:type order by id desc limit 1")
    fun findUser(id: String, type: Int): MsgUserEntity?

}
