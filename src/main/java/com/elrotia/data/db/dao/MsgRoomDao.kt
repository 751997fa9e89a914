/*
 * Keeps one row per chat room in t_message_room, holding the latest message, an unread counter and
 * store details. getAllMsgRoom emits a live list for a receiving user with the most recent
 * activity first. The update queries change single rooms by id, and each change makes that list
 * emit again.
 */
package com.elrotia.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elrotia.data.db.entity.MsgRoomEntity
import kotlinx.coroutines.flow.Flow

/**
 * addRoomInfo replaces any row with the same key, which resets every column, unread_num included,
 * to the new entity's values. unreadPlusOne adds 1 on each call, so two calls for one message
 * count 2; readAllMsg sets the counter back to 0.
 */
@Dao
interface MsgRoomDao {


    /**
     * 添加聊天室
     * @param msgRoomEntity
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addRoomInfo(msgRoomEntity: MsgRoomEntity)


    /**
     * 根据用户ID查询聊天室
     */
    @Query("select * from t_message_room where receive_user_id=:userId order by last_msg_stamp DESC")
    fun getAllMsgRoom(userId: String): Flow<List<MsgRoomEntity>>

    /**
     * 根据ID修改聊天最新消息
     */
    @Query("update t_message_room set last_msg= :msgContent,last_msg_stamp= :msgTime where id= :roomId")
    fun updateRoomInfo(roomId: String, msgContent: String, msgTime: Int)

    /**
     * 根据ID修改消息+1
     */
    @Query("update t_message_room set unread_num = unread_num + 1 where id= :roomId")
    fun unreadPlusOne(roomId: String)

    /**
     * 根据ID修改消息未读为0
     */
    @Query("update t_message_room set unread_num = 0  where id= :roomId")
    fun readAllMsg(roomId: String)

    /**
     * 根据ID修改商铺信息
     */
    @Query("update t_message_room set store_name= :storeName,store_icon= :storeIcon where id= :roomId")
    fun updateStoreInfo(roomId: String, storeName: String, storeIcon: String)
}
