/*
 * Requests the current user's rooms through the socket's "room_list" event and stores each room
 * and its users in the local database; the UI then reads rooms back only through the roomList
 * database Flow. Control runs from getMsgList to getNewRoomList to the socket callback onNewRoom,
 * which uses extractJsonObject and then starts one IO coroutine per room for the DAO writes.
 * Station message counts arrive separately over HTTP into stationListData.
 */
package com.elrotia.k_msg.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.socket.SocketManager
import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.entity.MsgRoomEntity
import com.elrotia.data.db.entity.MsgUserEntity
import com.elrotia.data.ext.request
import com.elrotia.data.manager.UserManager
import com.elrotia.k_msg.beans.MsgRoomList
import com.elrotia.k_msg.beans.MsgStationListBean
import com.elrotia.k_msg.http.msgApiService
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.json.JSONObject

class MsgCenterViewModel : BaseViewModel() {

    companion object {
        const val CONTACT_US_MESSAGE_TYPE = 0
        const val SYSTEM_MESSAGE_TYPE = 1
        const val ORDER_MESSAGE_TYPE = 2
        const val PROMOTION_MESSAGE_TYPE = 3
        const val COMMENTS_MESSAGE_TYPE = 4
        const val AI_CUSTOMER_MESSAGE_TYPE = 5
        const val CHAT_MESSAGE_TYPE = 99
    }

    /**
     * 通过 socket 的 room_list 获取房间列表
     */
    fun getMsgList() {
        getNewRoomList()
    }

    fun getNewRoomList() {
        // Asks for all rooms but only page 1 with a page size of 100, so one call never loads more
        // than the first 100 rooms.
        val params = JSONObject()
        params.put("get_type", "all")
        params.put("page", 1)
        params.put("page_size", 100)
        // The lambda is the acknowledgement callback, and its arguments go straight to onNewRoom.
        SocketManager.instance.emit("room_list", params) {
            onNewRoom(it)
        }
    }

    /**
     * 解析 room_list 返回的房间列表，并将用户与房间信息写入数据库
     */
    private fun onNewRoom(args: Array<out Any?>) {
        try {
            // Reading args[0] here means an empty args array throws before any parsing; the catch
            // below swallows it and nothing is stored.
            Logger.t("MsgCenterViewModel").i("new room:${args[0]}")
            extractJsonObject(args)?.let {
                val result = Gson().fromJson(it.toString(), MsgRoomList::class.java)
                // A reply with any code other than 200 is dropped with no write and no notice.
                if (result.code == 200) {
                    result.data?.let { roomList ->
                        roomList.forEach { item ->
                            viewModelScope.launch(Dispatchers.IO) {
                                item.extra_info.user_info?.forEach { user ->
                                    AppDatabase.getInstance().msgUserDao().addUser(
                                        MsgUserEntity(
                                            user.user_id,
                                            user.user_name,
                                            user.user_icon,
                                            user.user_type
                                        )
                                    )
                                }
                                // The room row is written after its users; missing last-message
                                // info defaults to type 1, empty text and stamp 0, and
                                // receive_user_id ties the row to the current user so that
                                // roomList can find it.
                                val msgRoom = MsgRoomEntity(
                                    id = item.room_id,
                                    store_name = item.extra_info.store_info?.store_name ?: "",
                                    store_icon = item.extra_info.store_info?.store_icon ?: "",
                                    store_id = item.extra_info.store_info?.store_id,
                                    last_msg_type = item.lastMsgInfoObj?.msg_type?.toInt() ?: 1,
                                    last_msg = item.lastMsgInfoObj?.msg_content ?: "",
                                    last_msg_stamp = item.lastMsgInfoObj?.msg_time?.toLong() ?: 0,
                                    unread_num = item.not_read_count,
                                    receive_user_id = UserManager.getUserId()
                                )
                                AppDatabase.getInstance().msgRoomDao().addRoomInfo(msgRoom)
                            }
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Returns the first argument only when it is a JSONObject; an empty array or any other type
     * yields null, and onNewRoom then writes nothing.
     */
    fun extractJsonObject(args: Array<out Any?>): JSONObject? {
        if (args.isNotEmpty() && args[0] is JSONObject) {
            return args[0] as JSONObject
        }
        return null
    }


    var stationListData = MutableLiveData<MsgStationListBean>()

    /**
     * Builds a new Flow on each access, using the user id read at that moment;
     * distinctUntilChanged stops a re-insert that leaves the list equal from emitting it again.
     */
    val roomList: Flow<List<MsgRoomEntity>> get() {
       return AppDatabase.getInstance().msgRoomDao().getAllMsgRoom(UserManager.getUserId())
           .distinctUntilChanged()
    }

    fun getStationMessage() {
        // Errors go to an empty handler, so stationListData keeps its last value after a failure.
        request(
            this,
            { msgApiService.getStationMsgCount() },
            {
                stationListData.value = it
            }, { }
        )
    }
}
