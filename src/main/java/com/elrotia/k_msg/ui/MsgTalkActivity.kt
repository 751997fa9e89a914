/*
 * Runs a single-room chat screen. It opens the socket connection if needed, joins or creates the
 * room through MsgTalkViewModel, and shows the room's stored messages by collecting a database
 * Flow and mapping each row to an adapter item type. Every outgoing message goes through
 * mViewModel.sendMessage with a numeric type: input text, a goods or order card serialized to
 * JSON, an order picked on another screen, or an image or video that UploadFileViewModel uploads
 * first. ConnectEvents from EventBus drive the status banner, the send button and the loading
 * dialog. Route extras are injected in onCreate, before initView reads them, and the room is left
 * in onDestroy.
 */
package com.elrotia.k_msg.ui

import android.annotation.SuppressLint
import android.animation.Animator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.GsonBuilder
import com.elrotia.base.mvvm.state.UploadState
import com.elrotia.base.socket.ConnectEvent
import com.elrotia.base.socket.SocketManager
import com.elrotia.base.utils.KeyboardUtils
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.entity.MsgInfoEntity
import com.elrotia.data.db.entity.MsgUserEntity
import com.elrotia.data.gxbean.ObsUploadData
import com.elrotia.data.jump.params.MsgGoodsBean
import com.elrotia.data.jump.params.MsgOrderBean
import com.elrotia.data.jump.params.MsgStoreBean
import com.elrotia.data.manager.UserManager
import com.elrotia.data.socket.SocketConnectionViewModel
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.data.viewmodel.UploadFileViewModel
import com.elrotia.k_msg.R
import com.elrotia.k_msg.adapter.MsgChatMultiQuickAdapter
import com.elrotia.k_msg.beans.OrderData
import com.elrotia.k_msg.beans.adapter.MsgInfoItemEntity
import com.elrotia.k_msg.databinding.MsgActivityTalkBinding
import com.elrotia.k_msg.viewmodel.MsgTalkViewModel
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.isTrimEmpty
import com.elrotia.widgets.matisse.Matisse
import com.elrotia.widgets.matisse.MimeType
import com.elrotia.widgets.matisse.engine.impl.GlideEngine
import com.elrotia.widgets.matisse.internal.entity.CaptureStrategy
import com.elrotia.widgets.matisse.internal.utils.LoadingDialogUtil
import com.elrotia.widgets.matisse.internal.utils.PathUtils
import com.elrotia.widgets.permission.PermissionListener
import com.elrotia.widgets.permission.PermissionsUtil
import com.orhanobut.logger.Logger
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/msg/talk")
class MsgTalkActivity :
    BaseAppActivity<MsgTalkViewModel, MsgActivityTalkBinding>() {

    /**
     * Null until initRecyclerView runs in initView. The message collector skips the update while
     * it is null, but the options animation dereferences it with !!.
     */
    private var chatAdapter: MsgChatMultiQuickAdapter? = null

    /**
     * connect() is called from initView when there is no connection and none in progress, and
     * again from the reload button in retryConnect.
     */
    val socketViewModel: SocketConnectionViewModel by viewModels()
    /**
     * Its uploadResult, observed in createObserver, reports progress, success and error for the
     * media uploads that onActivityResult starts.
     */
    private val uploadViewModel: UploadFileViewModel by viewModels()
    /**
     * Created in initView before the first updateSocketStatus call, which already calls
     * hideLoading on it.
     */
    private lateinit var loadingDialogUtil: LoadingDialogUtil
    /**
     * Runs on the main thread after every adapter refresh from the database flow, not only the
     * first. A non-empty list posts a scroll to its last row 1000 ms later, so each refresh
     * schedules its own delayed scroll.
     */
    fun onMessagesLoaded(list: List<MsgInfoItemEntity>) {
        initialLoad = false
        if (list.size > 0) {
            mDataBinding.rvContent.postDelayed({ scrollToLast(list) }, 1000)
        }
    }


    /**
     * Sender rows fetched from msgUserDao, kept for the life of the activity. It is read and
     * written only inside MessageCollector, on the IO dispatcher.
     */
    private val userCache = HashMap<String, MsgUserEntity>()
    /**
     * Jumps without animation. For example, a list of 12 items scrolls to position 11. Callers
     * pass only non-empty lists, so the index is never -1.
     */
    private fun scrollToLast(list: List<MsgInfoItemEntity>) {
        mDataBinding.rvContent.scrollToPosition(list.size - 1)
    }


    /**
     * Request codes that let onActivityResult tell the media picker result apart from the
     * store-orders result.
     */
    companion object {
        const val MATISSE_REQUEST_CODE = 1001
        const val GET_ORDERS_REQUEST_CODE = 1002
    }

    /**
     * Shown as a pending card when msgChatType is 3; sent as message type 3.
     */
    @Autowired(name = "msg_chat_with_goods")
    @JvmField
    var goodsInfo: MsgGoodsBean? = null//商品聊天

    /**
     * Shown as a pending card when msgChatType is 4; sent as message type 4.
     */
    @Autowired(name = "msg_chat_with_order")
    @JvmField
    var orderInfo: MsgOrderBean? = null//订单聊天

    @Autowired(name = "msg_last_message_timestamp")
    @JvmField
    var lastMsgTime = 0

    /**
     * Selects which pending card bindCardContent shows: 3 for goods, 4 for order, any other value
     * hides both.
     */
    @Autowired(name = "msg_chat_type")
    @JvmField
    var msgChatType = 0

    /**
     * Used to create the room when roomId is empty, as the fallback store id for the orders
     * screen, and as the storeId given to the message collector.
     */
    @Autowired(name = "msg_chat_store_info")
    @JvmField
    var storeInfo: MsgStoreBean? = null

    /**
     * Passed unchanged into the chat adapter when it is built.
     */
    @Autowired(name = "trafficSourceIntentKey")
    @JvmField
    var trafficSourceTrackBean: TrafficSourceTrackBean? = null

    /**
     * Used only as the toolbar title.
     */
    @Autowired(name = "msg_room_name")
    @JvmField
    var roomName = ""

    /**
     * An empty value means no room exists yet, which makes joinOrCreateRoom create one. The
     * createRoomData observer later overwrites this field with the view model's id.
     */
    @Autowired(name = "msg_room_id")
    @JvmField
    var roomId = ""

    /**
     * Serializes goodsInfo with HTML escaping off, so characters such as < or & stay literal in
     * the JSON. It sends the result, then hides the card so it cannot be sent again from this
     * screen.
     */
    private fun sendGoodsCard(it: View?) {
        val data = GsonBuilder().disableHtmlEscaping().create().toJson(goodsInfo)
        // message type 3: goods card
        mViewModel.sendMessage(3, data)
        mDataBinding.clGoods.visibility = View.GONE
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }


    /**
     * Only hides the card; nothing is sent. The card reappears only if bindCardContent runs again.
     */
    private fun hideGoodsCard(it: View?) {
        mDataBinding.clGoods.visibility = View.GONE
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }


    /**
     * Same flow as sendGoodsCard, but for orderInfo and message type 4.
     */
    private fun sendOrderCard(it: View?) {
        val data = GsonBuilder().disableHtmlEscaping().create().toJson(orderInfo)
        // message type 4: order card
        mViewModel.sendMessage(4, data)
        mDataBinding.clOrder.visibility = View.GONE
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }


    private fun hideOrderCard(it: View?) {
        mDataBinding.clOrder.visibility = View.GONE
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }


    /**
     * Wires the input box, the send button, the options panel toggle and its entries, and a
     * keyboard detector on the window's decor view.
     */
    private fun initListener() {
        mDataBinding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The send button's selected state tracks whether the trimmed input is non-empty,
                // so whitespace-only text leaves it unselected.
                mDataBinding.tvSend.isSelected = !mDataBinding.etMessage.isTrimEmpty()
            }
        })
        // Blank input is ignored. After sending, the field is cleared, which fires
        // afterTextChanged and unselects the button again.
        mDataBinding.tvSend.setOnClickListener {
            if (!mDataBinding.etMessage.isTrimEmpty()) {
                // message type 1: text
                mViewModel.sendMessage(1, mDataBinding.etMessage.text.toString())
                mDataBinding.etMessage.setText("")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //toggle chat options
        mDataBinding.ivOptions.setOnClickListener {
            // chatOptionsVisible holds the panel's logical state. Closing rotates the icon back by
            // 45 degrees and hides the panel at once. Opening rotates it forward by 45 degrees,
            // hides the keyboard and shows the panel.
            if (chatOptionsVisible) {
                mDataBinding.ivOptions.animate().rotationBy(-45f).duration = 500
                mDataBinding.ivOptions.animate().setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // When the closing rotation finishes, the list scrolls to its last item. The
                    // index is clamped to 0, so a list of 0 or 1 items scrolls to 0 rather than
                    // -1.
                    override fun onAnimationEnd(animation: Animator) {
                        //scroll to last item
                        mDataBinding.rvContent.smoothScrollToPosition(if (chatAdapter!!.getItemCount() - 1 > 0) chatAdapter!!.getItemCount() - 1 else 0)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                }).start()

                // The panel is hidden right away; the listener set above only delays the scroll.
                mDataBinding.clChatOptions.visibility = View.GONE
            } else {
                mDataBinding.ivOptions.animate().rotationBy(45f).start()
                // Hiding the keyboard here changes the layout, and the global layout listener
                // below reacts to that change.
                KeyboardUtils.hideKeyboard(this)
                mDataBinding.clChatOptions.visibility = View.VISIBLE
            }
            // Flipped after either branch has run, so the branch above always reads the state from
            // before the click.
            chatOptionsVisible = !chatOptionsVisible
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


        // The icon and the text label lead to the same permission request and picker.
        mDataBinding.ivGallery.setOnClickListener {
            openGallery(it)
        }
        mDataBinding.tvGallery.setOnClickListener {
            openGalleryFromText(it)
        }
        // Opens the store's order list; the chosen order comes back in onActivityResult under
        // GET_ORDERS_REQUEST_CODE.
        mDataBinding.ivOrders.setOnClickListener {
            openStoreOrders(it)
        }


        // Monitor keyboard state to auto-hide options
        val decorView = window.decorView
        // Treats the keyboard as open when the hidden strip below the visible frame exceeds 15% of
        // the decor view's height. It hides the options panel while the keyboard is up and
        // restores it once the keyboard goes away.
        decorView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Remembers the last detected state so the panel is touched only when the state
            // changes, not on every layout pass.
            private var keyboardOpen = false
            override fun onGlobalLayout() {
                val r = Rect()
                decorView.getWindowVisibleDisplayFrame(r)
                val screenHeight = decorView.height
                val keypadHeight = screenHeight - r.bottom
                // Example: a height of 2000 with r.bottom at 1200 gives 800, which is above 300,
                // so the keyboard counts as open. With r.bottom at 1950 the strip is 50, which
                // counts as closed.
                if (keypadHeight > screenHeight * 0.15) {
                    if (!keyboardOpen) {
                        hideChatOptions()
                    }
                    keyboardOpen = true
                } else {
                    if (keyboardOpen) {
                        showChatOptions()
                    }
                    keyboardOpen = false
                }
            }
        })
    }


    /**
     * Logical state of the options panel. The keyboard callbacks hide and show the view but never
     * change this flag, so the panel returns after the keyboard closes only if it was open before.
     */
    private var chatOptionsVisible = false

    /**
     * The store id comes from the joined room's data first and from storeInfo second. A null
     * store_id or storeId becomes an empty string. If neither source exists, only the click is
     * tracked.
     */
    private fun openStoreOrders(it: View?) {
        val bean = mViewModel.joinRoomData
        if (bean != null || storeInfo != null) {
            var storeId = ""
            if (bean != null) {
                storeId = bean.store_id ?: ""
            } else {
                storeId = storeInfo!!.storeId ?: ""
            }
            MsgOrdersInStoreActivity.start(this@MsgTalkActivity, storeId, GET_ORDERS_REQUEST_CODE)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * Identical to openGallery; both entry points share one permission request.
     */
    private fun openGalleryFromText(it: View?) {
        requestMediaPermissions()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun openGallery(it: View?) {
        requestMediaPermissions()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * Maps each local file path to the MIME type recorded when it was picked. The upload success
     * handler reads it by path to choose between a video and an image message. Entries are never
     * removed.
     */
    private val pathMimeTypes = mutableMapOf<String, String>()

    /**
     * On API 33 and above the legacy storage permissions are replaced by the per-media read
     * permissions plus the camera. When the permissions are granted, the picker opens.
     */
    @Suppress("DEPRECATION")
    fun requestMediaPermissions() {
        var permissions =
            arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA
            )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = arrayOf(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.READ_MEDIA_VIDEO
            )
        }
        PermissionsUtil.requestPermission(this, object :
            PermissionListener {
            override fun permissionGranted(permission: Array<String>) {
                // The picker allows one item (maxSelectable 1), which is why onActivityResult
                // reads only uris[0]. Captures are stored through the FileProvider authority built
                // from the package name.
                Matisse.from(this@MsgTalkActivity)
                    .choose(MimeType.ofAll(), true)
                    .showSingleMediaType(false)
                    .capture(true).takeVideo(true)
                    .capture(true).maxMediaSize(10)
                    .maxVideoDuration(30)
                    .showMediaTypeRadioGroup(true)
                    .isSingleVideo(true)
                    .countable(true).isCompress(true)//compress
                    .maxSelectable(1).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.5f)
                    .imageEngine(GlideEngine())
                    .captureStrategy(
                        CaptureStrategy(
                            true,
                            "${application.packageName}.provider"
                        )
                    )
                    .forResult(MATISSE_REQUEST_CODE)
            }

            // On denial nothing happens, and the picker is not opened.
            override fun permissionDenied(permission: Array<String>) {
            }
        }, permissions, false, null)
    }

    /**
     * The adapter starts empty and is filled only by MessageCollector through setList.
     */
    private fun initRecyclerView() {
        //recyclerview init
        chatAdapter = MsgChatMultiQuickAdapter(ArrayList(), trafficSourceTrackBean)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mDataBinding.rvContent.layoutManager = linearLayoutManager
        mDataBinding.rvContent.adapter = chatAdapter
    }

    private fun onBackClicked(it: View?) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * Hides the reload icon and shows a loading dialog before reconnecting. The dialog is closed
     * by updateSocketStatus on either outcome of the attempt.
     */
    private fun retryConnect(it: View?) {
        mDataBinding.ivAuthReload.visibility = View.GONE
        // The dialog is hidden again by updateSocketStatus once the attempt succeeds or fails.
        loadingDialogUtil.showLoading(this, "Connecting...", 1)
        socketViewModel.connect()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    override fun layoutId() = R.layout.msg_activity_talk
    private var initialLoad = true

    /**
     * Order matters here. The view model gets roomId before anything branches on it, the loading
     * dialog exists before updateSocketStatus, and the adapter exists before messages load.
     * loadStoreMessages at the end does nothing while roomId is still empty.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Initialize the view model
        mViewModel.roomId = roomId
        // mViewModel.roomId has just been set from the routed extra; joinOrCreateRoom and
        // loadStoreMessages both test it for emptiness.
        initListener()

        loadingDialogUtil = LoadingDialogUtil()
        // Set up the toolbar
        setToolbarTitle()

        // bind card content
        bindCardContent()

        //init recyclerview
        initRecyclerView()

        //socket
        if (SocketManager.instance.isConnected()) {
            // Already connected, so the screen joins or creates the room immediately instead of
            // waiting for a ConnectEvent.
            updateSocketStatus(true)
            joinOrCreateRoom()
        } else {
            // Skips starting a second attempt while one is in progress. Either way the banner is
            // shown until a ConnectEvent reports the outcome.
            if (!SocketManager.instance.isConnecting) {
                socketViewModel.connect();
            }
            updateSocketStatus(false)
        }

        //数据
        loadStoreMessages(storeInfo?.storeId)
        val toolbar = mDataBinding.toolbar

        // The binding's toolbar becomes the support action bar here, while getToolbar returns
        // null.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(showToolbarNavigationIcon())
        toolbar.setNavigationOnClickListener {
            onBackClicked(it)
        }
    }

    override fun eventBusEnable() = true

    /**
     * Handles success and failure only; any other status value is ignored. On success the room is
     * joined or created on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketConnectSuccess(event: ConnectEvent) {
        if (event.status == ConnectEvent.CONNECT_SUCCESS) {
            updateSocketStatus(true)
            joinOrCreateRoom()
        } else if (event.status == ConnectEvent.CONNECT_FAIL) {
            updateSocketStatus(false)
        }
    }

    /**
     * Joins when a room id is known, otherwise creates a room from storeInfo. With neither, only
     * the listeners are started. The two listener calls run on every invocation, which means on
     * each successful connection.
     */
    fun joinOrCreateRoom() {
        if (!TextUtils.isEmpty(mViewModel.roomId)) {
            mViewModel.joinRoom()
        } else if (storeInfo != null) {
            mViewModel.createRoom(storeInfo!!)
        }
        //监听
        mViewModel.onNewMessage()
        mViewModel.messageStatus()
    }


    /**
     * Two observers. The first reacts to room creation by loading that room's messages. The second
     * turns upload states into loading dialog updates and, on success, into a chat message.
     */
    override fun createObserver() {
        //创建房间的数据观察
        mViewModel.createRoomData.observe(this) {
            // Copies the id the view model now holds, so the loadStoreMessages call that follows
            // passes its empty-roomId check.
            roomId = mViewModel.roomId
            loadStoreMessages(it?.store_id)
        }
        //上传新聊天图片/文件的观察
        uploadViewModel.uploadResult.observe(this) {
            // On success, the MIME type recorded for the uploaded path picks message type 5 for
            // video and 2 otherwise, with a null url sent as an empty string. Progress is shown as
            // a percentage; for example, 512 of 2048 bytes gives 25.
            if (it is UploadState.Success) {
                //loading退出
                loadingDialogUtil.hideLoading(this)
                Logger.i("avatar url: ${it.data.url}")
                // message type 5: video, 2: image
                mViewModel.sendMessage(
                    if (MimeType.isVideo(pathMimeTypes[it.data.path])) 5 else 2,
                    it.data.url ?: ""
                )
            } else if (it is UploadState.Error) {
                //loading退出
                loadingDialogUtil.hideLoading(this)
                ToastUtil.toast("Picture send failed.")
            } else if (it is UploadState.Progress) {
                //loading百分比设置
                loadingDialogUtil.setPercent(
                    this,
                    (it.bytesCurrent.toFloat() / it.bytesTotal) * 100
                )
            }
        }
    }


    /**
     * Called once from initView; later changes to roomName do not update the title.
     */
    fun setToolbarTitle() {
        mDataBinding.toolbar.title = roomName
    }


    /**
     * Restores the panel only if it is logically open; it is called when the keyboard closes.
     */
    fun showChatOptions() {
        if (chatOptionsVisible) {
            mDataBinding.clChatOptions.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the panel view without clearing chatOptionsVisible, so showChatOptions can bring it
     * back later.
     */
    fun hideChatOptions() {
        if (chatOptionsVisible) {
            mDataBinding.clChatOptions.visibility = View.GONE
        }
    }

    /**
     * Connected means no banner, an enabled send button and a closed loading dialog. Disconnected
     * disables sending and shows the banner. The reload icon appears only when no attempt is in
     * progress, so a retry cannot overlap a running attempt.
     */
    fun updateSocketStatus(isSuccess: Boolean) {
        if (isSuccess) {
            mDataBinding.clSocketStatus.visibility = View.GONE
            mDataBinding.tvSend.isClickable = true
            mDataBinding.tvSend.isEnabled = true
            loadingDialogUtil.hideLoading(this)
        } else {
            mDataBinding.clSocketStatus.visibility = View.VISIBLE
            // The banner text is chosen from the live isConnecting flag: the connecting text while
            // an attempt is running, the failure string otherwise.
            mDataBinding.tvSocketStatus.text =
                if (SocketManager.instance.isConnecting) "Connecting..." else resources.getText(com.elrotia.k_msg.R.string.msg_chat_connect_fail)
            mDataBinding.tvSend.isClickable = false
            mDataBinding.tvSend.isEnabled = false
            if (SocketManager.instance.isConnecting) {
                mDataBinding.ivAuthReload.visibility = View.GONE
            } else {
                loadingDialogUtil.hideLoading(this)
                // The click listener is replaced on every failure, so only one retry handler is
                // ever attached.
                mDataBinding.ivAuthReload.setOnClickListener {
                    retryConnect(it)
                }
                mDataBinding.ivAuthReload.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Results other than RESULT_OK, including a cancelled picker or a back press on the orders
     * screen, are ignored.
     */
    @SuppressLint("NewApi")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                MATISSE_REQUEST_CODE -> {
                    // An empty or null selection does nothing. Otherwise a loading dialog opens at
                    // 0% before the upload starts.
                    val uris = Matisse.obtainItemResult(data)
                    if (!uris.isNullOrEmpty()) {
                        loadingDialogUtil.showLoading(this, "Sending...", 1)
                        loadingDialogUtil.setPercent(this, 0f)
                        // When the URI cannot be resolved to a file path, the dialog is closed, an
                        // error toast is shown and the method returns without uploading.
                        val path = PathUtils.getPath(this, uris[0].uri) ?: run {
                            loadingDialogUtil.hideLoading(this)
                            ToastUtil.toast("Picture send failed.")
                            return
                        }
                        // Must be recorded before the upload starts, because the success observer
                        // looks up the MIME type by this path.
                        pathMimeTypes[path] = uris[0].mimeType
                        // The upload fileType is 2 for video and 1 for anything else.
                        uploadViewModel.uploadOfChat(
                            ObsUploadData(
                                path = path, fileType = if (uris[0].isVideo()) 2 else 1,
                            )
                        )
                    }
                }

                GET_ORDERS_REQUEST_CODE -> {
                    // 这里处理返回的数据
                    val order = data?.getSerializableExtra("order") as? OrderData
                    // A missing or non-OrderData extra results in nothing being sent.
                    order?.let {
                        // Builds one MsgGoodsBean per order item, carrying only the item image. A
                        // null item list gives an empty list.
                        val items = ArrayList<MsgGoodsBean>().let {
                            it.apply {
                                for (item in order.items ?: emptyList()) {
                                    it.add(
                                        MsgGoodsBean(
                                            goodsPic = item.image
                                        )
                                    )
                                }
                            }
                        }
                        // createdTime is parsed as a UTC time in the pattern
                        // yyyy-MM-dd'T'HH:mm:ss. The currency unit falls back to "Ksh" when
                        // UserManager returns null. Both amounts are sent as their toString text.
                        val bean = MsgOrderBean(
                            order.saleOrderId.toString(),
                            order.code ?: "",
                            TimeUtil.getTimeLong(
                                order.createdTime,
                                "yyyy-MM-dd'T'HH:mm:ss",
                                "UTC"
                            ),
                            UserManager.getMoneyUnit() ?: "Ksh",
                            order.orderAmount.toString(),
                            order.payAmount.toString(),
                            items
                        )
                        // Sent immediately as an order card, type 4, with no preview step, unlike
                        // orderInfo.
                        mViewModel.sendMessage(
                            4,
                            GsonBuilder().disableHtmlEscaping().create().toJson(bean)
                        )

                    }
                }
            }

        }
    }

    /**
     * Returns null; initView installs the binding's own toolbar instead.
     */
    override fun getToolbar(): com.google.android.material.appbar.MaterialToolbar? {
        return null
    }


    /**
     * Does nothing while roomId is empty. Otherwise it collects the room's rows on the IO
     * dispatcher for as long as the activity's lifecycleScope lives. distinctUntilChanged skips
     * emissions equal to the previous list, so unchanged data is not reconverted.
     */
    fun loadStoreMessages(storeId: String?) {
        if (!TextUtils.isEmpty(mViewModel.roomId)) {
            lifecycleScope.launch(Dispatchers.IO)
            {
                AppDatabase.getInstance().msgInfoDao()
                    .getAllMsgInfo(mViewModel.roomId)
                    .distinctUntilChanged()
                    .collect(MessageCollector(storeId))
            }
        }
    }


    /**
     * Converts each database emission into adapter items on the IO dispatcher, then switches to
     * the main thread to replace the adapter's list. storeId stands in as the user id for messages
     * whose sender type is not 1.
     */
    private inner class MessageCollector(private val storeId: String?) :
        FlowCollector<List<MsgInfoEntity>> {
        override suspend fun emit(value: List<MsgInfoEntity>) {
            convertMessages(value)
        }

        private suspend fun convertMessages(list: List<MsgInfoEntity>) {
            val conList = ArrayList<MsgInfoItemEntity>()
            for (item in list) {
                // Lookups use the message's msg_user_id, while a found user is stored under its
                // own id. A user that is not found is not cached, so each such message queries the
                // database again.
                val user = if (userCache.containsKey(item.msg_user_id)) {
                    userCache[item.msg_user_id]
                } else {
                    val userEntity = AppDatabase.getInstance().msgUserDao().findUser(
                        item.msg_user_id, item.msg_user_type
                    )
                    if (userEntity != null) {
                        userCache[userEntity.id] = userEntity
                    }
                    userEntity
                }
                val userAvatarUrl = user?.icon
                // msg_time must be non-null; a row without it throws and ends this collection.
                val msgTime = item.msg_time!!
                val isReaded = item.is_readed
                // adapter item type per message type, one for each sender side
                val type = when (item.msg_type) {
                    // Each message type maps to a pair of item types, even for sender type 1 and
                    // odd for any other sender. Example: msg_type 2 from sender type 1 gives 4,
                    // from anyone else 5. Unknown types such as 6 become 100 or 101.
                    1 -> if (item.msg_user_type == 1) 2 else 3
                    2 -> if (item.msg_user_type == 1) 4 else 5
                    3 -> if (item.msg_user_type == 1) 6 else 7
                    4 -> if (item.msg_user_type == 1) 8 else 9
                    5 -> if (item.msg_user_type == 1) 10 else 11
                    7 -> if (item.msg_user_type == 1) 14 else 15
                    else -> if (item.msg_user_type == 1) 100 else 101
                }
                // Only the mapped message types carry their content; any other type is shown with
                // an empty string.
                val content = when (item.msg_type) {
                    1, 2, 3, 4, 5, 7 -> item.msg_content
                    else -> ""
                }
                // Sender type 1 keeps its own user id; every other sender is attributed to
                // storeId, which may be null.
                val msgUserId =
                    if (item.msg_user_type == 1) item.msg_user_id else storeId
                conList.add(
                    MsgInfoItemEntity(
                        type,
                        userAvatarUrl,
                        content,
                        msgTime,
                        isReaded,
                        msgUserId
                    )
                )
            }
            // Adapter updates and the delayed scroll must run on the main thread, so only the
            // conversion stays on IO.
            withContext(Dispatchers.Main) {
                chatAdapter?.let {
                    it.setList(conList)
                    onMessagesLoaded(conList)
                }
            }
        }

    }

    /**
     * Shows at most one pending card, chosen by msgChatType. A missing bean leaves its card in
     * whatever visibility the layout declares.
     */
    fun bindCardContent() {
        //判断是订单还是商品
        when (msgChatType) {
            3 -> {
                if (goodsInfo != null) {
                    mDataBinding.clGoods.visibility = View.VISIBLE
                    //image
                    ImageBindingAdapter.loadImageUrl(
                        mDataBinding.ivGoodsImage, goodsInfo!!.goodsPic, R.mipmap.ic_placeholder_default
                    )
                    //title
                    mDataBinding.tvGoodsTitle.text = goodsInfo!!.goodsName
                    //price
                    mDataBinding.tvGoodsPrice.text = goodsInfo!!.goodsUnit + " " + goodsInfo!!.goodsPrice
                    //send
                    mDataBinding.tvGoodsSend.setOnClickListener {
                        sendGoodsCard(it)
                    }
                    //delete
                    mDataBinding.ivGoodsClose.setOnClickListener {
                        hideGoodsCard(it)
                    }
                }
            }

            4 -> {
                if (orderInfo != null) {
                    mDataBinding.clOrder.visibility = View.VISIBLE
                    // Labels, the order number and the order date are built as fixed English text.
                    mDataBinding.tvOrderNo.text = "Order No.: ${orderInfo!!.orderSerial}"
                    ImageBindingAdapter.loadImageUrl(
                        mDataBinding.ivOrderGoodsImage,
                        orderInfo!!.goods?.getOrNull(0)?.goodsPic
                    )
                    // orderDate is formatted in the user's country time zone, with a fixed zone
                    // used when no country info is available.
                    mDataBinding.tvOrderTime.text =
                        "Order Date: ${
                            TimeUtil.getTimeForTimeZone(
                                orderInfo!!.orderDate, "dd MMM, yyyy HH:mm",
                                UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi"
                            )
                        }"
                    // orderAmount must be a plain integer string, or parseInt throws
                    // NumberFormatException.
                    GoodsUtils.onMoneyText(
                        mDataBinding.tvOrderAmount,
                        Integer.parseInt(orderInfo!!.orderAmount)
                    )
                    // A null goods list is shown as 1 item; an empty list shows 0.
                    mDataBinding.tvGoodsCount.text =
                        "${orderInfo!!.goods?.size ?: 1} Items"
                    //send
                    mDataBinding.tvOrderSend.setOnClickListener {
                        sendOrderCard(it)
                    }
                    //delete
                    mDataBinding.ivOrderClose.setOnClickListener {
                        hideOrderCard(it)
                    }
                }
            }

            else -> {
                // Any chat type other than 3 or 4 hides both pending cards.
                mDataBinding.clOrder.visibility = View.GONE
                mDataBinding.clGoods.visibility = View.GONE
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Leaves the room after the base class has finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.leaveRoom()
    }

}
