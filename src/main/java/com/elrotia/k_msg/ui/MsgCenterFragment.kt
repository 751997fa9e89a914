/*
 * Shows the message center as one RecyclerView list built in a fixed order: support rows first,
 * then system message rows inserted at positions 2 to 5 by source type, then chat rooms, an empty
 * placeholder or a login prompt. The view model feeds the list through two sources: a room-list
 * flow collected by collectRoomList and station LiveData observed in createObserver. EventBus
 * handlers for login changes, socket connects and message reads rewrite rows in place. Becoming
 * visible refreshes system messages and reconnects the socket. The adapter is created in initView,
 * and every adapter?. call does nothing while it is still null.
 */
package com.elrotia.k_msg.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.base.socket.ConnectEvent
import com.elrotia.base.socket.SocketManager
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.db.entity.MsgRoomEntity
import com.elrotia.data.event.LogoutEvent
import com.elrotia.data.event.MessageReadStatusEvent
import com.elrotia.data.manager.UserManager
import com.elrotia.data.socket.SocketConnectionViewModel
import com.elrotia.k_msg.R
import com.elrotia.k_msg.adapter.MsgRoomMultiQuickAdapter
import com.elrotia.k_msg.beans.MsgStationData
import com.elrotia.k_msg.beans.MsgStationListBean
import com.elrotia.k_msg.beans.MsgSystemItem
import com.elrotia.k_msg.beans.adapter.MsgRoomItemEntity
import com.elrotia.k_msg.databinding.MsgFragmentCenterBinding
import com.elrotia.k_msg.viewmodel.MsgCenterViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

/**
 * 消息中心界面
 */
class MsgCenterFragment : BaseAppFragment<MsgCenterViewModel, MsgFragmentCenterBinding>() {

