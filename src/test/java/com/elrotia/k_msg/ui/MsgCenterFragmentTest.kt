package com.elrotia.k_msg.ui

import androidx.appcompat.app.AppCompatActivity
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.base.socket.SocketManager
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.params.MsgStoreBean
import com.elrotia.k_msg.manage.MsgSocketManager
import com.elrotia.k_msg.viewmodel.MsgTalkViewModel
import com.gx.k_user.ModulesTestApp
import io.socket.client.IO
import io.socket.client.Socket
import net.elrotia.shop.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class MsgCenterFragmentTest {

    private var store: Socket? = null

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
        ModulesTestApp.signIn()
    }

    @After
    fun tearDown() {
        store?.disconnect()
        SocketManager.instance.disconnect()
        ModulesTestApp.tearDown()
    }

    @Test
    fun showsTheNoticeGroupsAndAStoresOfflineMessageWithItsUnreadMark() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MsgCenterFragment.newInstance(2)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // the tab shown: notice counts asked for, the chat socket connected
        @Suppress("DEPRECATION")
        tab.setUserVisibleHint(true)
        assertTrue(waitFor { SocketManager.instance.isConnected() })
        MsgSocketManager.initSocketMessageListener()

        // Amina's unread order and promotion notices
        assertTrue(waitFor { tab.adapter!!.data.mapNotNull { it.stationMsgItem }.filter { it.unreadCount == 1 }.map { it.type }.toSet() == setOf(2, 3) })

        // She opens a chat with Nairobi Gadgets and leaves; the store then writes to her.
        val chat = MsgTalkViewModel()
        chat.createRoom(MsgStoreBean("1", 1, "Nairobi Gadgets", ""))
        assertTrue(waitFor { chat.roomId.isNotEmpty() })
        val roomId = chat.roomId
        chat.leaveRoom()
        Thread.sleep(300) // the leave reaches the chat host before the store writes
        val opts = IO.Options.builder().setTransports(arrayOf("websocket")).build()
        store = IO.socket(HttpConstant.BASE_SOCKET_URL + "?type=2&token=1", opts).connect()
        assertTrue(waitFor { store!!.connected() })
        store!!.emit("join", JSONObject().put("room_id", roomId))
        store!!.emit("message", JSONObject().put("room_id", roomId).put("message_type", 1).put("content", "Your parcel is ready"))

        assertTrue(waitFor { tab.adapter!!.data.any { it.msgRoomEntity?.last_msg == "Your parcel is ready" } })
        val room = tab.adapter!!.data.first { it.msgRoomEntity != null }.msgRoomEntity!!
        assertEquals("Nairobi Gadgets", room.store_name)
        assertEquals(1, room.unread_num)
    }
}
