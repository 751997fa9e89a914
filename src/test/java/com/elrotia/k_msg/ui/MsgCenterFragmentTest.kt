/*
 * Tests the message tab, MsgCenterFragment, hosted in a bare activity. It covers the rows for
 * notice groups, customer service and login, plus a chat room row that appears once a store writes
 * over the chat socket. openTab adds the fragment with commitNow and marks it user-visible, which
 * is what leads to the notice counts and the socket connection. tapRow and started work as a pair:
 * a row tap starts an activity, and the application's next started intent is then checked for its
 * component and extras. tearDown closes the test's own store socket and the app's SocketManager
 * before resetting the app.
 */
package com.elrotia.k_msg.ui

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.base.socket.SocketManager
import com.elrotia.data.DataTestApp
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.params.MsgStoreBean
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.k_msg.R
import com.elrotia.k_msg.manage.MsgSocketManager
import com.elrotia.k_msg.viewmodel.MsgTalkViewModel
import com.gx.k_user.ModulesTestApp
import com.gx.k_user.ui.UserLoginByPasswordActivity
import io.socket.client.IO
import io.socket.client.Socket
import net.elrotia.shop.part.message.activity.StationMessageListActivity
import net.elrotia.shop.part.web.activity.WebViewActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.ChatApi

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class MsgCenterFragmentTest {

    /**
     * The socket through which the test writes as the store; it stays null unless the chat test
     * ran.
     */
    private var store: Socket? = null

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
        ModulesTestApp.signIn()
    }

    @After
    fun tearDown() {
        // Closes both sockets before the app is reset.
        store?.disconnect()
        SocketManager.instance.disconnect()
        ModulesTestApp.tearDown()
    }

    /** The message tab as the main screen shows it. */
    private fun openTab(): MsgCenterFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MsgCenterFragment.newInstance(2)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // Marks the tab visible as the main screen would; the chat test depends on the connection
        // that follows.
        @Suppress("DEPRECATION")
        tab.setUserVisibleHint(true)
        return tab
    }

    /** Taps the row at [position] of the tab's list, as a finger would. */
    private fun tapRow(tab: MsgCenterFragment, position: Int, id: Int = R.id.cl_contain) {
        // Scrolls first so the view holder exists, then clicks the inner view with the given id,
        // cl_contain by default.
        tab.mDataBinding.rvContent.scrollToPosition(position)
        assertTrue(waitFor { tab.mDataBinding.rvContent.findViewHolderForAdapterPosition(position) != null })
        tab.mDataBinding.rvContent.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
    }

    /**
     * Returns the view's left edge in window coordinates; getLocationInWindow writes x at index 0.
     */
    private fun windowX(v: View) = IntArray(2).also(v::getLocationInWindow)[0]

    /**
     * Each call consumes the next started intent, so the calls must follow the order of the taps.
     */
    private fun started(): Intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity

    @Test
    fun aNoticeGroupOpensItsListAndContactUsOpensCustomerService() {
        val tab = openTab()
        // The type 2 group opens StationMessageListActivity with msg_station_type 2. The type 0
        // row opens the customer-service web page.
        assertTrue(waitFor { tab.adapter!!.data.any { it.stationMsgItem?.type == 2 } })

        tapRow(tab, tab.adapter!!.data.indexOfFirst { it.stationMsgItem?.type == 2 })
        val list = started()
        assertEquals(StationMessageListActivity::class.java.name, list.component!!.className)
        assertEquals(2, list.getIntExtra("msg_station_type", 0))

        tapRow(tab, tab.adapter!!.data.indexOfFirst { it.stationMsgItem?.type == 0 })
        val web = started()
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(HttpConstant.getSaleSmartlyUrl(), (web.getSerializableExtra("webInfo") as WebViewInfo).url)
    }

    @Test
    fun aSignedOutShopperIsOfferedTheLogin() {
        // Clearing the user cache before the tab is built signs the shopper out, so a login row
        // with itemType 4 appears.
        MMKVManager.removeUserCache()
        val tab = openTab()
        val login = tab.adapter!!.data.indexOfFirst { it.itemType == 4 }
        assertTrue(login >= 0)
        tapRow(tab, login, R.id.tv_login)
        assertEquals(UserLoginByPasswordActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun showsTheNoticeGroupsAndAStoresOfflineMessageWithItsUnreadMark() {
        // the tab shown: notice counts asked for, the chat socket connected
        val tab = openTab()
        assertTrue(waitFor { SocketManager.instance.isConnected() })
        // The message listener is registered only after the connection is up.
        MsgSocketManager.initSocketMessageListener()

        // Amina's unread order and promotion notices
        assertTrue(waitFor { tab.adapter!!.data.mapNotNull { it.stationMsgItem }.filter { it.unreadCount == 1 }.map { it.type }.toSet() == setOf(2, 3) })

        // She opens a chat with Nairobi Gadgets and leaves; the store then writes to her.
        val chat = MsgTalkViewModel()
        // Creating a room yields its roomId asynchronously. Leaving the room before the store
        // writes is what the unread mark is then checked against.
        chat.createRoom(MsgStoreBean("1", 1, "Nairobi Gadgets", ""))
        assertTrue(waitFor { chat.roomId.isNotEmpty() })
        val roomId = chat.roomId
        chat.leaveRoom()
        // the leave reaches the chat host before the store writes
        assertTrue(waitFor { ChatApi.chat(DataTestApp.server).io.sockets.none { roomId in it.joined } })
        // A separate websocket client with type=2 and token=1 in its query acts as the store. It
        // joins the room, then sends a text of message_type 1.
        val opts = IO.Options.builder().setTransports(arrayOf("websocket")).build()
        store = IO.socket(HttpConstant.BASE_SOCKET_URL + "?type=2&token=1", opts).connect()
        assertTrue(waitFor { store!!.connected() })
        store!!.emit("join", JSONObject().put("room_id", roomId))
        store!!.emit("message", JSONObject().put("room_id", roomId).put("message_type", 1).put("content", "Your parcel is ready"))

        // the room saved with the message, then its unread mark added: the list may show the one before the other
        assertTrue(waitFor { tab.adapter!!.data.any { it.msgRoomEntity?.last_msg == "Your parcel is ready" && it.msgRoomEntity?.unread_num != 0 } })
        // The first row holding a room entity is taken as the only chat room.
        val room = tab.adapter!!.data.first { it.msgRoomEntity != null }.msgRoomEntity!!
        assertEquals("Nairobi Gadgets", room.store_name)
        assertEquals(1, room.unread_num)
        // the row reads across, the unread mark a small dot on the store's picture, its name beside it
        val at = tab.adapter!!.data.indexOfFirst { it.msgRoomEntity != null }.also { tab.mDataBinding.rvContent.scrollToPosition(it) }
        // Checks the layout: the unread dot must be visible, no wider than a third of the icon,
        // aligned with the icon's right edge, and the name must start to the right of the icon.
        assertTrue(waitFor { tab.mDataBinding.rvContent.findViewHolderForAdapterPosition(at)?.itemView?.run { val (icon, dot, name) = listOf(R.id.iv_icon, R.id.iv_red_circle, R.id.tv_talk_name).map { findViewById<View>(it) }
            dot.isShown && dot.width in 1..icon.width / 3 && dot.right == icon.right && windowX(name) >= windowX(icon) + icon.width } == true })
    }
}