    companion object {
        /**
         * Builds the fragment with the tab index under the "index" argument key, which initView
         * reads back into tabIndex.
         */
        fun newInstance(index: Int): MsgCenterFragment {
            val bundle = Bundle()
            bundle.putInt("index", index)
            return MsgCenterFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Scoped to this fragment by viewModels(), and used only to start a socket connection when the
     * page becomes visible.
     */
    private val socketViewModel: SocketConnectionViewModel by viewModels()
    var tabIndex: Int = 0
    var adapter: MsgRoomMultiQuickAdapter? = null
    /**
     * Holds the running collector of mViewModel.roomList, so collectRoomList can cancel it before
     * starting another.
     */
    private var roomListJob: Job? = null

    override fun getToolbar(): MaterialToolbar = mDataBinding.toolbar

    override fun showToolbarNavigationIcon(): Boolean = false

    override fun eventBusEnable(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun changeLoginStatus(event: LogoutEvent) {
        if (adapter == null) {
            return
        }
        // Strips both placeholder rows and every chat room row, leaving the support rows and
        // system message rows in place.
        adapter?.apply {
            remove(emptyPlaceholder)
            remove(loginPrompt)
            // Remove all chat history rooms from the list
            for (i in data.size - 1 downTo 0) {
                // Walking from the last index down keeps the indexes of the rows not yet visited
                // valid after each removeAt.
                if (data[i].msgRoomEntity != null) {
                    data.removeAt(i)
                    notifyItemRemoved(i)
                }
            }
        }
        if (event.isLogin) {
            mViewModel.getStationMessage() // Refresh system message list
            if (SocketManager.instance.isConnected()) mViewModel.getMsgList() // Refresh chat history if socket is connected
            // Restarts the room collector so the list is rebuilt for the user who is now logged
            // in.
            collectRoomList()
        } else {
            adapter?.apply {
                // Add loginPrompt to the end of the list
                addData(loginPrompt)
                val systemMsgList = data.filter { it.stationMsgItem != null }
                // A logged-out user sees every system message row with an unread count of zero.
                systemMsgList.forEachIndexed { index, item ->
                    item.stationMsgItem?.unreadCount = 0
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Each is one lazily built shared instance, which lets remove(loginPrompt) and
     * remove(emptyPlaceholder) find the exact row added earlier.
     */
    private val loginPrompt: MsgRoomItemEntity by lazy { MsgRoomItemEntity(4) }
    private val emptyPlaceholder: MsgRoomItemEntity by lazy { MsgRoomItemEntity(5) }

    /** One collector of the room list at a time: a new one replaces the one before. */
    private fun collectRoomList() {
        roomListJob?.cancel()
        // Launched in the fragment's lifecycleScope, so the collection ends when the fragment is
        // destroyed.
        roomListJob = lifecycleScope.launch {
            mViewModel.roomList.collect { roomList -> refreshRoomList(roomList) }
        }
    }

    override fun createObserver() {
        collectRoomList()
        // The !! throws if the LiveData ever holds null.
        mViewModel.stationListData.observe(this) { setStationsView(it!!) }
    }

    fun refreshRoomList(roomList: List<MsgRoomEntity>?) {
        adapter?.apply {
            // Removing both placeholders first means at most one of them is present after the
            // refresh.
            remove(emptyPlaceholder)
            remove(loginPrompt)
            if (UserManager.isLogin()) {
                // Remove all chat room items from adapter
                val adapterRoomList = data.filter { it.msgRoomEntity != null }
                // Old room rows are dropped before the new ones are added, so repeated flow
                // emissions do not duplicate rooms.
                adapterRoomList.forEach { remove(it) }
                if (roomList != null && roomList.isNotEmpty()) {
                    // Add new chat room items to adapter
                    val userRoomList = roomList.filter { it.receive_user_id == UserManager.getUserId() }
                    // Only rooms whose receive_user_id equals the current user id are shown; two
                    // rooms that both belong to another user yield the empty placeholder.
                    if (userRoomList.isNullOrEmpty()) {
                        addData(emptyPlaceholder)
                    } else {
                        userRoomList.forEach { addData(MsgRoomItemEntity(it)) }
                    }
                } else {
                    addData(emptyPlaceholder)
                }
            } else {
                addData(loginPrompt)
            }
        }
    }

    /**
     * 更新system message对应位置的数据，更新前先remove，更新后add
     *
     * @param defaultTitle system message对应msgSourceType的默认title字段
     */
    fun updateStationItem(
        stationData: MsgStationData,
        itemType: Int,
        position: Int,
        defaultTitle: String,
    ) {
        // Looks up the existing row for this source type; when its unread count already equals
        // unreadTotal, the list is left untouched.
        val element = adapter?.data?.firstOrNull { it.stationMsgItem?.type == itemType }
        if (element != null) {
            if (element.stationMsgItem?.unreadCount == stationData.unreadTotal) {
                return
            }
            adapter?.remove(element)
        }
        // Reinserted at the fixed position, so the row keeps its slot. A null title falls back to
        // defaultTitle and a null avatar to an empty URL.
        adapter?.addData(
            position,
            MsgRoomItemEntity(
                MsgSystemItem(
                    /*unreadCount =*/ stationData.unreadTotal,
                    /*name =*/ stationData.title ?: defaultTitle,
                    /*imageUrl =*/ stationData.avatar ?: "",
                    /*type =*/ stationData.msgSourceType
                )
            )
        )
    }

    /**
     * 添加静态信息到列表中(contact us, chat seller)
     */
    override fun initData() {
        super.initData()
        // 联系我们
        adapter?.addData(
            MsgRoomItemEntity(
                MsgSystemItem(
                    /*unreadCount =*/ 0,
                    /*name =*/ BaseApp.instance.getString(R.string.msg_contact_us),
                    /*imageUrl =*/ "",
                    /*type =*/ 0
                )
            )
        )
        // AI客服
        adapter?.addData(
            MsgRoomItemEntity(
                MsgSystemItem(
                    /*unreadCount =*/ 0,
                    /*name =*/ BaseApp.instance.getString(R.string.msg_ai_customer_service),
                    /*imageUrl =*/ "",
                    /*type =*/ 5
                )
            )
        )
        // line
        adapter?.addData(MsgRoomItemEntity(3))
        // chat seller
        adapter?.addData(
            MsgRoomItemEntity(
                BaseApp.instance.getString(R.string.msg_chat_seller)
            )
        )
        // When no user is logged in, the login prompt goes after the chat-seller row.
        if (!UserManager.isLogin()) {
            adapter?.addData(loginPrompt)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Defaults to 0 when the arguments or the key are missing.
        tabIndex = arguments?.getInt("index", 0) ?: 0
        super.initView(savedInstanceState)
        // Starts with an empty mutable list; rows are added later by initData, the observers and
        // the event handlers.
        adapter = MsgRoomMultiQuickAdapter(requireActivity(), mutableListOf())
        mDataBinding.rvContent.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mDataBinding.rvContent.adapter = adapter
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onSocketConnectSuccess(connectEvent: ConnectEvent) {
        // Chat rooms are fetched only after a successful connect and only for a logged-in user;
        // other statuses are ignored.
        if (connectEvent.status == ConnectEvent.CONNECT_SUCCESS && UserManager.isLogin()) {
            mViewModel.getMsgList() // only get msg list when already login
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSystemMsgRead(event: MessageReadStatusEvent) {
        // Returns early when no system message row matches the event type.
        val systemMsg = adapter?.data?.find { it.stationMsgItem?.type == event.type } ?: return
        val position = adapter?.data?.indexOf(systemMsg) ?: 0
        val unreadCount = systemMsg.stationMsgItem?.unreadCount ?: 0
        // Example: an unread count of 3 with a non-empty messageId becomes 2; the same count with
        // an empty messageId becomes 0, and a count of 0 stays 0.
        systemMsg.stationMsgItem?.unreadCount = if (unreadCount > 0 && event.messageId != "") unreadCount - 1 else 0
        adapter?.notifyItemChanged(position)
    }

    fun setStationsView(station: MsgStationListBean) {
        // A null notifications list leaves the rows unchanged, and source types other than 1 to 4
        // are skipped.
        station.notifications?.let {
            it.forEach { item ->
                when (item.msgSourceType) {
                    1 -> {
                        // Positions 2 to 5 follow the contact-us and AI rows at indexes 0 and 1.
                        // Type 1 lands at index 2 and type 4 at index 5, ahead of the line row.
                        updateStationItem(item, 1, 2, "Notifications")
                    }
                    2 -> {
                        updateStationItem(item, 2, 3, "Order Updates")
                    }
                    3 -> {
                        updateStationItem(item, 3, 4, "Promotions")
                    }
                    4 -> {
                        updateStationItem(item, 4, 5, "Comments")
                    }
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // when page visible to user
        if (isVisibleToUser && viewCreated) {
            mViewModel.getStationMessage()
            // Reconnect the socket if it is neither connected nor connecting
            if(!SocketManager.instance.isConnected() && ! SocketManager.instance.isConnecting) {
                socketViewModel.connect()
            }
        }
    }

    override fun viewScreenTrack(): String = "messageCenter"
}
