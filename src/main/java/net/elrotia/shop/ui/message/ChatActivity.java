/*
 * Runs a one-to-one chat between the signed-in member and another member, usually a store. It
 * takes a room id from the intent or asks the chat HTTP service for one, joins that room over the
 * shared socket engine, shows cached messages from the local database and then fetches newer ones
 * over HTTP; pulling down loads older pages. Outgoing text, goods and order messages are saved
 * with a pending status before they are emitted, and the socket ack replaces it with the server
 * id. Images go through a background upload worker whose result comes back as a sticky event. When
 * the socket is usable at start, EventBus registration waits until that first sync has finished.
 */
package net.elrotia.shop.ui.message;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.socket.client.Ack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.elrotia.core.okhttp.callback.StringCallback;
import net.elrotia.shop.R;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.RxjavaRoomManager;
import net.elrotia.shop.db.KiliDatabase;
import net.elrotia.shop.db.entity.MessageEntity;
import net.elrotia.shop.db.entity.RoomEntity;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.socketio.SocketIOEngine;
import net.elrotia.shop.socketio.event.ConnectEvent;
import net.elrotia.shop.socketio.event.MessageReadEvent;
import net.elrotia.shop.socketio.event.NewMessageEvent;
import net.elrotia.shop.socketio.listener.SocketAckListener;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.message.adapter.ChatRvAdapter;
import net.elrotia.shop.ui.message.bean.GetRoomRequestBean;
import net.elrotia.shop.ui.message.bean.GoodsMessageBean;
import net.elrotia.shop.ui.message.bean.OrderMessageBean;
import net.elrotia.shop.ui.message.bean.SendMessageAckBean;
import net.elrotia.shop.ui.message.upload.UploadWorker;
import net.elrotia.shop.ui.mine.OrderDetailActivity;
import net.elrotia.shop.ui.store.StoreNewActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.ui.type.PictureBrowseActivity;
import com.elrotia.widgets.matisse.Matisse;
import com.elrotia.widgets.matisse.MimeType;
import com.elrotia.widgets.matisse.engine.impl.GlideEngine;
import com.elrotia.widgets.matisse.internal.entity.CaptureStrategy;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Fields are shared by view callbacks, HTTP callbacks, socket acks and EventBus handlers; socket
 * acks reach the views and mChatAdapter only through runOnUiThread. Message status values written
 * here are 101 while sending, 0 once acknowledged, 103 when failed and 666 when marked read, and
 * the type values are 0 text, 1 goods card, 2 order card and 3 image.
 */
public class ChatActivity extends BaseActivity {
    private static final String TAG = "ChatActivity";
    /**
     * Request code for the media picker, checked in onActivityResult so that other activity
     * results are ignored.
     */
    private static final int IMAGE_PICKER = 5001;
    /**
     * Number of newest cached messages per room that getLocalChatMsg keeps once the room holds
     * more than 100.
     */
    public static final int MAX_MASSAGE_COUNT = 100;
    private TextView mTvTitle;
    private EditText mEtChatInput;
    private TextView mTvChatGoodsName;
    private TextView mTvChatGoodsInfoSend;
    private TextView mTvChatGoodsPrice;
    private TextView mTvLastSeen;
    private ImageView mIvStoreIcon;
    private ImageView mIvChatGoodsImg;
    private RecyclerView mRvChat;
    private ConstraintLayout mClSocketStatus;
    private ImageView mIvAuthReload;
    private TextView mTvSocketStatus;
    private Button mBtnChatSend;
    private ConstraintLayout mGroupChatGoods;
    private ConstraintLayout mGroupChatOption;
    private ChatRvAdapter mChatAdapter;
    private KiliDatabase mDatabase;
    /**
     * The other party's member id. getRoomId sends it as target_id, and createExtraInfoBean uses
     * it as the seller id.
     */
    private String bMemberId;
    /**
     * Stays empty until it comes from the intent or from getRoomId. Sending text and picking a
     * photo refuse to run while it is empty, and uploadEvent uses it to drop results that belong
     * to other rooms.
     */
    private String mRoomId;
    private String lastSeenDes;
    private String businessName;
    private String goodsName;
    private String goodsPrice;
    private String goodsImg;
    private String goodsId;
    private String bStoreId;
    private String orderId;
    private String orderSn;
    private String businessLogo;
    private String goodsUrl;
    /**
     * present and trafficSourceType are passed through unchanged to the goods details screen;
     * startGoodsOrOrderActivity uses "chat" when trafficSourceType is empty.
     */
    private String present;
    private String trafficSourceType;
    private SmartRefreshLayout mSrlChatRefresh;
    /**
     * Holds the disposables of database work and timers, so that dispose() in onDestroy cancels
     * any that are still pending.
     */
    private RxjavaRoomManager rxjavaRoomManager;//订阅Rxjava事件

