/*
 * Robolectric tests that drive the chat screen as the signed-in shopper, with a second socket.io
 * client playing the store's side. openChat builds the screen with a store extra and waits until
 * its view model has a room id. storeWrites connects that second client and emits join and message
 * payloads carrying the same room id, so the screen gets the store's messages. Checks read the
 * adapter's data for content and itemType, and assertBesideAvatar measures where the drawn row's
 * views sit. setUp signs a user in before each test, and tearDown closes both sockets, so no
 * connection is left for the next test.
 */
package com.elrotia.k_msg.ui

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.base.socket.SocketManager
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.params.MsgStoreBean
import com.elrotia.k_msg.R
import com.elrotia.k_msg.adapter.MsgChatMultiQuickAdapter
import com.elrotia.k_msg.beans.MsgMediaType
import com.gx.k_user.ModulesTestApp
import com.gx.k_user.ModulesTestApp.answer
import io.socket.client.IO
import io.socket.client.Socket
import net.elrotia.shop.Gallery
import net.elrotia.shop.StartTestApp
import net.elrotia.shop.touch
import net.elrotia.shop.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.OrderApi
import stubserver.UploadApi
import stubserver.obj
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class MsgTalkActivityTest {

    /**
     * The store's socket opened by storeWrites, kept so tearDown can disconnect it; it stays null
     * in tests that never call storeWrites.
     */
    private var store: Socket? = null

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
        // Must follow setUp, which resets the server's store from the seed that signIn looks the
        // user up in.
        ModulesTestApp.signIn()
    }

    @After
    fun tearDown() {
        // Closes the store's client first, then the app's own chat socket, before the shared
        // set-up is torn down.
        store?.disconnect()
        SocketManager.instance.disconnect()
        ModulesTestApp.tearDown()
    }

    /** The chat with Nairobi Gadgets, as PageJumpUtils.toTalkMessage puts it on the route /msg/talk. */
    private fun openChat(): MsgTalkActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MsgTalkActivity::class.java)
            .putExtra("msg_chat_store_info", MsgStoreBean("1", 1, "Nairobi Gadgets", ""))
            .putExtra("msg_room_name", "Nairobi Gadgets")
        val chat = Robolectric.buildActivity(MsgTalkActivity::class.java, intent).setup().get()
        // The room id arrives asynchronously; storeWrites and every check that follows need it, so
        // the test fails here if it never comes.
        assertTrue(waitFor { chat.mViewModel.roomId.isNotEmpty() })
        return chat
    }

    /** The store's staff, signed in to the chat host, writing [content] of [type] into the chat's room. */
    private fun storeWrites(chat: MsgTalkActivity, type: Int, content: String) {
        // Only the websocket transport is allowed.
        val opts = IO.Options.builder().setTransports(arrayOf("websocket")).build()
        store = IO.socket(HttpConstant.BASE_SOCKET_URL + "?type=2&token=1", opts).connect()
        // Nothing is emitted until the client reports itself connected; a connection that never
        // comes fails the test.
        assertTrue(waitFor { store!!.connected() })
        // Both payloads use the view model's room id, so the store writes into the room the screen
        // has open.
        store!!.emit("join", JSONObject().put("room_id", chat.mViewModel.roomId))
        store!!.emit("message", JSONObject().put("room_id", chat.mViewModel.roomId).put("message_type", type).put("content", content))
    }

    /**
     * The view's rectangle in window coordinates: getLocationInWindow gives left and top, and
     * width and height give right and bottom; a 100 × 50 view at (40, 300) gives Rect(40, 300,
     * 140, 350).
     */
    private fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    /** The chat row at [position] as drawn: its [bubble] beside the avatar, the shopper's own at the end with the status under it, the store's at the start. */
    private fun assertBesideAvatar(chat: MsgTalkActivity, position: Int, bubble: Int, mine: Boolean) {
        val list = chat.mDataBinding.rvContent
        // Scrolling makes the list bind the row, but its holder appears only after a later layout
        // pass, so it is awaited.
        list.scrollToPosition(position)
        assertTrue(waitFor { list.findViewHolderForAdapterPosition(position) != null })
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val avatar = box(row.findViewById(R.id.iv_avator))
        val card = box(row.findViewById(bubble))
        // The two vertical spans overlap, so the bubble sits level with the avatar rather than
        // above or below it.
        assertTrue(card.top < avatar.bottom && avatar.top < card.bottom)
        val time = row.findViewById<View>(R.id.tv_msg_time)
        // The time label passes if it is hidden; when shown, it must end at or above the bubble's
        // top.
        assertTrue(time.visibility != View.VISIBLE || box(time).bottom <= card.top)
        if (mine) {
            // For the shopper's own row, the bubble ends left of the avatar, which sits near the
            // list's right edge: with the list's right edge at 1080 and an avatar 100 wide,
            // avatar.right must exceed 880.
            assertTrue(card.right <= avatar.left && avatar.right > box(list).right - avatar.width() * 2)
            assertTrue(box(row.findViewById(R.id.tv_message_status)).top >= card.bottom)
        } else {
            // For the store's row, the avatar comes before the bubble and starts less than one
            // avatar width from the list's left edge.
            assertTrue(avatar.right <= card.left && avatar.left < box(list).left + avatar.width())
        }
    }

    @Test
    fun aMessageGoesToTheStoreAndItsReplyComesBack() {
        val chat = openChat()
        val messages = chat.mDataBinding.rvContent.adapter as MsgChatMultiQuickAdapter

        chat.mDataBinding.etMessage.setText("Is the phone still in stock?")
        touch(chat.mDataBinding.tvSend)
        // Waiting for the sent text before the store writes keeps the question ahead of the reply
        // in the list.
        assertTrue(waitFor { messages.data.any { it.content == "Is the phone still in stock?" } })
        storeWrites(chat, 1, "Yes, two left")

        assertTrue(waitFor { messages.data.any { it.content == "Yes, two left" } })
        // the buyer's own text (row type 2) and the store's (3)
        assertEquals(2, messages.data.last { it.content == "Is the phone still in stock?" }.itemType)
        assertEquals(3, messages.data.last { it.content == "Yes, two left" }.itemType)
        // indexOfLast turns the same lookup into the adapter position that assertBesideAvatar
        // scrolls to.
        assertBesideAvatar(chat, messages.data.indexOfLast { it.content == "Is the phone still in stock?" }, R.id.tv_message, mine = true)
        assertBesideAvatar(chat, messages.data.indexOfLast { it.content == "Yes, two left" }, R.id.tv_message, mine = false)
    }

    @Test
    fun anOrderFromThisStoreIsSentAsAnOrderCard() {
        // Amina's orders with Nairobi Gadgets (store 1) and with another store
        val orders = ModulesTestApp.server.store.also { OrderApi.seed(it) }.seed.getAsJsonArray("orders")
        // Two orders, with storeId 1 and storeId 2; the picker is expected to list only the first,
        // SO70001.
        for ((id, storeId) in listOf(70001L to 1L, 70002L to 2L)) orders.add(obj(
            "saleOrderId" to id, "billId" to id, "userId" to "10001", "code" to "SO$id", "storeId" to storeId, "storeName" to "Store $storeId",
            "status" to 3, "payMethod" to 1, "shipOrderId" to id + 500000, "payAmount" to 2500, "createdAt" to "2024-05-01T10:00:00.000000Z",
            "items" to listOf(obj("skuId" to 1, "image" to "phone.png", "count" to 1))))
        val chat = openChat()
        val messages = chat.mDataBinding.rvContent.adapter as MsgChatMultiQuickAdapter

        // The orders icon starts MsgOrdersInStoreActivity for a result; answer builds it, runs the
        // block, checks that it finished and hands its result back to the chat.
        chat.mDataBinding.ivOrders.performClick()
        answer(chat, MsgOrdersInStoreActivity::class.java) { picker ->
            assertTrue(waitFor { picker.listAdapter.data.isNotEmpty() })
            assertEquals(listOf("SO70001"), picker.listAdapter.data.map { it.code })
            val list = picker.findViewById<RecyclerView>(R.id.recyclerview)
            assertTrue(waitFor { list.findViewHolderForAdapterPosition(0) != null })
            // Taps the element labelled Send in the first order's row.
            StartTestApp.tap(list.findViewHolderForAdapterPosition(0)!!.itemView, "Send")
        }

        assertTrue(waitFor { messages.data.any { it.itemType == 8 } })
        // An order card's content is JSON, and its orderSerial field carries the order's code.
        val card = JSONObject(messages.data.last { it.itemType == 8 }.content!!)
        assertEquals("SO70001", card.getString("orderSerial"))
        assertBesideAvatar(chat, messages.data.indexOfLast { it.itemType == 8 }, R.id.cl_order, mine = true)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded as on a phone
    fun aPictureFromTheGalleryIsMadeSmallerAndSentInTheChat() {
        Gallery.setUp()
        val chat = openChat()
        val messages = chat.mDataBinding.rvContent.adapter as MsgChatMultiQuickAdapter
        touch(chat.mDataBinding.ivOptions)
        touch(chat.mDataBinding.tvGallery)
        // The gallery pick is set up by Gallery.setUp and started through the options panel's
        // gallery entry.
        Gallery.pick(chat)

        // the buyer's picture (row type 4): the photo sent made smaller, 720 × 540
        assertTrue(waitFor { messages.data.any { it.itemType == 4 } })
        // The picture row's content is passed to UploadApi.file, which takes it from the server's
        // store; Gallery.sizeOf then gives its width and height.
        assertEquals(listOf(720, 540), Gallery.sizeOf(UploadApi.file(ModulesTestApp.server.store, messages.data.last { it.itemType == 4 }.content!!)!!))
    }

    @Test
    fun aPictureFromTheStoreOpensInThePreview() {
        val chat = openChat()
        val messages = chat.mDataBinding.rvContent.adapter as MsgChatMultiQuickAdapter
        val picture = ModulesTestApp.server.url + "/img/phone.png"
        // A message of type 2 whose content is a picture URL is expected to arrive as row type 5.
        storeWrites(chat, 2, picture)
        assertTrue(waitFor { messages.data.any { it.itemType == 5 } })

        val row = messages.data.indexOfLast { it.itemType == 5 }
        assertTrue(waitFor { chat.mDataBinding.rvContent.findViewHolderForAdapterPosition(row) != null })
        // The click goes to the row's image view, not to the whole row.
        chat.mDataBinding.rvContent.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.iv_chat_image).performClick()

        // opened checks that the last started screen is MediaPreviewActivity and builds it from
        // that intent.
        val preview = ModulesTestApp.opened(MediaPreviewActivity::class.java)
        assertEquals(listOf(MsgMediaType(1, picture)), preview.imagePagerAdapter.data)
    }

    @Test
    fun aPlatformVoucherFromTheStoreIsLabelledByItsVoucherType() {
        val chat = openChat()
        val messages = chat.mDataBinding.rvContent.adapter as MsgChatMultiQuickAdapter
        // Type 7 carries the voucher as a JSON string; it is expected to arrive as row type 15.
        storeWrites(chat, 7, JSONObject().put("genId", 511).put("ownerType", 1).put("voucherType", 1).put("amount", 150)
            .put("name", "KSh 150 Off").put("limitType", 1).toString())
        assertTrue(waitFor { messages.data.any { it.itemType == 15 } })

        val row = messages.data.indexOfLast { it.itemType == 15 }
        assertTrue(waitFor { chat.mDataBinding.rvContent.findViewHolderForAdapterPosition(row) != null })
        val card = chat.mDataBinding.rvContent.findViewHolderForAdapterPosition(row)!!.itemView
        // an ordinary platform voucher (voucherType 1), not a compensation one (2)
        assertEquals("Platform voucher", card.findViewById<TextView>(R.id.tv_voucher_type).text.toString())
    }

    @Test
    fun aReloadThatCannotReachTheChatTakesItsConnectingDialogAwayAgain() {
        // the chat host out of reach: its address leads to a port nothing listens on
        HttpConstant.BASE_SOCKET_URL = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MsgTalkActivity::class.java)
            .putExtra("msg_chat_store_info", MsgStoreBean("1", 1, "Nairobi Gadgets", ""))
            .putExtra("msg_room_name", "Nairobi Gadgets")
        // The screen is built directly rather than through openChat, because the room id would
        // never arrive.
        val chat = Robolectric.buildActivity(MsgTalkActivity::class.java, intent).setup().get()
        val reload = chat.mDataBinding.ivAuthReload
        // The reload icon appears only once the first connection attempt has failed.
        assertTrue(waitFor { reload.isShown })

        touch(reload)
        // Touching reload shows a ProgressDialog, which is read here as the newest dialog.
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals("Connecting...", shadowOf(dialog).message)
        // the attempt fails again: the reload icon is back, and the dialog (which cannot be cancelled) is gone
        assertTrue(waitFor { reload.isShown })
        assertFalse("the Connecting... dialog is still up after the reload failed", dialog.isShowing)
    }
}
