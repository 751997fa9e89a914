/*
 * Listens on the shared socket for new-room events and saves each new room locally. The listener
 * takes the first argument as a JSON object, parses it into NewRoomInfo, then on an IO coroutine
 * stores the room's users, inserts a room row built from the store info and latest message, and
 * raises its unread count. initSocketMessageListener must run before such events arrive, and parse
 * or database errors are printed and dropped.
 */
package com.elrotia.k_msg.manage

import com.google.gson.Gson
import com.elrotia.base.socket.SocketManager
import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.entity.MsgRoomEntity
import com.elrotia.data.db.entity.MsgUserEntity
import com.elrotia.data.manager.UserManager
import com.elrotia.k_msg.beans.NewRoomInfo
import com.elrotia.k_msg.config.MsgKey
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object MsgSocketManager {

    /**
     * 注册新房间消息的监听
     */
    fun initSocketMessageListener() {
        SocketManager.instance.on(MsgKey.newMsgRoomEvent) { args ->
            handleOfflineMessage(args)
        }
    }

    /**
     * 处理离线消息
     */
    private fun handleOfflineMessage(os: Array<out Any>?) {
        try {
            // os!! throws when the args are null; the outer catch turns that into a printed stack
            // trace.
            val messageJson: JSONObject? = extractJsonObject(os!!)

            if (messageJson != null) {
                Logger.i("离线消息:$messageJson")

                val newRoomInfo = Gson().fromJson(messageJson.toString(), NewRoomInfo::class.java)
                // Database writes move off the socket callback thread; GlobalScope means this work
                // is tied to no screen's lifetime.
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                    val user_info = newRoomInfo.room_info.user_info
                    user_info?.forEach {
                        //添加用户信息
                        AppDatabase.getInstance().msgUserDao().addUser(
                            MsgUserEntity(
                                it.user_id,
                                it.user_name,
                                it.user_icon,
                                it.user_type
                            )
                        )
                    }
                    val store = newRoomInfo.room_info.store_info
                    // Without store info the room gets an empty name and icon and a null store id.
                    val StoreName = if (store != null) store.store_name else ""
                    val StoreIcon = if (store != null) store.store_icon else ""
                    var message = ""
                    // Defaults used when the event carries no message object: empty text, type 1,
                    // time 0.
                    var msg_type = 1
                    var msgTime = 0L
                    newRoomInfo.msgInfoObj?.let {
                        message = it.msg_content
                        msg_type = it.msg_type.toInt()
                        msgTime = it.msg_time.toLong()
                    }
                    //新的messageRoom
                    val msgRoomEntity = MsgRoomEntity(
                        newRoomInfo.room_id,
                        msg_type,
                        message,
                        msgTime,
                        0,
                        StoreName,
                        StoreIcon,
                        store?.store_id,
                        UserManager.getUserId()
                    )
                    AppDatabase.getInstance().msgRoomDao().addRoomInfo((msgRoomEntity))
                    // After the insert, the room's unread counter is bumped by one for this
                    // incoming event.
                    AppDatabase.getInstance().msgRoomDao().unreadPlusOne(newRoomInfo.room_id)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when the args are empty or the first one is not a JSONObject, in which case
     * handleOfflineMessage does nothing.
     */
    private fun extractJsonObject(args: Array<out Any>): JSONObject? {
        if (args.isNotEmpty()) {
            val firstArg = args[0]
            if (firstArg is JSONObject) {
                return firstArg
            }
        }
        return null
    }
}
