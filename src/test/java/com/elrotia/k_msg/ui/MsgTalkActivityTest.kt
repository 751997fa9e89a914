package com.elrotia.k_msg.ui

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.base.socket.SocketManager
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.params.MsgStoreBean
import com.elrotia.k_msg.adapter.MsgChatMultiQuickAdapter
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
class MsgTalkActivityTest {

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
    fun aMessageGoesToTheStoreAndItsReplyComesBack() {
        // what PageJumpUtils.toTalkMessage puts on the route /msg/talk for a chat with a store
        val intent = Intent(ApplicationProvider.getApplicationContext(), MsgTalkActivity::class.java)
            .putExtra("msg_chat_store_info", MsgStoreBean("1", 1, "Nairobi Gadgets", ""))
            .putExtra("msg_room_name", "Nairobi Gadgets")
        val chat = Robolectric.buildActivity(MsgTalkActivity::class.java, intent).setup().get()
        assertTrue(waitFor { chat.mViewModel.roomId.isNotEmpty() })
        val messages = chat.mDataBinding.rvContent.adapter as MsgChatMultiQuickAdapter

        chat.mDataBinding.etMessage.setText("Is the phone still in stock?")
        chat.mDataBinding.tvSend.performClick()
        assertTrue(waitFor { messages.data.any { it.content == "Is the phone still in stock?" } })

        val opts = IO.Options.builder().setTransports(arrayOf("websocket")).build()
        store = IO.socket(HttpConstant.BASE_SOCKET_URL + "?type=2&token=1", opts).connect()
        assertTrue(waitFor { store!!.connected() })
        store!!.emit("join", JSONObject().put("room_id", chat.mViewModel.roomId))
        store!!.emit("message", JSONObject().put("room_id", chat.mViewModel.roomId).put("message_type", 1).put("content", "Yes, two left"))

        assertTrue(waitFor { messages.data.any { it.content == "Yes, two left" } })
        // the buyer's own text (row type 2) and the store's (3)
        assertEquals(2, messages.data.last { it.content == "Is the phone still in stock?" }.itemType)
        assertEquals(3, messages.data.last { it.content == "Yes, two left" }.itemType)
    }
}
