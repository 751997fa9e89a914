/*
 * Runs one chat room over the socket connection and mirrors its traffic into the local database. A
 * room is entered either through createRoom, whose room_info reply stores the room and its users,
 * sets roomId and then pulls messages with requestMessagesAfter, or through joinRoom, which uses a
 * roomId set beforehand. The listeners registered by onNewMessage and messageStatus write incoming
 * messages and read states under the current roomId. Socket replies are read through
 * parseResponse, database work runs on Dispatchers.IO, and follow-up emits and field updates after
 * a join or create run on Main. leaveRoom clears roomId and sets roomLeft, so a create reply that
 * arrives later is dropped.
 */
package com.elrotia.k_msg.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.socket.SocketManager
import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.entity.MsgInfoEntity
import com.elrotia.data.db.entity.MsgRoomEntity
import com.elrotia.data.db.entity.MsgUserEntity
import com.elrotia.data.ext.util.toJson
import com.elrotia.data.jump.params.MsgStoreBean
import com.elrotia.data.manager.UserManager
import com.elrotia.k_msg.beans.MsgCreateRoom
import com.elrotia.k_msg.beans.MsgInfo
import com.elrotia.k_msg.beans.MsgItem
import com.elrotia.k_msg.beans.MsgJoinRoomResp
import com.elrotia.k_msg.beans.MsgList
import com.elrotia.k_msg.beans.MsgNewUerResp
import com.elrotia.k_msg.beans.MsgResp
import com.elrotia.k_msg.beans.MsgRoomInfoResp
import com.elrotia.k_msg.beans.MsgStatus
import com.elrotia.k_msg.beans.MsgStoreInfo
import com.elrotia.k_msg.beans.MsgUserInfo
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Keeps the room state that the socket callbacks share: roomId keys most database writes and
 * emits, and when it is empty the new-message and status handlers store nothing.
 */
class MsgTalkViewModel : BaseViewModel() {

    /**
     * Used as the Logger tag for every log line written here.
     */
    val tag = MsgTalkViewModel::class.java.simpleName
    /**
     * Empty means no active room; it is set by the caller before joinRoom or by a successful
     * create reply, and leaveRoom clears it.
     */
    var roomId = ""
    /**
     * Set only on the main thread after a successful create, with the server's store info or, if
     * the server sent none, the store info from the request.
     */
    var createRoomData = MutableLiveData<MsgStoreInfo>()
    /**
     * Filled by the join reply (which may be null) or by the create reply.
     */
    var joinRoomData: MsgStoreInfo? = null
    /**
     * leaveRoom sets this to true and createRoom resets it to false, and the create reply checks
     * it before setting roomId.
     */
    private var roomLeft = false

    /**
     * 将返回值转换为json对象
     */
    private fun parseResponse(args: Array<out Any>): JSONObject? {
        // Only the first callback argument is used, and only when it is a JSONObject; an empty
        // array or any other type gives null, so every caller skips its handling.
        var jsonObj: JSONObject? = null
        if (args.isNotEmpty()) {
            val result = args[0]
            if (result is JSONObject) {
                jsonObj = result
            }
        }
        return jsonObj
    }

    /**
     * 创建房间 参数由跳转传过来
     */
    fun createRoom(storeInfo: MsgStoreBean) {
        // Builds the create request from the jump parameters and the current user from
        // UserManager; a missing nick or avatar is sent as an empty string, and the user is sent
        // with type 1, the value the handlers treat as the local user.
        createRoom(MsgCreateRoom("1:2",
            storeInfo.storeId,
            MsgStoreInfo(storeInfo.storeId, storeInfo.name, storeInfo.storeIcon),
            MsgUserInfo(
                UserManager.getUserId(),
                UserManager.getUserInfo().nick ?: "",
                UserManager.getUserInfo().profile?.avatar ?: "",
                1)
        ))
    }

