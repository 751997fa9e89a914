/*
 * Stores chat messages per room in t_message_info and serves a live history in time order, the
 * newest message, and bulk marking of messages as read up to a given time.
 */
package com.elrotia.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elrotia.data.db.entity.MsgInfoEntity
import kotlinx.coroutines.flow.Flow

/**
 * Because addMsg uses IGNORE, a message with an existing key keeps its stored row. setAllMsgReaded
 * compares an Int with msg_time, so both values must use the same time unit.
 */
@Dao
interface MsgInfoDao {

    /**
     * 添加消息
     * @param msgInfo
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addMsg(msgInfo: MsgInfoEntity)

    /**
     * 根据聊天室ID查询全部消息
     */
    @Query("select * from t_message_info where msg_room_id= :roomId order by msg_time ASC")
    fun getAllMsgInfo(roomId: String): Flow<List<MsgInfoEntity>>


    /**
     * 根据聊天室ID查询最后一条消息
     */
    @Query("select * from t_message_info where msg_room_id= :roomId order by msg_time DESC LIMIT 1")
    fun getLastMsgInfo(roomId: String): MsgInfoEntity?

    /**
     * 根据聊天室ID将指定时间之前的消息设为已读
     */
    @Query("update t_message_info set is_readed = 1 where msg_time <= :readTime and msg_room_id= :roomId")
    fun setAllMsgReaded(roomId: String, readTime: Int)

}