    /**
     * Binds the views and routes most clicks to onClick. It sets up the pull-down header, which
     * loads older history, and sets the starting state of the send button from whether the socket
     * can chat.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_chat);
        rxjavaRoomManager = new RxjavaRoomManager();
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mGroupChatOption = (ConstraintLayout) findViewById(R.id.group_chat_option);
        mRvChat = (RecyclerView) findViewById(R.id.rv_chat);
        mEtChatInput = (EditText) findViewById(R.id.et_chat_input);
        CheckBox cbChatMore = (CheckBox) findViewById(R.id.cb_chat_more);
        mGroupChatGoods = (ConstraintLayout) findViewById(R.id.group_chat_goods);
        mTvLastSeen = (TextView) findViewById(R.id.tv_store_last_seen);
        mIvStoreIcon = (ImageView) findViewById(R.id.iv_chat_store_icon);
        ivBack.setOnClickListener(this);
        mGroupChatGoods.setOnClickListener(this);
        mIvChatGoodsImg = (ImageView) findViewById(R.id.iv_chat_goods_img);
        mTvChatGoodsName = (TextView) findViewById(R.id.tv_chat_goods_name);
        TextView tvChatSelectPhoto = (TextView) findViewById(R.id.tv_chat_select_photo);
        mTvChatGoodsPrice = (TextView) findViewById(R.id.tv_chat_goods_price);
        mTvChatGoodsInfoSend = (TextView) findViewById(R.id.tv_chat_goods_info_send);
        mClSocketStatus = (ConstraintLayout) findViewById(R.id.cl_socket_status);
        mIvAuthReload = (ImageView) findViewById(R.id.iv_auth_reload);
        mTvSocketStatus = (TextView) findViewById(R.id.tv_socket_status);
        mSrlChatRefresh = (SmartRefreshLayout) findViewById(R.id.srl_chat_refresh);
        mTvChatGoodsInfoSend.setOnClickListener(this);
        tvChatSelectPhoto.setOnClickListener(this);
        // Each of these views is handled by its own case in onClick; the send button is attached
        // further down.
        mIvAuthReload.setOnClickListener(this);

        //header
        ClassicsHeader classics = (ClassicsHeader) findViewById(R.id.refresh_header);
        //刷新头 尺寸
        classics.setDrawableSize(20f);
        //刷新头，箭头 progress颜色,圆形progress
        CircularProgressDrawable mProgress = new CircularProgressDrawable(this);
        mProgress.setColorSchemeColors(getResources().getColor(R.color.gray));
        classics.setProgressDrawable(mProgress);
        classics.setFinishDuration(150);
        //刷新头，箭头 位置调整，文字drawable之间间隔
        classics.setDrawableMarginRight(-10);
        //刷新头 颜色
        classics.setPrimaryColor(getResources().getColor(R.color.app_bg_color));
        // 刷新头，箭头 自定义图片
        classics.setArrowDrawable(null);

        // The header must be attached before the height and trigger rate below are applied to the
        // layout.
        mSrlChatRefresh.setRefreshHeader(classics);


        mSrlChatRefresh.setHeaderHeight(40);
        mSrlChatRefresh.setEnableRefresh(true);
        // Only pull-down is used, because older pages are prepended at the top; new messages
        // arrive through HTTP and events, not through load-more.
        mSrlChatRefresh.setEnableLoadMore(false);
        mSrlChatRefresh.setHeaderTriggerRate(0.8f);//0 不产生效果，0.8下拉距离80%，触发刷新
        mSrlChatRefresh.setEnableScrollContentWhenLoaded(true);//监听数据更新后，内容滚动
        //监听socket连接
        //聊天提示
        mBtnChatSend = (Button) findViewById(R.id.bt_chat_send);
        // Without a usable socket the banner shows the connect-fail text, sending is disabled and
        // the application is asked to start the socket. The outcome arrives later as a
        // ConnectEvent, which reaches socketConnectEvent because initData registers EventBus
        // straight away in this case.
        if (SocketIOEngine.getInstance().chatEnable()) {
            mClSocketStatus.setVisibility(View.GONE);
            mBtnChatSend.setClickable(true);
            mBtnChatSend.setEnabled(true);
        } else {
            mClSocketStatus.setVisibility(View.VISIBLE);
            mTvSocketStatus.setText(getResources().getText(R.string.chat_connect_fail));
            mBtnChatSend.setClickable(false);
            mBtnChatSend.setEnabled(false);
            MyShopApplication.getInstance().initSocketIO();
        }
        //发送消息
        mBtnChatSend.setOnClickListener(this);
        // The panel flips from its own current visibility, not from isChecked, so the checkbox
        // state and the panel can drift apart after the panel is hidden by focus or touch.
        cbChatMore.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mGroupChatOption.getVisibility() == View.GONE) {
                mGroupChatOption.setVisibility(View.VISIBLE);
            } else {
                mGroupChatOption.setVisibility(View.GONE);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
        // Closes the options panel when the text input gains focus.
        mEtChatInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mGroupChatOption.setVisibility(View.GONE);
            }
        });
        // Returning false leaves the touch to the RecyclerView, so the list still scrolls while a
        // touch closes the options panel.
        mRvChat.setOnTouchListener((v, event) -> {
            if (mGroupChatOption.getVisibility() == View.VISIBLE) {
                mGroupChatOption.setVisibility(View.GONE);
            }
            return false;
        });
    }

    /**
     * Reads the intent, opens the database and picks the first step of the room flow: with a
     * usable socket it resolves the room id or joins at once; otherwise it only registers EventBus
     * and waits for a ConnectEvent. It then fills the header and the goods or order bar, and sets
     * up a new empty adapter before any data can reach it.
     */
    @Override
    protected void initData() {
        getIntentData();
        mDatabase = KiliDatabase.getInstance(this);
        // The store icon is shown only when a store id exists; its click handler checks again and
        // only tracks the click when the id is empty.
        if (TextUtils.isEmpty(bStoreId)) {
            mIvStoreIcon.setVisibility(View.GONE);
        } else {
            mIvStoreIcon.setVisibility(View.VISIBLE);
        }
        if (SocketIOEngine.getInstance().chatEnable()) {
            //加入房间
            if (TextUtils.isEmpty(mRoomId)) {
                getRoomId();
            }
            else {
                joinRoomEmit();
            }
        }
        else {
            // Registering now lets socketConnectEvent receive the status 3 event, which resolves
            // or joins the room once the socket is up.
            registerEventBus();
        }
        if (TextUtils.isEmpty(lastSeenDes)) {
            mTvLastSeen.setVisibility(View.GONE);
        } else {
            mTvLastSeen.setVisibility(View.VISIBLE);
            mTvLastSeen.setText(String.format("Last Seen: %s", lastSeenDes));
        }
        // The bar appears when either a goods id or an order id is present. An order id wins
        // wherever both exist: in the label here, in the click handler in onClick and in what the
        // send button builds.
        if (KiliUtils.isEmpty(goodsId) && KiliUtils.isEmpty(orderId)) {
            mGroupChatGoods.setVisibility(View.GONE);
        } else {
            mGroupChatGoods.setVisibility(View.VISIBLE);
        }
        if (!KiliUtils.isEmpty(orderId)) {
            mTvChatGoodsInfoSend.setText(R.string.text_send_order_info);
        }
        mTvTitle.setText(businessName);
        ImageManager.load(this, goodsImg, R.drawable.ic_goods_default, mIvChatGoodsImg);
        mTvChatGoodsName.setText(KiliUtils.formatTitle(goodsName));
        // Currency sign followed by the formatted price; when the price extra is absent, what is
        // shown depends on what KiliUtils.formatPrice does with null.
        mTvChatGoodsPrice.setText(String.format("%s%s", KiliUtils.getCurrencySign(), KiliUtils.formatPrice(goodsPrice)));
        //设置RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvChat.setLayoutManager(linearLayoutManager);
        // Starts empty; getLocalChatMsg later replaces the contents through setNewData.
        mChatAdapter = new ChatRvAdapter(new ArrayList<>(), businessLogo);
        mRvChat.setAdapter(mChatAdapter);
        // Must run after the adapter is created, because the listeners are attached to
        // mChatAdapter.
        initListener();
    }

