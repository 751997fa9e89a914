package net.elrotia.shop.ui.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Message;
import net.elrotia.shop.bean.MineInfo;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.RxjavaRoomManager;
import com.elrotia.base.utils.TimeUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.utils.KiliReportUtils;
import net.elrotia.shop.db.KiliDatabase;
import net.elrotia.shop.db.MessageDao;
import net.elrotia.shop.db.entity.MessageEntity;
import net.elrotia.shop.db.entity.RoomEntity;
import net.elrotia.shop.event.ChatUnReadMessageEvent;
import net.elrotia.shop.event.LogoutEvent;
import net.elrotia.shop.event.RefreshMsgListEvent;
import net.elrotia.shop.socketio.SocketIOEngine;
import net.elrotia.shop.socketio.event.InviteJoinEvent;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.message.adapter.MessageTabChatListAdapter;
import net.elrotia.shop.ui.message.bean.GetRoomRequestBean;
import net.elrotia.shop.ui.mine.MessageListActivity;
import net.elrotia.shop.view.FreshchatWv;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat room list with a header of fixed rows for help, notifications, order updates and
 * promotions. EventBus registration happens only after the first local room load, so sticky chat
 * events are delivered then and not at view creation.
 */
public class MessageTabFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These values are matched against Message.type in groupMsg; messages with any other type
     * appear in no header row.
     */
    public static final int TYPE_NOTIFY_MSG = 1;
    public static final int TYPE_ORDER_MSG = 2;
    public static final int TYPE_PROMOTIONS_MSG = 3;
    private static final String TAG = "MessageTabFragment";
    MessageTabChatListAdapter mChatListAdapter;
    KiliDatabase mDatabase;
    RxjavaRoomManager rxjavaRoomManager;
    private TextView mIvMessageImgNewOrder;
    private TextView mTvOrderContent;

    private TextView mIvMessageImgNewPromotion;
    private TextView mTvPromotionsContent;
    private TextView mIvMessageImgNewNotify;
    private TextView mTvNotifyContent;
    private TextView mTvOrderTime;
    private TextView mTvPromotionsTime;
    private TextView mTvNotifyTime;
    private MessageDao dao;
    private final List<Message> messageGroupTypeNotify = new ArrayList<>();
    private final List<Message> messageGroupTypeOrder = new ArrayList<>();
    private final List<Message> messageGroupTypePromotions = new ArrayList<>();
    private String freshId = "YOUR_FRESHCHAT_APP_ID";
    private String freshkey = "YOUR_FRESHCHAT_APP_KEY";

    public MessageTabFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_message_tab, container, false);
        // The manager, database and dao must exist before initData and later refreshes, which use
        // them from background work.
        rxjavaRoomManager = new RxjavaRoomManager();
        mDatabase = KiliDatabase.getInstance(getActivity());
        dao = new MessageDao();
        initView(v);
        setTitleBarPadding(v);
        initData();
        return v;
    }

    protected void initView(View v) {
        RecyclerView rvMessageTab = v.findViewById(R.id.rv_message_tab);
        View header = View.inflate(getActivity(), R.layout.header_msg_new, null);
        View rlHelpCenter = header.findViewById(R.id.rl_help_center);
        View getRlNotifyMsg = header.findViewById(R.id.rl_notify_msg);
        View getRlPromotionsMsg = header.findViewById(R.id.rl_promotions_msg);
        View getRlOrderMsg = header.findViewById(R.id.rl_order_msg);
        TextView tvMessageHelpCenter = header.findViewById(R.id.tv_message_title);
        TextView mTvFaq = v.findViewById(R.id.iv_faq);
        mTvFaq.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "iconfont.ttf"));
        ImageView ivHelpCenterImg = rlHelpCenter.findViewById(R.id.iv_message_img);
        TextView mTvTitleNotify = getRlNotifyMsg.findViewById(R.id.tv_message_title);
        ImageView ivMessageImgNotify = getRlNotifyMsg.findViewById(R.id.iv_message_img);
        mTvNotifyContent = getRlNotifyMsg.findViewById(R.id.tv_message_content);
        mTvNotifyTime = getRlNotifyMsg.findViewById(R.id.tv_message_time);
        mIvMessageImgNewNotify = getRlNotifyMsg.findViewById(R.id.iv_message_img_new);
        mTvPromotionsTime = getRlPromotionsMsg.findViewById(R.id.tv_message_time);
        TextView mTvTitlePromotions = getRlPromotionsMsg.findViewById(R.id.tv_message_title);
        ImageView ivMessageImgPromotions = getRlPromotionsMsg.findViewById(R.id.iv_message_img);
        mTvPromotionsContent = getRlPromotionsMsg.findViewById(R.id.tv_message_content);
        mIvMessageImgNewPromotion = getRlPromotionsMsg.findViewById(R.id.iv_message_img_new);
        mTvOrderTime = getRlOrderMsg.findViewById(R.id.tv_message_time);
        TextView mTvTitleOrder = getRlOrderMsg.findViewById(R.id.tv_message_title);
        ImageView ivMessageImgOrder = getRlOrderMsg.findViewById(R.id.iv_message_img);
        mTvOrderContent = getRlOrderMsg.findViewById(R.id.tv_message_content);
        mIvMessageImgNewOrder = getRlOrderMsg.findViewById(R.id.iv_message_img_new);
        tvMessageHelpCenter.setText("Contact Us");
        mTvTitleNotify.setText("Notifications");
        mTvTitleOrder.setText("Order Updates");
        mTvTitlePromotions.setText("Promotions");
        ivHelpCenterImg.setBackgroundResource(R.drawable.icon_help_center);
        ivMessageImgOrder.setBackgroundResource(R.drawable.ic_msg_orderupdate);
        ivMessageImgPromotions.setBackgroundResource(R.drawable.ic_msg_promotions);
        ivMessageImgNotify.setBackgroundResource(R.drawable.ic_msg_notification);
        rlHelpCenter.setOnClickListener(this);
        header.findViewById(R.id.rl_notify_msg).setOnClickListener(this);
        header.findViewById(R.id.rl_promotions_msg).setOnClickListener(this);
        header.findViewById(R.id.rl_order_msg).setOnClickListener(this);
        v.findViewById(R.id.iv_faq).setOnClickListener(this);
        rvMessageTab.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getActivity().getResources().getDrawable(R.drawable.shape_rv_common_divider));
        rvMessageTab.addItemDecoration(decoration);
        mChatListAdapter = new MessageTabChatListAdapter(R.layout.item_message_new, new ArrayList<>());
        mChatListAdapter.addHeaderView(header);
        rvMessageTab.setAdapter(mChatListAdapter);
        // 实现列表项点击进入聊天界面
        initListener();
    }

    /*初始化列表项点击的相关事件*/
    private void initListener() {
        // 列表项的点击事件
        mChatListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The count is read before it is set to 0 below, so the event carries the number of
            // messages that have just been read.
            RoomEntity roomEntity = mChatListAdapter.getData().get(position);
			/* 未读数变0 */
            EventBus.getDefault().post(new MessageCountEvent(1, roomEntity.getNotReadCount()));
            roomEntity.setNotReadCount(0);
            mChatListAdapter.setData(position, roomEntity);
            // The database row is zeroed off the main thread. This completable never calls
            // onComplete, so the empty action passed below never runs; only the write matters.
            Completable completable = Completable.create(emitter -> {
                RoomEntity entity = mDatabase.roomDao().queryEntityByRoomId(roomEntity.getRoomId());
                if (entity != null) {
                    entity.setNotReadCount(0);
                    mDatabase.roomDao().updateRoom(entity);
                }
            });
            rxjavaRoomManager.addDisposable(completable, () -> {

            });
			/* 跳转到聊天界面 */
            GetRoomRequestBean.ExtraInfoBean extraInfo = roomEntity.getExtraInfo();
            // The chat screen opens only when the room has a seller with a non-empty id; otherwise
            // the click only clears the unread count.
            if (extraInfo != null) {
                GetRoomRequestBean.InfoBean seller = extraInfo.getSeller();
                if (seller != null) {
                    if (!TextUtils.isEmpty(seller.getId())) {
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("bMemberId", seller.getId());
                        intent.putExtra("storeId", seller.getStoreId());
                        intent.putExtra("businessName", seller.getName());
                        intent.putExtra("businessLogo", seller.getAvatar());
                        intent.putExtra("roomId", roomEntity.getRoomId());
                        startActivity(intent);
                    }
                }
            }
        });
        // 长按删除
        mChatListAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            try {
                // Returning true consumes the long press. If building the dialog throws, false
                // lets the press fall through.
                new AlertDialog.Builder(getActivity()).setMessage(getActivity().getString(R.string.dialog_content_del))
                        .setNegativeButton(getActivity().getString(R.string.btn_cancel), null)
                        .setPositiveButton(getActivity().getString(R.string.btn_del), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                rxjavaRoomManager.addDisposable(Completable.create(new CompletableOnSubscribe() {
                                    @Override
                                    public void subscribe(CompletableEmitter emitter) throws Exception {
                                        try {
                                            // The position was captured at the long press, so it
                                            // is checked again in case the list has shrunk since
                                            // then.
                                            if (mChatListAdapter.getData().size() > position) {
                                                String roomid = mChatListAdapter.getData().get(position).getRoomId();
                                                RoomEntity entity = mDatabase.roomDao().queryEntityByRoomId(roomid);
                                                if (entity != null) {
                                                    // The room row is deleted first, then every message
                                                    // stored under the same room id.
                                                    mDatabase.roomDao().deleteRoom(entity);
                                                    List<MessageEntity> msgList = mDatabase.messageDao().getListByRoomId(roomid);
                                                    mDatabase.messageDao().deleteMsg(msgList);
                                                    // onComplete is only reached when the room row
                                                    // exists and both deletes succeed. If the row is
                                                    // missing or an exception is caught, the item stays
                                                    // in the list and no toast is shown.
                                                    emitter.onComplete();
                                                }
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }), () -> {
                                    // This runs only after the database delete has completed, so
                                    // the list never drops a room that is still stored.
                                    mChatListAdapter.remove(position);
                                    ToastUtil.toast(getString(R.string.toast_del_success));
                                });
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        }).show();
                return true;
            } catch (Exception e) {
                return false;
            }

        });
    }

    protected void initData() {
        FreshchatConfig freshChatConfig = new FreshchatConfig(freshId, freshkey);
        Freshchat.getInstance(getActivity()).init(freshChatConfig);
        //实例化 User
        FreshchatUser user = Freshchat.getInstance(getActivity()).getUser();
        // 已登录时设置名称和手机号
        if (KiliUtils.isLogin()) {
            // The phone is set only when a member id exists. The first name starts as the member
            // id and is replaced by the profile user name when profile info is loaded.
            String memberId = MyShopApplication.getInstance().getMemberID();
            String phoneNum = MyShopApplication.getInstance().getPhone();
            MineInfo mineInfo = MyShopApplication.getInstance().userinfo;
            if (memberId != null) {
                user.setFirstName(memberId).setPhone("254", phoneNum);
                if (mineInfo != null) {
                    user.setFirstName(mineInfo.userName);
                }
            }
        }
        Freshchat.getInstance(getActivity()).setUser(user);
        // The socket connection is started here only if chat is not already enabled.
        // onHiddenChanged repeats this check when the tab is shown again.
        if (!SocketIOEngine.getInstance().chatEnable()) {
            MyShopApplication.getInstance().initSocketIO();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab switch can show this fragment without onResume running, so the room list and
        // header are reloaded here too.
        if (!hidden) {
            if (!SocketIOEngine.getInstance().chatEnable()) {
                MyShopApplication.getInstance().initSocketIO();
            }
            getLocalRoomList();
            showMessages();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getLocalRoomList();
        showMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgUpdate(RefreshMsgListEvent event) {
        showMessages();
    }

    private void showMessages() {
        // Only one list is emitted, and only when dao is set. An exception is printed and nothing
        // is emitted, so the header keeps its previous values.
        rxjavaRoomManager.addDisposable(Observable.create(emitter -> {
            try {
                if (dao != null) {
                    emitter.onNext(dao.getMessageGroup());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }), messageResponse -> groupMsg((List<Message>) messageResponse)
                , throwable -> {
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        mChatListAdapter.setNewData(new ArrayList<>());
    }

    private void groupMsg(List<Message> results) {
        // All three groups are emptied before they are refilled, so every refresh replaces them;
        // the click handlers use these lists to mark messages read.
        messageGroupTypePromotions.clear();
        messageGroupTypeOrder.clear();
        messageGroupTypeNotify.clear();
        for (Message message : results) {
            if (message.type == TYPE_NOTIFY_MSG) {
                messageGroupTypeNotify.add(message);
            } else if (message.type == TYPE_ORDER_MSG) {
                messageGroupTypeOrder.add(message);
            } else if (message.type == TYPE_PROMOTIONS_MSG) {
                messageGroupTypePromotions.add(message);
            }
        }
        //获取未读数
        checkUnreadMsg(messageGroupTypeNotify, mIvMessageImgNewNotify, mTvNotifyTime);
        checkUnreadMsg(messageGroupTypeOrder, mIvMessageImgNewOrder, mTvOrderTime);
        checkUnreadMsg(messageGroupTypePromotions, mIvMessageImgNewPromotion, mTvPromotionsTime);
        updateHeadData();
    }

    private void checkUnreadMsg(List<Message> results, TextView textView, TextView timeView) {
        int count = 0;
        for (Message data : results) {
            // A status of 1 counts as unread. The badge caps its text, e.g. 5 unread shows "5" and
            // 120 shows "99+". The time text is highlighted only while the count is above 0.
            if (data.status == 1)
                count++;
        }
        if (count == 0) {
            textView.setVisibility(View.GONE);
            timeView.setTextColor(getActivity().getResources().getColor(R.color.color_font_explain_999));
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(count > 99 ? "99+" : count));
            timeView.setTextColor(getActivity().getResources().getColor(R.color.color_money));
        }
    }

    private void updateHeadData() {
        // update orderMsg
        if (this.messageGroupTypeOrder.size() > 0) {
            // The last element of each group is shown as the latest, so the order returned by
            // getMessageGroup decides which message appears.
            mTvOrderContent.setText(this.messageGroupTypeOrder.get(messageGroupTypeOrder.size() - 1).content);
            String msgTime = TimeUtil.getMessageTime(this.messageGroupTypeOrder.get(messageGroupTypeOrder.size() - 1).time);
            mTvOrderTime.setText(msgTime);
        } else {
            mTvOrderContent.setText("No Order Updates notice yet.");
            mTvOrderTime.setText("");
        }

        // update promotionMsg
        if (this.messageGroupTypePromotions.size() > 0) {
            mTvPromotionsContent.setText(this.messageGroupTypePromotions.get(messageGroupTypePromotions.size() - 1).content);
            String msgTime = TimeUtil.getMessageTime(this.messageGroupTypePromotions.get(messageGroupTypePromotions.size() - 1).time);
            mTvPromotionsTime.setText(msgTime);
        } else {
            mTvPromotionsContent.setText("No Elrotia promotion notice yet.");
            mTvPromotionsTime.setText("");
        }
        // notify 消息
        if (this.messageGroupTypeNotify.size() > 0) {
            mTvNotifyContent.setText(this.messageGroupTypeNotify.get(messageGroupTypeNotify.size() - 1).content);
            String msgTime = TimeUtil.getMessageTime(this.messageGroupTypeNotify.get(messageGroupTypeNotify.size() - 1).time);
            mTvNotifyTime.setText(msgTime);
        } else {
            mTvNotifyContent.setText("No Notification yet.");
            mTvNotifyTime.setText("");
        }
    }

    /**
     * Only one report is sent per group. Its type is taken from the first element, which is enough
     * because groupMsg puts only one type in each list.
     */
    private void uploadMsgRead(List<Message> results) {
        int count = 0;
        for (Message data : results) {
            if (data.status == 1) count++;
        }
        if (count >= 1) {
            switch (results.get(0).type) {
                case TYPE_NOTIFY_MSG:
                    KiliReportUtils.reportReadedMsg(TYPE_NOTIFY_MSG, "");
                    break;
                case TYPE_ORDER_MSG:
                    KiliReportUtils.reportReadedMsg(TYPE_ORDER_MSG, "");
                    break;
                case TYPE_PROMOTIONS_MSG:
                    KiliReportUtils.reportReadedMsg(TYPE_PROMOTIONS_MSG, "");
                    break;
            }
            // Type 0 carries the number of header messages just read, next to type 1 posted for
            // chat rooms.
            EventBus.getDefault().post(new MessageCountEvent(0, count));
        }
    }

    // 本地标记为已读并刷新头部
    private void setMessageReadedByType(List<Message> messageList) {
        if (messageList != null) {
            if (messageList.size() > 0) {
                for (int i = 0; i < messageList.size(); i++) {
                    // Each message is marked read in the dao one by one. The header is then
                    // reloaded so the badge and time colour follow the new status.
                    dao.setRead(messageList.get(i));
                }
                showMessages();
            }
        }
    }

    /**
     * The event is sticky, so a room invite posted before this fragment registers is still handled
     * when registration happens in getLocalRoomList.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void inviteJoinEvent(InviteJoinEvent event) {
        LogUtils.i(TAG, "=====收到聊天inviteJoin事件=====");
        if (event.getData() == null) {
            return;
        }
        RoomEntity roomEntity = RoomEntityParser.parseObject(event.getData().toString());
        if (roomEntity == null) {
            return;
        }
        Completable completable = Completable.create(emitter -> {
            RoomEntity entity = mDatabase.roomDao().queryEntityByRoomId(roomEntity.getRoomId());
            if (entity != null) {
                entity.setLastMessage(roomEntity.getLastMessage());
                // An existing room gains one unread message. A new room below starts at 1.
                entity.setNotReadCount(entity.getNotReadCount() + 1);
                entity.setExtraInfo(roomEntity.getExtraInfo());
                mDatabase.roomDao().updateRoom(entity);
            } else {
                RoomEntity roomEntity1 = new RoomEntity();
                roomEntity1.setRoomId(roomEntity.getRoomId());
                roomEntity1.setUserId(roomEntity.getUserId());
                roomEntity1.setLastMessage(roomEntity.getLastMessage());
                roomEntity1.setNotReadCount(1);
                roomEntity1.setExtraInfo(roomEntity.getExtraInfo());
                mDatabase.roomDao().insertRoom(roomEntity1);
            }
            emitter.onComplete();
        });
        // The adapter is updated only after the database write completes. Its own count is raised
        // by one separately, so both stay in step.
        rxjavaRoomManager.addDisposable(completable, () -> {
            List<RoomEntity> mData = mChatListAdapter.getData();
            boolean isHaved = false;
            for (int i = 0; i < mData.size(); i++) {
                RoomEntity data = mData.get(i);
                if (data.getRoomId().equals(roomEntity.getRoomId())) {
                    isHaved = true;
                    data.setNotReadCount(data.getNotReadCount() + 1);// 未读消息数+1
                    data.setLastMessage(roomEntity.getLastMessage());// 最后一条消息
                    data.setExtraInfo(roomEntity.getExtraInfo());
                    mChatListAdapter.setData(i, data);
                    break;
                }
            }
            if (!isHaved) {// 如果本地消息列表没有当前房间消息，添加到消息列表
                // The parsed entity is added as is, so its unread count is whatever the event
                // carried, not the 1 written to the database.
                mChatListAdapter.addData(roomEntity);
            }
        });
    }

    private void getLocalRoomList() {
        // Without a member id nothing is loaded and EventBus is not registered, so no chat or
        // message events reach this fragment.
        if (TextUtils.isEmpty(MyShopApplication.getInstance().getMemberID())) {
            return;
        }
        rxjavaRoomManager.addDisposable(mDatabase.roomDao().getAllRoomByUserId(MyShopApplication.getInstance().getMemberID()
        ), roomEntities -> {
            mChatListAdapter.setNewData(roomEntities);
            // This method runs on every resume and every time the tab is shown again. The check
            // keeps it from registering twice. Registration happens on both success and error so
            // events still arrive if the query fails.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        }, throwable -> {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_faq:
                Freshchat.showFAQs(getActivity());
                break;
            case R.id.rl_help_center:
                startActivity(new Intent(getActivity(), FreshchatWv.class));
                break;
            case R.id.rl_notify_msg:
                // The finally block always opens the list screen, even if marking messages read
                // throws.
                try {
                    if (messageGroupTypeNotify.size() > 0) {
                        this.setMessageReadedByType(messageGroupTypeNotify);
                        this.uploadMsgRead(messageGroupTypeNotify);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    intent = new Intent(getActivity(), MessageListActivity.class);
                    intent.putExtra("title", "Notifications");
                    startActivity(intent);
                }
                break;
            case R.id.rl_promotions_msg:
                try {
                    if (messageGroupTypePromotions.size() > 0) {
                        this.setMessageReadedByType(messageGroupTypePromotions);
                        this.uploadMsgRead(messageGroupTypePromotions);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    intent = new Intent(getActivity(), MessageListActivity.class);
                    intent.putExtra("title", "Promotions");
                    startActivity(intent);
                }
                break;
            case R.id.rl_order_msg:
                try {
                    if (messageGroupTypeOrder.size() > 0) {
                        this.setMessageReadedByType(messageGroupTypeOrder);
                        this.uploadMsgRead(messageGroupTypeOrder);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    intent = new Intent(getActivity(), MessageListActivity.class);
                    intent.putExtra("title", "Order Updates");
                    startActivity(intent);
                }
                break;

        }
        // Every click is reported to analytics, including ids the switch does not handle.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void unReadRoomEvent(ChatUnReadMessageEvent event) {
        List<RoomEntity> roomEntitys = event.getRoomEntity();
        // An empty list returns early, so no database or list work starts.
        if (roomEntitys.isEmpty()) {
            return;
        }
        Observable<RoomEntity> roomEntityObservable = Observable.fromIterable(roomEntitys)
                .map(new Function<RoomEntity, RoomEntity>() {
                    @Override
                    public RoomEntity apply(RoomEntity entity) throws Exception {
                        // Only rooms with unread messages are written to the database. Every room
                        // is still passed on to the list update below.
                        if (entity.getNotReadCount() > 0) {
                            RoomEntity room = mDatabase.roomDao().queryEntityByRoomId(entity.getRoomId());
                            if (room != null) {
                                // The count is replaced, not added to as in inviteJoinEvent,
                                // because this event carries the full unread count.
                                room.setNotReadCount(entity.getNotReadCount());
                                room.setExtraInfo(entity.getExtraInfo());
                                room.setLastMessage(entity.getLastMessage());
                                mDatabase.roomDao().updateRoom(room);
                            } else {
                                mDatabase.roomDao().insertRoom(entity);
                            }
                        }
                        return entity;
                    }
                });
        rxjavaRoomManager.addDisposable(roomEntityObservable, (roomEntity) -> {
            List<RoomEntity> mData = mChatListAdapter.getData();
            boolean isHaved = false;
            for (int i = 0; i < mData.size(); i++) {
                RoomEntity data = mData.get(i);
                String roomId = data.getRoomId();
                // List rows without a room id are skipped so the equals call below is never made
                // on null.
                if (roomId == null) {
                    continue;
                }
                if (roomId.equals(roomEntity.getRoomId())) {
                    isHaved = true;
                    data.setLastMessage(roomEntity.getLastMessage());// 最后一条消息
                    data.setNotReadCount(roomEntity.getNotReadCount());// 未读消息数
                    data.setExtraInfo(roomEntity.getExtraInfo());
                    mChatListAdapter.setData(i, data);
                    break;
                }
            }
            if (!isHaved) {// 如果本地消息列表没有当前房间消息，添加到消息列表
                mChatListAdapter.addData(roomEntity);
            }
        }, throwable -> {
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy unregisters from EventBus and disposes pending database work, so no callback
        // touches the adapter after the fragment is gone.
        EventBus.getDefault().unregister(this);
        if (rxjavaRoomManager != null) {
            rxjavaRoomManager.dispose();
        }
    }
}