    /**
     * 加入房间 根据房间id
     */
    fun joinRoom() {
        // Requires roomId to be set already, because the join request and the local read-marking
        // both use the field as it is at call time.
        val joinRoomJsonObj = JSONObject()
        joinRoomJsonObj.put("room_id", roomId)
        try {
            SocketManager.instance.emit("join", joinRoomJsonObj) { args ->
                //将返回值转换为jsonObject后的数据处理
                onJoinRoomResponse(args)
            }
            //本地消息设为已读
            viewModelScope.launch(Dispatchers.IO) {
                // Starts right after the emit without waiting for the join reply, so local
                // messages of the room are marked read even if the join fails; any exception from
                // the emit or the launch is caught and dropped.
                AppDatabase.getInstance().msgRoomDao().readAllMsg(roomId)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 查询指定房间ID的指定时间后的消息
     */
    fun requestMessagesAfter(roomId: String, timeStamp: Int) {
        // Takes the room id as a parameter instead of reading the field, and the callback passes
        // that same id on, so the reply is stored under the room that was asked for. timeStamp is
        // the msg_time of the newest stored message, or 0 when the room has none locally.
        val msgAfterJsonObj = JSONObject()
        msgAfterJsonObj.put("room_id", roomId)
        msgAfterJsonObj.put("time_after", timeStamp)
        msgAfterJsonObj.put("is_app", 1)
        Logger.i("getMsgAfter 入参：${msgAfterJsonObj.toJson()}")
        //socket获取消息
        SocketManager.instance.emit("message_after", msgAfterJsonObj) { args ->

            //将返回值转换为jsonObject后的数据处理
            onMessageAfterResponse(roomId, args)
        }
    }

    /**
     * 离开房间
     */
    fun leaveRoom() {
        //离开房间
        val leaveJsonObj = JSONObject()
        // The current id is copied into the request before the field is cleared below.
        leaveJsonObj.put("room_id", roomId)
        //清楚本地房间id
        roomId = ""
        // Stops a create reply still in flight from setting roomId again after the room was left.
        roomLeft = true
        // The leave reply is only logged; leaving has already taken effect locally before it
        // arrives.
        SocketManager.instance.emit("leave", leaveJsonObj) { args ->
            //将返回值转换为jsonObject后的数据处理
            onLeaveRoomResponse(args)
        }

    }

    /**
     * 消息状态变更监听
     */
    fun messageStatus() {
        // Registers a listener that stays active for every later status event, not a one-shot
        // reply.
        SocketManager.instance.on("new_status") { args ->
            //将返回值转换为jsonObject后的数据处理
            onNewStatusResponse(args)
        }
    }

    /**
     * 请求最新userID是否在房间中
     */
    fun requestRoomUser(msgItem: MsgInfo) {
        val newUserJsonObj = JSONObject()
        newUserJsonObj.put("room_id", roomId)
        newUserJsonObj.put("user_id", msgItem.user_id)
        newUserJsonObj.put("user_type", msgItem.user_type.toString())
        // The room id is captured at request time; if roomId has changed by the time the reply
        // comes (left or switched room), the reply is dropped so the message is not stored under
        // another room.
        val requestRoomId = roomId
        SocketManager.instance.emit("room_user", newUserJsonObj) { args ->
            //将返回值转换为jsonObject后的数据处理
            if (requestRoomId == roomId) onRoomUserResponse(msgItem, args)
        }
    }

    /**
     * 消息监听
     */
    fun onNewMessage() {
        // Registers a listener that stays active for every later pushed message while a room is
        // set.
        SocketManager.instance.on("new_message") { args ->
            //将返回值转换为jsonObject后的数据处理
            onNewMessageResponse(args)
        }
    }

    /**
     * 将房间消息状态设置为已读
     */
    fun requestDisplay(roomId: String) {
        // Tells the server the room has been read; the reply carries nothing that is used.
        val displayJsonObj = JSONObject()
        displayJsonObj.put("room_id", roomId)
        //设置为已读
        SocketManager.instance.emit("display", displayJsonObj) { args ->
            //socket无需处理
            onDisplayResponse(args)
        }

    }

    /**
     * 发送消息
     */
    fun sendMessage(msgType: Int, content: String) {
        // Sends to the room in the field at call time; nothing is written locally here, since
        // messages are stored only by the message handlers.
        val jsonObj = JSONObject()
        jsonObj.put("room_id", roomId)
        jsonObj.put("message_type", msgType)
        jsonObj.put("content", content)
        Logger.t(tag).i("发送消息：${Gson().toJson(jsonObj)}")
        SocketManager.instance.emit("message", jsonObj) { args ->
            //socket无需处理
            onMessageResponse(args)
        }
    }

    /**
     * 创建房间
     */
    fun createRoom(createRoomInfo: MsgCreateRoom) {
        // Serialising with Gson and parsing back gives a JSONObject whose keys are the property
        // names of MsgCreateRoom.
        val createRoomJsonObj = JSONObject(Gson().toJson(createRoomInfo))
        // Reset before the emit so that the reply to this request is allowed to set roomId.
        roomLeft = false
        Logger.t(tag).i("创建房间入参：$createRoomJsonObj")
        SocketManager.instance.emit("room_info", createRoomJsonObj) { args ->

            //将返回值转换为jsonObject后的数据处理
            onCreateRoomResponse(createRoomInfo, args)
        }
    }

    /**
     * These extension functions are declared inside the class, so they can reach private members
     * such as parseResponse and roomLeft.
     */
    companion object {

        /**
         * 加入房间的返回
         */
        fun MsgTalkViewModel.onJoinRoomResponse(args: Array<out Any>) {
            // Acts only on a JSONObject reply with code 200; any other reply is logged at most and
            // otherwise ignored.
            val jsonObject = parseResponse(args)
            jsonObject?.let {
                Logger.t(tag).i("加入房间响应：$jsonObject")
                val joinRoomResp = Gson().fromJson(jsonObject.toString(), MsgJoinRoomResp::class.java)
                if (joinRoomResp.code == 200) {
                    //响应成功
                    viewModelScope.launch(Dispatchers.IO) {
                        //更新房间信息
                        joinRoomResp.data.store_info?.let {
                            // Writes only the parts that are present. For example, a name with an
                            // empty icon gives updateStoreInfo(roomId, name, ""); when both are
                            // empty nothing is written.
                            if (!TextUtils.isEmpty(it.store_name) && !TextUtils.isEmpty(it.store_icon)) {
                                AppDatabase.getInstance().msgRoomDao()
                                    .updateStoreInfo(roomId, it.store_name!!, it.store_icon!!)
                            } else if (!TextUtils.isEmpty(it.store_name)) {
                                AppDatabase.getInstance().msgRoomDao()
                                    .updateStoreInfo(roomId, it.store_name!!, "")
                            } else if (!TextUtils.isEmpty(it.store_icon)) {
                                AppDatabase.getInstance().msgRoomDao()
                                    .updateStoreInfo(roomId, "", it.store_icon!!)
                            }
                        }

                        //更新用户信息
                        joinRoomResp.data.user_info?.forEach {
                            // Each user in the reply is added, so later messages from them are
                            // found by findUser and stored without another room_user request.
                            AppDatabase.getInstance().msgUserDao()
                                .addUser(MsgUserEntity(it.user_id, it.user_name, it.user_icon, it.user_type))
                        }
                        //获取本地最后一条消息
                        val lastInfo = AppDatabase.getInstance().msgInfoDao().getLastMsgInfo(roomId)
                        // The last stored time is read on IO, then the switch to Main sets
                        // joinRoomData and emits. For example, a newest local msg_time of 500
                        // sends message_after with time_after 500.
                        withContext(Dispatchers.Main) {
                            joinRoomData = joinRoomResp.data.store_info
                            //获取消息数据
                            requestMessagesAfter(roomId, lastInfo?.msg_time ?: 0)
                        }

                    }


                }
            }
        }

        /**
         * 创建房间成功的返回
         */
        fun MsgTalkViewModel.onCreateRoomResponse(createRoomInfo: MsgCreateRoom, args: Array<out Any>) {
            // Acts only on code 200; the room row is built from the new room id and the store info
            // of the request, not from the reply.
            val jsonObject = parseResponse(args)
            jsonObject?.let {
                Logger.t(tag).i("创建房间响应：$jsonObject")
                val createRoomResp = Gson().fromJson(jsonObject.toString(), MsgRoomInfoResp::class.java)
                if (createRoomResp.code == 200) {
                    //创建房间响应成功
                    viewModelScope.launch(Dispatchers.IO) {
                        //更新房间信息
                        AppDatabase.getInstance().msgRoomDao()
                            .addRoomInfo(
                                MsgRoomEntity(createRoomResp.data.id,
                                    0,
                                    "",
                                    null,
                                    0,
                                    createRoomInfo.store_info.store_name,
                                    createRoomInfo.store_info.store_icon, createRoomInfo.store_info.store_id,
                                    UserManager.getUserId())
                            )
                        //更新用户信息
                        createRoomResp.data.extra_info.user_info?.forEach {
                            // The room's users are stored before roomId is set, so a new message
                            // arriving after that finds its sender.
                            AppDatabase.getInstance().msgUserDao()
                                .addUser(MsgUserEntity(it.user_id, it.user_name, it.user_icon, it.user_type))
                        }
                        //清空后台设为已读的消息
                        AppDatabase.getInstance().msgRoomDao().readAllMsg(createRoomResp.data.id)
                        // roomId is set on the main thread only after the room and its users are
                        // stored, and only if the room was not left in the meantime.
                        val lastInfo = AppDatabase.getInstance().msgInfoDao().getLastMsgInfo(createRoomResp.data.id)
                        withContext(Dispatchers.Main) {
                            // Returning here leaves roomId, createRoomData and joinRoomData
                            // unchanged and skips the message pull for a room that was left.
                            if (roomLeft) return@withContext
                            roomId = createRoomResp.data.id
                            try {
                                // When the reply has no store_info, the store info from the
                                // request is used, so createRoomData never gets null from this
                                // path.
                                var joinInfo = createRoomResp.data.extra_info.store_info
                                joinInfo?.let {
                                } ?: run {
                                    joinInfo = createRoomInfo.store_info
                                }
                                createRoomData.value = joinInfo
                                joinRoomData = joinInfo
                                //获取消息数据
                                requestMessagesAfter(roomId, lastInfo?.msg_time ?: 0)
                            } catch (e: Exception) {
                            }

                        }
                    }
                }
            }
        }

        /**
         * 离开房间的返回
         */
        fun MsgTalkViewModel.onLeaveRoomResponse(args: Array<out Any>) {
            // Only a code 200 reply is logged; a bad reply or a parse error is caught and dropped.
            try {
                val jsonObject = parseResponse(args)
                jsonObject?.let {
                    val resp = Gson().fromJson(jsonObject.toString(), MsgResp::class.java)
                    if (resp.code == 200) {
                        Logger.t(tag).i("离开房间成功")
                    }
                }
            } catch (e: Exception) {
            }
        }

        /**
         * 消息状态变更的返回
         */
        fun MsgTalkViewModel.onNewStatusResponse(args: Array<out Any>) {
            try {
                val jsonObject = parseResponse(args)
                jsonObject?.let {
                    val statusResp = Gson().fromJson(jsonObject.toString(), MsgStatus::class.java)
                    // Ignores status events whose user_type is 1 and events that come while no
                    // room is active; otherwise the event timestamp is passed to setAllMsgReaded
                    // for the current room.
                    if (statusResp.user_type != 1 && !TextUtils.isEmpty(roomId)) {
                        viewModelScope.launch(Dispatchers.IO) {
                            //更新所有发送者不是自己的消息状态为已读
                            AppDatabase.getInstance().msgInfoDao()
                                .setAllMsgReaded(roomId, statusResp.timestamp)
                        }
                    }

                }
            } catch (e: Exception) {
            }
        }

        /**
         * 查询用户ID是否在房间中的返回
         */
        fun MsgTalkViewModel.onRoomUserResponse(msgItem: MsgInfo, args: Array<out Any>) {
            // Parse or launch errors are caught and only turned into a string.
            try {
                val jsonObject = parseResponse(args)
                jsonObject?.let {
                    Logger.t(tag).i("room_user响应：$jsonObject")
                    val newResp = Gson().fromJson(jsonObject.toString(), MsgNewUerResp::class.java)
                    //判断是否加入该房间中
                    viewModelScope.launch(Dispatchers.IO) {
                        // Stores nothing when the reply has no data; otherwise the user row is
                        // written first, then the message, whose msg_time becomes 0 when null or
                        // empty and is otherwise parsed with toInt.
                        newResp.data?.let { userInfo ->
                            val time = if (TextUtils.isEmpty(msgItem.msg_time)) 0 else msgItem.msg_time!!.toInt()
                            AppDatabase.getInstance().msgUserDao().addUser(
                                MsgUserEntity(userInfo.user_id, userInfo.user_name, userInfo.user_icon, userInfo.user_type))
                            AppDatabase.getInstance().msgInfoDao().addMsg(
                                MsgInfoEntity(msgItem!!.msg_id, msgItem!!.msg_type.toInt(), msgItem!!.msg_content, time,
                                    roomId, msgItem!!.user_id, msgItem!!.user_type, msgItem!!.is_read))
                        }

                    }
                }
            } catch (e: Exception) {
                e.toString()
            }
        }

        /**
         * 监听新消息的返回
         */
        fun MsgTalkViewModel.onNewMessageResponse(args: Array<out Any>) {
            // Every parse error around the launch is caught and dropped.
            try {
                val jsonObject = parseResponse(args)
                jsonObject?.let {
                    Logger.t(tag).i("新消息响应：$jsonObject")
                    val msgItem = Gson().fromJson(jsonObject.toString(), MsgItem::class.java)
                    msgItem?.msgInfoObj?.let { msgInfo ->
                        viewModelScope.launch(Dispatchers.IO) {
                            // A null or empty msg_time becomes 0, so such a message is stored with
                            // time 0.
                            val time = if (TextUtils.isEmpty(msgInfo.msg_time)) 0 else msgInfo.msg_time!!.toInt()
                            // With no active room the pushed message is not stored, the room row
                            // is not updated and no display request is sent.
                            if (!TextUtils.isEmpty(roomId)) {
                                // user_type 1 marks the local user's own message. It is stored
                                // under UserManager.getUserId() with a read flag of 0.
                                if (msgInfo.user_type == 1) {
                                    //插入自己的消息
                                    AppDatabase.getInstance().msgInfoDao().addMsg(
                                        MsgInfoEntity(msgInfo!!.msg_id, msgInfo!!.msg_type.toInt(), msgInfo!!.msg_content,
                                            time, roomId, UserManager.getUserId(), msgInfo!!.user_type,
                                            0
                                        )
                                    )
                                } else {
                                    //需要判断是否有用户信息
                                    val fineUser =
                                        AppDatabase.getInstance().msgUserDao()
                                            .findUser(msgInfo!!.user_id, msgInfo!!.user_type)
                                    // A known sender's message is stored at once with read flag 0;
                                    // for an unknown sender the message is stored only after
                                    // requestRoomUser's reply has added the user.
                                    if (fineUser != null) {
                                        AppDatabase.getInstance().msgInfoDao().addMsg(
                                            MsgInfoEntity(msgInfo!!.msg_id, msgInfo!!.msg_type.toInt(), msgInfo!!.msg_content, time, roomId,
                                                msgInfo!!.user_id, msgInfo!!.user_type, 0))
                                    } else {
                                        //无用户信息的时候，需要请求用户信息
                                        requestRoomUser(msgInfo)
                                    }
                                }
                                //更新房间消息
                                AppDatabase.getInstance().msgRoomDao()
                                    .updateRoomInfo(roomId, msgInfo!!.msg_content, time)
                                // Only messages from other users are reported read to the server,
                                // and only while a room is active.
                                if (msgInfo!!.user_type == 1) {
                                    //如果用户时自己的消息不走通知
                                } else {
                                    requestDisplay(roomId)
                                }


                            }


                        }
                    }

                }
            } catch (e: Exception) {
            }
        }

        /**
         * 触发获取消息集合的返回
         */
        fun MsgTalkViewModel.onMessageAfterResponse(msgRoomId: String, args: Array<out Any>) {
            // Each message in the list is inserted in its own IO coroutine, so insert order is not
            // fixed; own messages are stored under the local user id, others under their user_id,
            // and each keeps the is_read flag from the server.
            try {
                val jsonObject = parseResponse(args)
                jsonObject?.let {
                    Logger.t(tag).i("getMsgAfter响应：$jsonObject")
                    // A reply with no list inserts nothing, but the display request below is still
                    // sent for the requested room.
                    val msgListResp = Gson().fromJson(jsonObject.toString(), MsgList::class.java)
                    val lastTime = msgListResp?.let { msgAfter ->
                        msgAfter.msgListObj?.let { msgArray ->
                            var lastTimestamp = -1
                            msgArray.forEach { msgItem ->
                                viewModelScope.launch(Dispatchers.IO) {
                                    val time =
                                        if (TextUtils.isEmpty(msgItem.msg_time)) 0 else msgItem.msg_time!!.toInt()
                                    if (msgItem.user_type == 1) {
                                        //自己的消息插入
                                        AppDatabase.getInstance().msgInfoDao().addMsg(
                                            MsgInfoEntity(msgItem!!.msg_id, msgItem!!.msg_type.toInt(), msgItem!!.msg_content, time,
                                                msgRoomId, UserManager.getUserId(), msgItem!!.user_type, msgItem!!.is_read))
                                    } else {
                                        //别人的消息插入
                                        AppDatabase.getInstance().msgInfoDao().addMsg(
                                            MsgInfoEntity(msgItem!!.msg_id, msgItem!!.msg_type.toInt(), msgItem!!.msg_content, time,
                                                msgRoomId, msgItem!!.user_id, msgItem!!.user_type, msgItem!!.is_read))
                                    }
                                    lastTimestamp = time
                                }
                            }
                            lastTimestamp
                        }
                    } ?: -1

                    //读取消息
                    requestDisplay(msgRoomId)
                }
            } catch (e: Exception) {
            }
        }

        /**
         * 设置已读的返回
         */
        fun MsgTalkViewModel.onDisplayResponse(args: Array<out Any>) {
            // no need
        }

        /**
         * 发送消息的返回
         */
        fun MsgTalkViewModel.onMessageResponse(args: Array<out Any>) {
            // no need
        }

    }

}