    /**
     * Copies every extra into a field; any extra that is absent becomes null, and a null roomId
     * sends initData down the getRoomId path.
     */
    private void getIntentData() {

        bMemberId = getIntent().getStringExtra("bMemberId");
        bStoreId = getIntent().getStringExtra("storeId");
        businessName = getIntent().getStringExtra("businessName");
        businessLogo = getIntent().getStringExtra("businessLogo");

        goodsId = getIntent().getStringExtra("goodsId");
        goodsName = getIntent().getStringExtra("goodsName");
        goodsUrl = getIntent().getStringExtra("goodsUrl");
        goodsPrice = getIntent().getStringExtra("goodsPrice");
        goodsImg = getIntent().getStringExtra("goodsImg");
        present = getIntent().getStringExtra("present");
        trafficSourceType = getIntent().getStringExtra("trafficSourceType");
        orderId = getIntent().getStringExtra("orderId");
        orderSn = getIntent().getStringExtra("orderSn");

        lastSeenDes = getIntent().getStringExtra("store_last_seen");
        mRoomId = getIntent().getStringExtra("roomId");
    }

    /**
     * Wires item-child clicks in the message list, the store icon and pull-to-refresh.
     */
    private void initListener() {
        mChatAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<MessageEntity> data = mChatAdapter.getData();
            MessageEntity messageEntity = data.get(position);
            switch (view.getId()) {
                case R.id.tv_item_chat_content:
                    // Only the first link in a text bubble is opened, in the in-app web view.
                    URLSpan[] urls = ((TextView) view).getUrls();
                    if (urls != null && urls.length > 0) {
                        String url = urls[0].getURL();
                        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                        intent.putExtra("data", url);
                        intent.putExtra("title", "Detail");
                        startActivity(intent);
                    }
                    break;
                case R.id.iv_item_chat_img:
                    try {
                        //跳转查看大图
                        ArrayList<String> mUrlList = new ArrayList<>();
                        int currentPosition = 0;
                        for (MessageEntity entity : data) {
                            if (entity.getType() == 3) {
                                mUrlList.add(entity.getContent());
                                if (entity.getContent() != null && entity.getContent().equals(messageEntity.getContent())) {
                                    currentPosition = mUrlList.size() - 1;
                                }
                            }
                        }
                        PictureBrowseActivity.enterActivity(this, mUrlList, currentPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.group_chat_goods:
                    try {
                        // Card messages store their payload as JSON in content: type 2 is read as
                        // an order to get orderId, and type 1 as goods to get goodsId. Any parse
                        // error is caught, so a malformed card does nothing.
                        if (2 == messageEntity.getType()) {
                            OrderMessageBean orderBean = new Gson().fromJson(messageEntity.getContent(), OrderMessageBean.class);
                            startGoodsOrOrderActivity(messageEntity.getType(), orderBean.getOrderId());
                        } else if (1 == messageEntity.getType()) {
                            GoodsMessageBean goodsBean = new Gson().fromJson(messageEntity.getContent(), GoodsMessageBean.class);
                            startGoodsOrOrderActivity(messageEntity.getType(), goodsBean.getGoodsId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        });

        mIvStoreIcon.setOnClickListener(v -> {
            if (TextUtils.isEmpty(bStoreId)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent intent = new Intent(ChatActivity.this, StoreNewActivity.class);
            intent.putExtra("store_id", bStoreId);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Sends the oldest shown message so the server returns the page before it; with an empty
        // list null is passed, and the timestamp "0" asks for the latest page.
        mSrlChatRefresh.setOnRefreshListener(refresh -> getHistoryMessage(mChatAdapter.getData().isEmpty() ? null : mChatAdapter.getData().get(0)));
    }

    /**
     * setIntent is called before leaving the room, but mRoomId still holds the old room because
     * initData has not run yet. When the leave ack arrives, initData runs on the main thread,
     * reads the new extras, creates a fresh adapter and joins the new room.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("room_id", mRoomId);
        SocketIOEngine.getInstance().emit("backend-leave-room", jsonObject.toString(), (SocketAckListener) args -> runOnUiThread(this::initData));
    }

    /**
     * Type 1 opens goods details, with "chat" as the traffic source when none was passed, and type
     * 2 opens order details; any other type does nothing.
     */
    private void startGoodsOrOrderActivity(int messageType, String requestId) {
        if (messageType == 1) {
            Intent goodsIntent = new Intent(this, GoodsDetailsActivity.class);
            goodsIntent.putExtra("goods_id", requestId);
            goodsIntent.putExtra("trafficSourceType", TextUtils.isEmpty(trafficSourceType) ? "chat" : trafficSourceType);
            goodsIntent.putExtra("present", present);
            startActivity(goodsIntent);
        } else if (messageType == 2) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("request_id", requestId);
            startActivity(intent);
        }
    }

    /**
     * The first map trims the cache and then reads the room again; the second map marks stale
     * pending sends as failed and clears the room's unread count. The result shows the list and
     * then asks for messages newer than the last cached one.
     */
    private void getLocalChatMsg() {
        rxjavaRoomManager.addDisposable(mDatabase.messageDao().getMessageByRoomId(mRoomId).map(list -> {
            // Deletes the first size minus MAX_MASSAGE_COUNT entries in the order
            // getMessageByRoomId returns them. Example: 130 cached rows put indices 0 to 29 into
            // deleteList, and the loop breaks at 30.
            if (!list.isEmpty() && list.size() > 100) {
                List<MessageEntity> deleteList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    MessageEntity entity = list.get(i);
                    if (i < list.size() - MAX_MASSAGE_COUNT) {
                        deleteList.add(entity);
                    } else {
                        break;
                    }
                }
                mDatabase.messageDao().deleteMsg(deleteList);
            }
            return mDatabase.messageDao().getEntityByRoomId(mRoomId);
        }).map(list -> {
            if (!list.isEmpty()) {
                List<MessageEntity> updateList = new ArrayList<>();
                for (MessageEntity entity : list) {
                    // Images still marked 101 are left alone, because their outcome comes from the
                    // upload worker through uploadEvent.
                    if (entity.getStatus() == 101 && 3 != entity.getType()) {
                        //非图片类型消息，应用启动后全部设置为失败状态
                        entity.setStatus(103);
                        updateList.add(entity);
                    }
                }
                if (!updateList.isEmpty()) {
                    mDatabase.messageDao().updateMsg(list);
                }
                // The room row's unread count is reset to 0 because the user is now looking at
                // this room.
                RoomEntity roomEntity = mDatabase.roomDao().queryEntityByRoomId(mRoomId);
                if (roomEntity != null) {
                    roomEntity.setNotReadCount(0);
                    mDatabase.roomDao().updateRoom(roomEntity);
                }
            }
            return list;
        }), list -> {
            if (!list.isEmpty()) {
                mChatAdapter.setNewData(list);
                mRvChat.scrollToPosition(mChatAdapter.getData().size() - 1);
            }
            getNewMessageAfterNow(list.isEmpty() ? null : list.get(list.size() - 1));
        }, t -> getNewMessageAfterNow(null));
    }

    //聊天列表，给消息更新是否已读状态
    private void getMessageStatus(MessageEntity lastMsg) {
        // Asks the server for the room's read status after the given message. A reply whose data
        // equals 666 sets every message in the room to 666, first in the database and then in each
        // adapter item once the write completes; other replies change nothing.
        Map<String, String> params = new HashMap<>(5);
        params.put("user_id", MyShopApplication.getInstance().getMemberID());
        params.put("room_id", mRoomId);
        params.put("timestamp", lastMsg == null ? "0" : lastMsg.getTimestamp());
        ApiManager.mGet(KiliUtils.getSocketIoUrl("chat/getChatRoomReadStatus"), params, new StringCallback() {
            @Override
            public void onError(Call call, Exception ex) {
                // This request can run outside pull-to-refresh; finishing a refresh that is not
                // running is expected to have no effect.
                mSrlChatRefresh.finishRefresh(false);
            }

            @Override
            public void onResponse(String s) {
                try {
                    if (s != null && new JsonParser().parse(s).getAsJsonObject().get("data").getAsInt() == 666) {
                        rxjavaRoomManager.addDisposable(Completable.create(e -> {
                                    //更新数据库
                                    mDatabase.messageDao().updateStatusByRoomId(mRoomId, 666);
                                    e.onComplete();
                                }),
                                () -> {
                                    List<MessageEntity> data = mChatAdapter.getData();
                                    for (int i = 0; i < data.size(); i++) {
                                        MessageEntity messageEntity = data.get(i);
                                        messageEntity.setStatus(666);
                                        mChatAdapter.setData(i, messageEntity);
                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the page of messages older than firstMessage. An empty reply or empty list turns
     * pull-to-refresh off, because no earlier pages remain; a non-empty page is tagged as incoming
     * (0) or own (1), inserted at the top, and a read notice is emitted for its last entry.
     */
    private void getHistoryMessage(MessageEntity firstMessage) {
        Map<String, String> params = new HashMap<>(5);
        params.put("user_id", MyShopApplication.getInstance().getMemberID());
        params.put("room_id", mRoomId);
        //首次获取第一条消息为空，等于从后台获取最新消息，下次获取时间戳和第一条消息的时间戳拼接
        params.put("timestamp", firstMessage == null ? "0" : firstMessage.getTimestamp());
        LogUtils.i(TAG, "user_id:" + MyShopApplication.getInstance().getMemberID());
        LogUtils.i(TAG, "room_id:" + mRoomId);
        ApiManager.mGet(KiliUtils.getSocketIoUrl("chat/getLastChatRoomRecord"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception ex) {
                mSrlChatRefresh.finishRefresh(false);
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    if (response != null) {
                        // The spinner is stopped before parsing, so a parse failure caught below
                        // still leaves the header closed.
                        mSrlChatRefresh.finishRefresh(true);
                        if (!TextUtils.isEmpty(response.datas)) {
                            mSrlChatRefresh.setEnableRefresh(true);
                            List<MessageEntity> messageEntities = new Gson().fromJson(response.datas, new TypeToken<List<MessageEntity>>() {
                            }.getType());
                            if (messageEntities == null || messageEntities.isEmpty()) {
                                mSrlChatRefresh.setEnableRefresh(false);
                            } else {
                                for (MessageEntity entity : messageEntities) {
                                    // A message with a null userId throws here; the catch below
                                    // drops the whole page.
                                    if (!entity.getUserId().equals(MyShopApplication.getInstance().getMemberID())) {
                                        entity.setViewType(0);
                                    } else {
                                        entity.setViewType(1);
                                    }
                                }
                                mChatAdapter.addData(0, messageEntities);
                                emitDisplay(messageEntities.get(messageEntities.size() - 1));
                            }
                        } else {
                            mSrlChatRefresh.setEnableRefresh(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取最新的消息
    private void getNewMessageAfterNow(MessageEntity firstMessage) {
        Map<String, String> params = new HashMap<>(5);
        params.put("user_id", MyShopApplication.getInstance().getMemberID());
        params.put("room_id", mRoomId);
        //首次获取第一条消息为空，从后台获取最后一条消息，下次获取时间戳和第一条消息的时间戳拼接
        params.put("timestamp", firstMessage == null ? "0" : firstMessage.getTimestamp());
        LogUtils.i(TAG, "user_id:" + MyShopApplication.getInstance().getMemberID());
        LogUtils.i(TAG, "room_id:" + mRoomId);
        ApiManager.mGet(KiliUtils.getSocketIoUrl("chat/getRecentChatRoomRecord"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception ex) {
                registerEventBus();
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    if (response != null) {
                        String responseData = response.datas;
                        if (!TextUtils.isEmpty(responseData)) {
                            List<MessageEntity> mlist = new Gson().fromJson(responseData, new TypeToken<List<MessageEntity>>() {
                            }.getType());
                            if (mlist != null && !mlist.isEmpty()) {
                                MessageEntity ownerLastMessage = null;
                                for (MessageEntity entity : mlist) {
                                    if (!entity.getUserId().equals(MyShopApplication.getInstance().getMemberID())) {
                                        entity.setViewType(0);
                                        // Keeps the last incoming message whose status is 0, so
                                        // that a single read notice is sent for the fetched batch.
                                        if (entity.getStatus() == 0) {
                                            ownerLastMessage = entity;
                                        }
                                    } else {
                                        entity.setViewType(1);
                                    }
                                }
                                mChatAdapter.addData(mlist);
                                mRvChat.scrollToPosition(mChatAdapter.getData().size() - 1);
                                //本地数据库插入数据
                                rxjavaRoomManager.addDisposable(Completable.create(e -> {
                                            mDatabase.messageDao().insertMsg(mlist);
                                            e.onComplete();
                                        }),
                                        () -> {
                                            registerEventBus();
                                        });
                                // Read status is queried from the newest fetched message, and the
                                // room summary is set to that message.
                                getMessageStatus(mlist.get(mlist.size() - 1));
                                if (ownerLastMessage != null) {
                                    emitDisplay(ownerLastMessage);
                                }
                                updateRoomList(mlist.get(mlist.size() - 1));
                            } else {
                                registerEventBus();
                            }
                            LogUtils.i(TAG, "newMessageAfterNew:" + responseData);
                        } else {
                            registerEventBus();
                            // Here firstMessage is the newest cached message, or null, which gives
                            // timestamp "0".
                            getMessageStatus(firstMessage);
                        }
                    } else {
                        registerEventBus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    registerEventBus();
                }
            }
        });
    }

    /**
     * EventBus throws if an already registered subscriber registers again, and several paths call
     * this, so the check is needed.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(ChatActivity.this)) {
            EventBus.getDefault().register(ChatActivity.this);
        }
    }

    /**
     * Asks the chat service for the room between this member and bMemberId. extra_info holds
     * user_info with the current user first and the other party second, and type is "1". A
     * progress dialog stays up until the call returns; on success the room is joined, and on
     * failure EventBus is registered so a later ConnectEvent retries with the still empty room id.
     */
    private void getRoomId() {
        Map<String, String> params = new HashMap<>(10);
        GetRoomRequestBean.InfoBean ownerInfo = new GetRoomRequestBean.InfoBean();
        GetRoomRequestBean.InfoBean otherInfo = new GetRoomRequestBean.InfoBean();
        ownerInfo.setId(MyShopApplication.getInstance().getMemberID());
        ownerInfo.setAvatar(MyShopApplication.getInstance().getUserHeadImg());
        ownerInfo.setName(MyShopApplication.getInstance().getUserName());

        otherInfo.setId(bMemberId);
        otherInfo.setAvatar(businessLogo);
        otherInfo.setName(businessName);
        otherInfo.setStoreId(bStoreId);

        JsonArray userInfoArray = new JsonArray();
        userInfoArray.add(new Gson().toJsonTree(ownerInfo));
        userInfoArray.add(new Gson().toJsonTree(otherInfo));

        JsonObject extraInfo = new JsonObject();
        extraInfo.add("user_info", userInfoArray);
        params.put("user_id", MyShopApplication.getInstance().getMemberID());
        params.put("target_id", bMemberId);
        params.put("extra_info", new Gson().toJson(extraInfo));
        params.put("type", "1");

        weixinDialogInit();
        ApiManager.mGet(KiliUtils.getSocketIoUrl("chat/getChatRoomInfo"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception ex) {
                cancelWeiXinDialog();
                registerEventBus();
                Toast.makeText(ChatActivity.this,
                        getResources().getString(R.string.chat_join_room_fail),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ResponseResult response) {
                cancelWeiXinDialog();
                if (response != null) {
                    try {
                        String data = response.datas;
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject js = new JSONObject(data);
                            // optInt returns 0 when room_id is missing or not numeric, so mRoomId
                            // becomes "0" and the join still goes ahead.
                            mRoomId = String.valueOf(js.optInt("room_id"));
                            //加入房间
                            joinRoomEmit();
                        } else {
                            Toast.makeText(ChatActivity.this,
                                    getResources().getString(R.string.chat_join_room_fail),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ChatActivity.this,
                                getResources().getString(R.string.chat_join_room_fail),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Emits the join request with an ack and loads local messages at once, without waiting for
     * that ack. An ack whose code is not 200 shows the banner with the server's message, or "Join
     * room fail" when there is none, and code 200 hides it. Reconnects call this again, so the
     * list is reloaded from the database each time.
     */
    private void joinRoomEmit() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("room_id", mRoomId);
        SocketIOEngine.getInstance().emit("backend-join-room",
                new Gson().toJson(jsonObject),
                (SocketAckListener) args -> {
                    if (args != null && args.length > 0) {
                        Object arg = args[0];
                        // Only the first ack argument is read; an ack with no arguments leaves the
                        // banner as it is.
                        String result = arg.toString();
                        LogUtils.i(TAG, "加入房间：" + result);
                        runOnUiThread(() -> {
                            try {
                                JsonElement resultElement = new JsonParser().parse(result);
                                if (resultElement != null) {
                                    JsonObject jsonObject1 = resultElement.getAsJsonObject();
                                    if (200 != jsonObject1.get("code").getAsInt()) {
                                        JsonElement msgElement = jsonObject1.get("message");
                                        mClSocketStatus.setVisibility(View.VISIBLE);
                                        String failMsg = (msgElement != null && !TextUtils.isEmpty(msgElement.getAsString()))
                                                ? msgElement.getAsString()
                                                : "Join room fail";
                                        mTvSocketStatus.setText(failMsg);
                                    } else {
                                        mClSocketStatus.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
        getLocalChatMsg();
    }

    //EventBus接收新消息通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageEvent(NewMessageEvent newMessageEvent) {
        try {
            Object data = newMessageEvent.getData();
            MessageEntity entity = new Gson().fromJson(data.toString(), MessageEntity.class);
            setNewMessage(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Messages from the current member are ignored here, since the ack path in setOwnerMessageAck
     * handles them. An incoming message is saved, appended, scrolled to, written into the room
     * summary and reported as read, in that order.
     */
    private void setNewMessage(MessageEntity entity) {
        if (!MyShopApplication.getInstance().getMemberID().equals(entity.getUserId())) {
            entity.setViewType(0);
            rxjavaRoomManager.addDisposable(Completable.create(e -> mDatabase.messageDao().insertMsg(entity)),
                    () -> {
                    });
            mChatAdapter.addData(entity);
            mRvChat.scrollToPosition(mChatAdapter.getData().size() - 1);
            //数据库更新数据
            updateRoomList(entity);
            //已读
            emitDisplay(entity);
            LogUtils.i(TAG, "收到对方消息，已读:" + entity.getRequestId() + "===roomID:" + entity.getRoomId() + "===content:" + entity.getContent());
        }
    }

    /**
     * Sets fromUserId to userId before the whole entity is serialised and sent to the server as a
     * read notice; the call uses no ack.
     */
    private void emitDisplay(MessageEntity message) {
        //已读通知服务器
        message.setFromUserId(message.getUserId());
        SocketIOEngine.getInstance().emit("backend-message-display", new Gson().toJson(message));
    }

    //订阅已读数据，所有未读消息改为已读
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRead(MessageReadEvent readEvent) {
        List<MessageEntity> chatData = mChatAdapter.getData();
        ArrayList<MessageEntity> updateList = new ArrayList<>();
        for (int i = chatData.size() - 1; i >= 0; i--) {
            MessageEntity msg = chatData.get(i);
            if (msg.getStatus() == 0 && MyShopApplication.getInstance().getMemberID().equals(msg.getUserId())) {
                msg.setStatus(666);
                mChatAdapter.setData(i, msg);
                updateList.add(msg);
            }
        }
        //更新本地数据库消息
        if (!updateList.isEmpty()) {
            rxjavaRoomManager.addDisposable(Observable.fromIterable(updateList).map(entity -> {
                        mDatabase.messageDao().updateStatusByMessageId(entity.getMessageId(), 666);
                        return entity;
                    }),
                    messageEntity -> {
                        //用户在聊天界面，不需要增加消息未读数量
                    },
                    throwable -> {
                    }
            );
        }
        Log.i(TAG, "消息已读event");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_chat_select_photo:
                // Picking a photo needs a room id and a usable socket, because the upload result
                // is emitted to this room.
                if (TextUtils.isEmpty(mRoomId) || !SocketIOEngine.getInstance().chatEnable()) {
                    Toast.makeText(this, "Room joining failed, Please try again later", Toast.LENGTH_SHORT).show();
                    break;
                }
                // After storage and camera permissions are granted, the cache directory is created
                // and the picker opens for a single item, with capture through the app's file
                // provider. The result goes to onActivityResult under IMAGE_PICKER; a denial does
                // nothing.
                AndPermission.with(this)
                        .runtime()
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .onGranted(permissions -> {
                            KiliUtils.createCacheDir();
                            Matisse.from(this)
                                    .choose(MimeType.ofAll(), true)
                                    .countable(true)
                                    .maxSelectable(1)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "net.elrotia.shop.provider"))
                                    .forResult(IMAGE_PICKER);
                        })
                        .onDenied(permissions -> {
                                }
                        )
                        .start();
                break;
            case R.id.bt_chat_send:
                // Input is trimmed, so whitespace-only text is not sent; that path tracks the
                // click and returns early.
                String content = mEtChatInput.getText().toString().trim();
                if (KiliUtils.isEmpty(content)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                sendMessage(content, 0);
                break;
            case R.id.group_chat_goods:
                // Type 2 when an order id exists, otherwise type 1 with goodsId, the same choice
                // the card send below makes.
                int type = TextUtils.isEmpty(orderId) ? 1 : 2;
                startGoodsOrOrderActivity(type, type == 1 ? goodsId : orderId);
                break;
            case R.id.tv_chat_goods_info_send:
                try {
                    // An order card carries the goods fields plus the order id and sn and is sent
                    // as type 2; a goods card is sent as type 1; with neither id nothing is sent.
                    if (!KiliUtils.isEmpty(orderId)) {
                        OrderMessageBean orderBean = new OrderMessageBean();
                        orderBean.setGoodsId(goodsId);
                        orderBean.setGoodsImage(goodsImg);
                        orderBean.setGoodsName(goodsName);
                        orderBean.setGoodsPrice(goodsPrice);
                        orderBean.setGoodsUrl(goodsUrl);
                        orderBean.setOrderId(orderId);
                        orderBean.setOrderSn(orderSn);
                        sendMessage(new Gson().toJson(orderBean), 2);
                    } else if (!KiliUtils.isEmpty(goodsId)) {
                        GoodsMessageBean goodsBean = new GoodsMessageBean();
                        goodsBean.setGoodsId(goodsId);
                        goodsBean.setGoodsImage(goodsImg);
                        goodsBean.setGoodsName(goodsName);
                        goodsBean.setGoodsPrice(goodsPrice);
                        goodsBean.setGoodsUrl(goodsUrl);
                        sendMessage(new Gson().toJson(goodsBean), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds a pending (101) message with a timestamp in seconds and a random requestId. That
     * requestId is the key used by the ack handler and the timeout to find this message again. The
     * input is cleared and the room summary updated at once; the message is added to the list and
     * emitted only after its database insert completes, so setOwnerMessageAck can find the row by
     * requestId.
     */
    private void sendMessage(String content, int messageType) {
        if (!TextUtils.isEmpty(mRoomId)) {
            MessageEntity messageEntity = new MessageEntity();
            messageEntity.setRoomId(mRoomId);
            messageEntity.setContent(content);
            messageEntity.setStatus(101);
            messageEntity.setType(messageType);
            messageEntity.setViewType(1);
            messageEntity.setUserId(MyShopApplication.getInstance().getMemberID());
            messageEntity.setStatus(101);
            // Dividing epoch milliseconds by 1000 gives seconds, the same unit as the timestamps
            // sent for paging.
            messageEntity.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
            messageEntity.setRequestId(UUID.randomUUID().toString());
            mEtChatInput.setText("");
            updateRoomList(messageEntity);
            rxjavaRoomManager.addDisposable(Completable.create(e -> {
                //先把消息写入数据库
                mDatabase.messageDao().insertMsg(messageEntity);
                e.onComplete();
            }), () -> {
                mChatAdapter.addData(messageEntity);
                mRvChat.scrollToPosition(mChatAdapter.getData().size() - 1);
                //开始给接口发送数据
                sendMessageEmit(messageEntity, false);
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.chat_join_room_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands the picked file to a one-time background worker with its URI, requestId and a
     * timestamp in seconds. It is queued through the application context, so it is not tied to
     * this activity.
     */
    private void uploadImage(Uri fileUri, String requestId) {
        OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(UploadWorker.class)
                .setInputData(new Data.Builder().putString("fileUri", fileUri.toString())
                        .putString("requestId", requestId)
                        .putString("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                        .build())
                .build();
        WorkManager.getInstance(MyShopApplication.getInstance()).enqueue(uploadWorkRequest);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void uploadEvent(UploadEvent uploadEvent) {
        EventBus.getDefault().removeStickyEvent(uploadEvent);
        rxjavaRoomManager.addDisposable(Observable.just(uploadEvent.getStatus()).map(state -> {
                    String requestId = uploadEvent.getRequestId();
                    MessageEntity entity = mDatabase.messageDao().getEntityByRequestId(requestId);
                    LogUtils.w(TAG, "ChatActivity收到图片上传event");
                    return entity;
                }),
                msg -> {
                    if (msg != null) {
                        if (msg.getStatus() == 102) {
                            //上传成功
                            if (!TextUtils.isEmpty(mRoomId) && SocketIOEngine.getInstance().chatEnable()) {
                                // Results for another room are dropped; that room resends nothing.
                                if (!mRoomId.equals(msg.getRoomId())) {
                                    return;
                                }
                                sendMessageEmit(msg, true);
                            }
                        } else {
                            //上传失败
                            List<MessageEntity> chatData = mChatAdapter.getData();
                            if (mRoomId.equals(msg.getRoomId())) {
                                // Scans from the newest item, since a just-uploaded image is most
                                // likely near the end, and stops at the first match.
                                for (int i = chatData.size() - 1; i >= 0; i--) {
                                    MessageEntity messageEntity = chatData.get(i);
                                    if (msg.getRequestId().equals(messageEntity.getRequestId())) {
                                        messageEntity.setStatus(103);
                                        mChatAdapter.setData(i, messageEntity);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                },
                throwable -> {
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_PICKER && resultCode == RESULT_OK) {
            try {
                mGroupChatOption.setVisibility(View.GONE);
                // Only the first URI is used, which matches maxSelectable(1).
                List<Uri> list = Matisse.obtainResult(data);
                MessageEntity messageEntity1 = new MessageEntity();
                messageEntity1.setRoomId(mRoomId);
                messageEntity1.setContent(list.get(0).toString());
                messageEntity1.setStatus(101);
                messageEntity1.setType(3);
                messageEntity1.setViewType(1);
                messageEntity1.setUserId(MyShopApplication.getInstance().getMemberID());
                messageEntity1.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
                messageEntity1.setRequestId(UUID.randomUUID().toString());
                updateRoomList(messageEntity1);
                rxjavaRoomManager.addDisposable(Completable.create(e -> {
                            //先把消息写入数据库
                            mDatabase.messageDao().insertMsg(messageEntity1);
                            e.onComplete();
                        }),
                        () -> {
                            mChatAdapter.addData(messageEntity1);
                            mRvChat.scrollToPosition(mChatAdapter.getData().size() - 1);
                            //开始上传图片
                            uploadImage(list.get(0), messageEntity1.getRequestId());
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Text and card sends start a 10-second failure timer; images skip it, because they reach this
     * point only after a successful upload. An ack with code 200 and data goes to
     * setOwnerMessageAck and hides the goods bar after a card send; any other ack shows the server
     * message, or a default text, as a toast.
     */
    private void sendMessageEmit(MessageEntity messageEntity, boolean isImg) {
        if (!isImg) {
            interval(messageEntity);
        }
        LogUtils.w(TAG, "开始发送emit消息：" + messageEntity.getRequestId() + "     content:" + messageEntity.getContent());
        SocketIOEngine.getInstance().emit("backend-message-say", new Gson().toJson(messageEntity), (Ack) args -> {
            LogUtils.i(TAG, "ack  call:");
            runOnUiThread(() -> {
                // Only args[0] is parsed as SendMessageAckBean, and parse errors are swallowed, so
                // a malformed ack leaves the message pending until the timer marks it failed.
                if (args.length > 0) {
                    try {
                        SendMessageAckBean ackBean = new Gson().fromJson(args[0].toString(), SendMessageAckBean.class);
                        if (ackBean != null) {
                            MessageEntity entity = ackBean.getData();
                            if (ackBean.getCode() == 200 && entity != null) {
                                setOwnerMessageAck(entity);
                                if (messageEntity.getType() == 1 || messageEntity.getType() == 2) {
                                    mGroupChatGoods.setVisibility(View.GONE);
                                }
                            } else {
                                Toast.makeText(
                                        this,
                                        TextUtils.isEmpty(ackBean.getMessage()) ? "Message sending failed" : ackBean.getMessage(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        });
    }

    /**
     * Inserts or updates the summary row for mRoomId, using the room field rather than the
     * message's own roomId. It stores the message as the last message and rebuilds the extra info
     * from the current fields; a new row starts with an unread count of 0.
     */
    private void updateRoomList(MessageEntity messageEntity1) {
        rxjavaRoomManager.addDisposable(Completable.create(e -> {
                    //更新房间列表
                    RoomEntity roomEntity = mDatabase.roomDao().queryEntityByRoomId(mRoomId);
                    if (roomEntity != null) {
                        roomEntity.setLastMessage(messageEntity1);
                        roomEntity.setExtraInfo(createExtraInfoBean());
                        mDatabase.roomDao().updateRoom(roomEntity);
                    } else {
                        RoomEntity room = new RoomEntity();
                        room.setLastMessage(messageEntity1);
                        room.setExtraInfo(createExtraInfoBean());
                        room.setRoomId(mRoomId);
                        room.setNotReadCount(0);
                        room.setUserId(MyShopApplication.getInstance().getMemberID());
                        mDatabase.roomDao().insertRoom(room);
                    }
                }),
                () -> {
                });
    }

    /**
     * Seller is the other party, from the intent extras, and buyer is the signed-in member, the
     * same people getRoomId sends in user_info.
     */
    private GetRoomRequestBean.ExtraInfoBean createExtraInfoBean() {
        GetRoomRequestBean.ExtraInfoBean extraInfoBean = new GetRoomRequestBean.ExtraInfoBean();
        GetRoomRequestBean.InfoBean sellerBean = new GetRoomRequestBean.InfoBean();
        GetRoomRequestBean.InfoBean buyerBean = new GetRoomRequestBean.InfoBean();
        buyerBean.setId(MyShopApplication.getInstance().getMemberID());
        buyerBean.setAvatar(MyShopApplication.getInstance().getUserHeadImg());
        buyerBean.setName(MyShopApplication.getInstance().getUserName());
        sellerBean.setId(bMemberId);
        sellerBean.setAvatar(businessLogo);
        sellerBean.setName(businessName);
        sellerBean.setStoreId(bStoreId);
        extraInfoBean.setSeller(sellerBean);
        extraInfoBean.setBuyer(buyerBean);
        return extraInfoBean;
    }

    /**
     * Uses the requestId echoed back in the ack to update the saved row with the server message
     * id, status 0 and the server timestamp. If no row exists, a new row is built from the ack
     * data and inserted. It then updates the list item with the same requestId, or appends one
     * when none is shown. An ack without a requestId is ignored.
     */
    private void setOwnerMessageAck(MessageEntity entity) {
        String resultRequestId = entity.getRequestId();
        LogUtils.w(TAG, "收到自己发的消息回调：" + "requestId:" + resultRequestId + "   imageUrl:" + entity.getContent());
        if (!TextUtils.isEmpty(resultRequestId)) {
            rxjavaRoomManager.addDisposable(Observable.just(resultRequestId).map(requestId -> {
                        //更新数据库
                        MessageEntity messageEntity = mDatabase.messageDao().getEntityByRequestId(requestId);
                        if (messageEntity != null) {
                            messageEntity.setMessageId(entity.getMessageId());
                            messageEntity.setStatus(0);
                            messageEntity.setTimestamp(entity.getTimestamp());
                            messageEntity.setViewType(1);
                            mDatabase.messageDao().updateMsg(messageEntity);
                            LogUtils.w(TAG, "收到自己发的消息回调：更新数据库 requestId:" + requestId + "   imageUrl:" + entity.getContent());
                            return messageEntity;
                        }
                        messageEntity = new MessageEntity();
                        messageEntity.setMessageId(entity.getMessageId());
                        messageEntity.setStatus(0);
                        messageEntity.setTimestamp(entity.getTimestamp());
                        messageEntity.setViewType(1);
                        messageEntity.setContent(entity.getContent());
                        messageEntity.setType(entity.getType());
                        messageEntity.setFromUserId(entity.getFromUserId());
                        messageEntity.setRequestId(requestId);
                        messageEntity.setRoomId(entity.getRoomId());
                        messageEntity.setUserId(entity.getUserId());
                        mDatabase.messageDao().insertMsg(messageEntity);
                        LogUtils.w(TAG, "收到自己发的消息回调：插入数据库 requestId:" + requestId + "   imageUrl:" + entity.getContent());
                        return messageEntity;
                    }),
                    messageEntity -> {
                        //更新界面
                        List<MessageEntity> data = mChatAdapter.getData();
                        boolean isAdd = true;
                        // Scans from the end, because the acknowledged message is usually among
                        // the newest items.
                        for (int i = data.size() - 1; i >= 0; i--) {
                            MessageEntity msg = data.get(i);
                            if (!TextUtils.isEmpty(messageEntity.getRequestId()) && messageEntity.getRequestId().equals(msg.getRequestId())) {
                                msg.setMessageId(entity.getMessageId());
                                msg.setStatus(0);
                                msg.setTimestamp(entity.getTimestamp());
                                msg.setViewType(1);
                                mChatAdapter.setData(i, msg);
                                isAdd = false;
                                break;
                            }
                        }
                        //列表中没有该消息时追加
                        if (isAdd) {
                            mChatAdapter.addData(messageEntity);
                        }
                        mRvChat.scrollToPosition(mChatAdapter.getData().size() - 1);
                        LogUtils.w(TAG, "消息发送完成！" + entity.getContent());
                    },
                    throwable -> {
                    });
        }
    }

    //socket连接状态监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void socketConnectEvent(ConnectEvent msg) {
        if (msg.getStatus() == 3) {
            mClSocketStatus.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mRoomId)) {
                getRoomId();
            } else {
                joinRoomEmit();
            }
            mBtnChatSend.setClickable(true);
            mBtnChatSend.setEnabled(true);
        } else if (msg.getStatus() == 2) {
            mClSocketStatus.setVisibility(View.VISIBLE);
            mTvSocketStatus.setText(getResources().getText(R.string.chat_connect_fail));
            mBtnChatSend.setClickable(false);
            mBtnChatSend.setEnabled(false);
        } else if (msg.getStatus() == 1) {
            mClSocketStatus.setVisibility(View.VISIBLE);
            mTvSocketStatus.setText(getResources().getText(R.string.chat_connect_break));
            mBtnChatSend.setClickable(false);
            mBtnChatSend.setEnabled(false);
        }
    }

    /**
     * A single 10-second timer, not a repeating one. Its disposable is added to the manager, so
     * onDestroy cancels a pending check. The captured entity is the same object sendMessage added
     * to the list, so an ack that set that item to 0 also makes the first status check fail. When
     * it still reads 101, the matching list item and the database row change to 103.
     */
    public void interval(MessageEntity entity) {
        Observable.timer(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                rxjavaRoomManager.addDisposable(d);
            }

            @Override
            public void onNext(Long aLong) {
                if (101 == entity.getStatus()) {
                    List<MessageEntity> data = mChatAdapter.getData();
                    for (int i = data.size() - 1; i >= 0; i--) {
                        MessageEntity msg = data.get(i);
                        if (entity.getRequestId().equals(msg.getRequestId()) && 101 == msg.getStatus()) {
                            msg.setStatus(103);
                            mChatAdapter.setData(i, msg);
                            rxjavaRoomManager.addDisposable(Completable.create(e -> mDatabase.messageDao().updateStatusByRequestId(entity.getRequestId(), 103)),
                                    () -> {
                                    });
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(ChatActivity.this);
        exitRoom();
        rxjavaRoomManager.dispose();
    }

    /**
     * Emits the leave request without an ack, and only when a room id was ever obtained.
     */
    private void exitRoom() {
        if (!TextUtils.isEmpty(mRoomId)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("room_id", mRoomId);
            SocketIOEngine.getInstance().emit("backend-leave-room", new Gson().toJson(jsonObject));
        }
    }
}
