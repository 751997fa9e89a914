package net.elrotia.shop.ui.mine;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.UnreadCountCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.MessageActivityAdapter;
import net.elrotia.shop.bean.Message;
import net.elrotia.shop.bean.MineInfo;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import com.elrotia.base.utils.TimeUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.utils.KiliReportUtils;
import net.elrotia.shop.db.MessageDao;
import net.elrotia.shop.event.RefreshMsgListEvent;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.message.MessageCountEvent;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.utils.IntentController;
import net.elrotia.shop.view.FreshchatWv;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心主页
 */

public class MessageFragment extends BaseFragment implements View.OnClickListener {
    // 消息分组(A：系统消息分组；B：订单消息分组；C：推送消息分组)
    public static final int TYPE_ORDER_MSG = 2;
    public static final int TYPE_HELP_CENTER = 5;//帮助中心
    public static final String GROUP_SYSTEM = "A";
    public static final String GROUP_ORDER = "B";
    public static final String GROUP_PUSH = "C";
    public static final int TYPE_NOTIFY_MSG = 1;
    public static final int TYPE_PROMOTIONS_MSG = 3;
    public static final int TYPE_SELLER_MSG = 4;
    /* 本地消息分组(A:系统消息（通知、促销、订单等消息）；D：商家交谈消息） */
    public static final String GROUP_TALK = "D";
    private XListView xlv_message;
    private MessageActivityAdapter messageAdapter;
    private MessageDao dao;
    private List<Message> messageGroup;
    private TextView tv_helpcenter_title;
    private ImageView iv_helpcenter_title;
    private TextView tv_helpcenter_content;
    private TextView tv_helpcenter_time;

    private List<Message> messageGroupTypeNotify = new ArrayList<>();//系统消息
    private List<Message> messageGroupTypeOrder = new ArrayList<>();//订单消息
    private List<Message> messageGroupTypeSeller = new ArrayList<>();//商家-买家消息
    private List<Message> messageGroupTypePromotions = new ArrayList<>();//促销

    private TextView tv_notify_content;
    private TextView tv_notify_time;
    private TextView tv_notify_title;
    private ImageView iv_notify_title;

    private TextView tv_order_content;
    private TextView tv_order_time;
    private TextView tv_order_title;
    private ImageView iv_order_title;


    private TextView tv_promotions_content;
    private TextView tv_promotions_time;
    private TextView tv_promotions_title;
    private ImageView iv_promotions_title;
    private View headerView;

    private String freshId = "YOUR_FRESHCHAT_APP_ID";

    private String freshkey = "YOUR_FRESHCHAT_APP_KEY";


    private BroadcastReceiver broadcastReceiver;
    private Disposable subscribe;

    private TextView iv_message_img_new_helpcenter;
    private TextView iv_message_img_new_notify;
    private TextView iv_message_img_new_order;
    private TextView iv_message_img_new_promotion;

    private String csId;
    private String csName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_message_new, container, false);
        // Views must exist before initData, because showMessages delivers into them.
        initView(v);
        setTitleBarPadding(v);
        initData();
        return v;
    }

    protected void initView(View v) {
        xlv_message = (XListView) v.findViewById(R.id.xlv_message);
        // Both pull gestures are off because the list is filled from the local database.
        xlv_message.setPullLoadEnable(false);
        xlv_message.setPullRefreshEnable(false);

        headerView = View.inflate(getActivity(), R.layout.header_msg_new, null);
        // help center
        tv_helpcenter_title = (TextView) headerView.findViewById(R.id.rl_help_center).findViewById(R.id.tv_message_title);
        TextView iv_faq = (TextView) v.findViewById(R.id.iv_faq);
        // createFromAsset fails if iconfont.ttf is missing from the assets. iv_faq draws its icon
        // as a glyph from this font.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "iconfont.ttf");
        iv_faq.setTypeface(typeface);

        iv_helpcenter_title = (ImageView) headerView.findViewById(R.id.rl_help_center).findViewById(R.id.iv_message_img);
        tv_helpcenter_content = (TextView) headerView.findViewById(R.id.rl_help_center).findViewById(R.id.tv_message_content);
        tv_helpcenter_time = (TextView) headerView.findViewById(R.id.rl_help_center).findViewById(R.id.tv_message_time);
        iv_message_img_new_helpcenter = (TextView) headerView.findViewById(R.id.rl_help_center).findViewById(R.id.iv_message_img_new);

        // notification
        tv_notify_title = headerView.findViewById(R.id.rl_notify_msg).findViewById(R.id.tv_message_title);
        iv_notify_title = headerView.findViewById(R.id.rl_notify_msg).findViewById(R.id.iv_message_img);
        tv_notify_content = headerView.findViewById(R.id.rl_notify_msg).findViewById(R.id.tv_message_content);
        tv_notify_time = headerView.findViewById(R.id.rl_notify_msg).findViewById(R.id.tv_message_time);
        iv_message_img_new_notify = (TextView) headerView.findViewById(R.id.rl_notify_msg).findViewById(R.id.iv_message_img_new);

        // promotions
        tv_promotions_time = headerView.findViewById(R.id.rl_promotions_msg).findViewById(R.id.tv_message_time);
        tv_promotions_title = headerView.findViewById(R.id.rl_promotions_msg).findViewById(R.id.tv_message_title);
        iv_promotions_title = headerView.findViewById(R.id.rl_promotions_msg).findViewById(R.id.iv_message_img);
        tv_promotions_content = headerView.findViewById(R.id.rl_promotions_msg).findViewById(R.id.tv_message_content);
        iv_message_img_new_promotion = (TextView) headerView.findViewById(R.id.rl_promotions_msg).findViewById(R.id.iv_message_img_new);

        // order
        tv_order_time = headerView.findViewById(R.id.rl_order_msg).findViewById(R.id.tv_message_time);
        tv_order_title = headerView.findViewById(R.id.rl_order_msg).findViewById(R.id.tv_message_title);
        iv_order_title = headerView.findViewById(R.id.rl_order_msg).findViewById(R.id.iv_message_img);
        tv_order_content = headerView.findViewById(R.id.rl_order_msg).findViewById(R.id.tv_message_content);
        iv_message_img_new_order = (TextView) headerView.findViewById(R.id.rl_order_msg).findViewById(R.id.iv_message_img_new);


        //text
        tv_helpcenter_title.setText("Contact Us");
        tv_notify_title.setText("Notifications");
        tv_order_title.setText("Order Updates");
        tv_promotions_title.setText("Promotions");

        iv_helpcenter_title.setBackgroundResource(R.drawable.icon_help_center);
        iv_order_title.setBackgroundResource(R.drawable.ic_msg_orderupdate);
        iv_promotions_title.setBackgroundResource(R.drawable.ic_msg_promotions);
        iv_notify_title.setBackgroundResource(R.drawable.ic_msg_notification);

        headerView.findViewById(R.id.rl_help_center).setOnClickListener(this);
        headerView.findViewById(R.id.rl_notify_msg).setOnClickListener(this);
        headerView.findViewById(R.id.rl_promotions_msg).setOnClickListener(this);
        headerView.findViewById(R.id.rl_order_msg).setOnClickListener(this);
        v.findViewById(R.id.iv_faq).setOnClickListener(this);
        // The header is added here, before setAdapter runs in showMessages. Older ListView
        // versions only accept headers added before the adapter is set.
        xlv_message.addHeaderView(headerView);
    }

    @Override
    public void onDestroy() {
        // Stops a pending database read so its callbacks do not touch views after the fragment is
        // destroyed.
        if (subscribe != null) {
            if (!subscribe.isDisposed()) {
                subscribe.dispose();
            }
        }
        super.onDestroy();
        // Pairs with the register() call in initData.
        EventBus.getDefault().unregister(this);
    }

    //更新消息
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMsgUpdate(RefreshMsgListEvent event) {
        //有更新，刷新消息列表
        if (messageGroup != null)
            messageGroup.clear();
        if (null != messageAdapter)
            messageAdapter.notifyMessageDataChanged(messageGroup);
        showMessages();
    }

    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        dao = new MessageDao();
        //fresh chat 初始化与用户信息
        FreshchatConfig freshchatConfig = new FreshchatConfig(freshId, freshkey);
        Freshchat.getInstance(getActivity()).init(freshchatConfig);

        FreshchatUser user = Freshchat.getInstance(getActivity()).getUser();
        // The first name starts as the member ID and is replaced by userName once userinfo is
        // loaded. When the user is logged out or the member ID is null, the user is passed to
        // setUser unchanged.
        if (KiliUtils.isLogin()) {
            String main = MyShopApplication.getInstance().getMemberID();
            String phone = MyShopApplication.getInstance().getPhone();
            MineInfo userinfo = MyShopApplication.getInstance().userinfo;
            if (main != null) {
                user.setFirstName(main).setPhone("254", phone);
                if (userinfo != null) {
                    user.setFirstName(userinfo.userName);
                }
            }
        }
        Freshchat.getInstance(getActivity()).setUser(user);

        showMessages();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible for a logged-in user. Hiding it does
        // nothing.
        if (!hidden && KiliUtils.isLogin()) {
            showMessages();
        }


    }

    private void getFreshchatUnread() {


        Freshchat.getInstance(getActivity()).getUnreadCountAsync(new UnreadCountCallback() {
            @Override
            public void onResult(FreshchatCallbackStatus freshchatCallbackStatus, int i) {
                // The status argument is not checked. Zero hides the badge, and any other count is
                // shown as is, without the 99+ cap used by checkUnreadMsg.
                if (i == 0) {
                    iv_message_img_new_helpcenter.setVisibility(View.GONE);
                } else {
                    iv_message_img_new_helpcenter.setVisibility(View.VISIBLE);
                    iv_message_img_new_helpcenter.setText(String.valueOf(i));
                }


            }
        });
    }

    /**
     * Reads the group lists filled by groupMsg, so it must be called after it. The last element of
     * each group is shown as the preview.
     */
    private void updateHeadData(List<Message> messageGroup) {

        if (messageGroupTypeOrder.size() > 0) {
            tv_order_content.setText(messageGroupTypeOrder.get(messageGroupTypeOrder.size() - 1).content);
            String time = TimeUtil.getMessageTime(messageGroupTypeOrder.get(messageGroupTypeOrder.size() - 1).time);
            tv_order_time.setText(time);
        } else {
            tv_order_content.setText("No Order Updates notice yet.");
            tv_order_time.setText("");
        }

        if (messageGroupTypePromotions.size() > 0) {
            tv_promotions_content.setText(messageGroupTypePromotions.get(messageGroupTypePromotions.size() - 1).content);
            String time = TimeUtil.getMessageTime(messageGroupTypePromotions.get(messageGroupTypePromotions.size() - 1).time);
            tv_promotions_time.setText(time);
        } else {
            tv_promotions_content.setText("No Elrotia promotion notice yet.");
            tv_promotions_time.setText("");
        }

        if (messageGroupTypeNotify.size() > 0) {
            tv_notify_content.setText(messageGroupTypeNotify.get(messageGroupTypeNotify.size() - 1).content);
            String time = TimeUtil.getMessageTime(messageGroupTypeNotify.get(messageGroupTypeNotify.size() - 1).time);
            tv_notify_time.setText(time);
        } else {
            tv_notify_content.setText("No Notification yet.");
            tv_notify_time.setText("");
        }
    }

    private void groupMsg(List<Message> messageGroup) {
        messageGroupTypeSeller.clear();
        messageGroupTypePromotions.clear();
        messageGroupTypeOrder.clear();
        messageGroupTypeNotify.clear();
        // Types other than 1 to 4, including TYPE_HELP_CENTER, fall into no group. The groups are
        // cleared first so repeated refreshes do not accumulate duplicates.
        for (Message msg : messageGroup) {
            if (msg.type == TYPE_SELLER_MSG) {
                messageGroupTypeSeller.add(msg);
            } else if (msg.type == TYPE_NOTIFY_MSG) {
                messageGroupTypeNotify.add(msg);
            } else if (msg.type == TYPE_ORDER_MSG) {
                messageGroupTypeOrder.add(msg);
            } else if (msg.type == TYPE_PROMOTIONS_MSG) {
                messageGroupTypePromotions.add(msg);
            }
        }
        checkUnreadMsg(messageGroupTypeNotify,iv_message_img_new_notify,tv_notify_time);
        checkUnreadMsg(messageGroupTypeOrder,iv_message_img_new_order,tv_order_time);
        checkUnreadMsg(messageGroupTypePromotions,iv_message_img_new_promotion,tv_promotions_time);
    }

    private void checkUnreadMsg(List<Message> msg,TextView view,TextView viewTime) {
        int unread = 0;
        for (Message message : msg) {
            // A message with status 1 counts as unread.
            if (message.status == 1) {
                unread++;
            }
        }
        // An empty group also lands here, which hides the badge.
        if (unread == 0) {
            view.setVisibility(View.GONE);
            viewTime.setTextColor(getActivity().getResources().getColor(R.color.color_font_explain_999));
        } else {
            view.setVisibility(View.VISIBLE);
            // Caps the badge text. For example, 120 unread shows "99+" and 5 shows "5". The time
            // text takes the highlight colour only when something is unread.
            view.setText(String.valueOf(unread > 99 ? "99+" : unread));
            viewTime.setTextColor(getActivity().getResources().getColor(R.color.color_money));
        }
    }

    /**
     * 不显示系统消息，只显示商家消息
     */
    private void onlyDisplaySellerMsg(List<Message> messageGroup) {
        // Removal goes through the iterator to avoid a ConcurrentModificationException. This
        // mutates the caller's list.
        Iterator<Message> it = messageGroup.iterator();
        while (it.hasNext()) {
            Message msg = it.next();
            if (msg.type != TYPE_SELLER_MSG) {
                it.remove();
            }
        }
    }

    private void addCsMsg(List<Message> messages) {
        //是否有cs消息
        if (!KiliUtils.isEmpty(csId) && !KiliUtils.isEmpty(csName)) {
            Message msg = new Message();
            msg.type = TYPE_HELP_CENTER;
            msg.m_type = 0;
            msg.status = 0;
            msg.unReadCount = 1;
            msg.b_name = csName;
            msg.b_id = csId;
            // The group key is "D" plus the id, for example csId "12" gives "D12".
            msg.group = GROUP_TALK + csId;
            messages.add(0, msg);
        }
    }

    private void showMessages() {
        subscribe = Observable.create(new ObservableOnSubscribe<List<Message>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Message>> emitter) throws Exception {
                // If the dao throws, the error goes to the error consumer and the list keeps its
                // previous content. The stream never completes.
                emitter.onNext(dao.getMessageGroup());
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Message>>() {
            @Override
            public void accept(List<Message> list) throws Exception {
                // The field is replaced with the new list, and the click listeners read the field
                // rather than a captured copy, so they always index into the list the adapter
                // currently shows.
                messageGroup = list;
                groupMsg(messageGroup);
                // onlyDisplaySellerMsg removes entries in place from the same list groupMsg just
                // sorted, so groupMsg must run first. Swapping them would leave the notify, order
                // and promotion groups empty and hide their previews and badges.
                onlyDisplaySellerMsg(messageGroup);
                updateHeadData(messageGroup);
                if (messageAdapter == null) {
                    messageAdapter = new MessageActivityAdapter(getActivity(), messageGroup);
                    xlv_message.setAdapter(messageAdapter);
                } else {
                    messageAdapter.notifyMessageDataChanged(messageGroup);
                }
                // Listeners are set again on every refresh, and each call replaces the previous
                // one.
                xlv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            if (position - xlv_message.getHeaderViewsCount() < 0) return;
                            // List positions include every header row, so the header count is
                            // subtracted to get the index into messageGroup. With one header,
                            // position 1 maps to index 0. Header rows give a negative index and
                            // are ignored here because they have their own click listeners.
                            final Message msg = messageGroup.get(position - xlv_message.getHeaderViewsCount());
                            switch (msg.type) {
                                //来自商家消息，点击进入交谈界面
                                case TYPE_SELLER_MSG:
                                    enterTalkActivity(msg.b_id, msg.b_name, msg.b_logo);
                                    break;

                                case TYPE_PROMOTIONS_MSG:
                                    if (msg.target_type == 1) {
                                        Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                                        intent.putExtra("goods_id", msg.target_value);
                                        intent.putExtra("trafficSourceType", "message");
                                        intent.putExtra("present", "list");
                                        startActivity(intent);
                                    } else if (msg.target_type == 2) {
                                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                        intent.putExtra("data", msg.target_value);
                                        startActivity(intent);
                                    } else if (msg.target_type == 7) {
                                        Intent intent = IntentController.INSTANCE.getVoucherActivityIntent(getActivity(), 1);
                                        startActivity(intent);
                                    }
                                    break;
                                case TYPE_ORDER_MSG:
                                    // Orders in state 10 open the pending-payment screen by
                                    // pay_sn. An empty pay_sn returns from the whole handler, so
                                    // that message is not marked read or reported.
                                    if (msg.order_state == 10) { //unpaid
                                        Intent intent = new Intent();
                                        if (KiliUtils.isEmpty(msg.pay_sn)) {
                                            return;
                                        }
                                        intent.setClass(getActivity(), OrderDetailsPendingPaymentActivity.class);
                                        intent.putExtra("paySn", msg.pay_sn);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                                        intent.putExtra("unPay", false);
                                        intent.putExtra("request_id", msg.order_id);
                                        startActivity(intent);
                                    }
                                    break;
                                case TYPE_HELP_CENTER:
                                    Freshchat.showConversations(getActivity());
                                    break;
                            }
                            //设置消息已读
                            dao.setRead(msg);
                            //统计消息已读
                            uploadMsgRead(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                xlv_message.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        try {

                            final int posi = position - xlv_message.getHeaderViewsCount();

                            // Returning false for header rows leaves the long click unconsumed.
                            if (posi < 0) return false;

                            final Message message = messageGroup.get(posi);
                            // Seller messages still consume the long click by returning true, but
                            // they show no dialog.
                            if (message.type == TYPE_SELLER_MSG) {
                                //与商家消息，不可删除
                            } else {
                                //其他消息支持删除
                                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                        .setMessage(getActivity().getString(R.string.dialog_content_del))
                                        .setNegativeButton(getActivity().getString(R.string.btn_cancel), null)
                                        .setPositiveButton(getActivity().getString(R.string.btn_del), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The row is removed from the list and adapter
                                                // first, then from the local database, then on the
                                                // server. The server call ignores both success and
                                                // error, so the local delete stands either way.
                                                messageGroup.remove(message);
                                                messageAdapter.notifyDataSetChanged();
                                                dao.delete(message);
                                                delServerMsg(message);
                                                ToastUtil.toast(getString(R.string.toast_del_success));
                                            }
                                        })
                                        .show();
                            }
                            return true;
                        } catch (Exception e) {
                        }
                        return false;
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e("sqlite error", throwable.getMessage());
            }
        });
    }

    /*
     * 删除服务端指定消息
     */
    private void delServerMsg(Message msg) {
        //在服务器删除消息
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("id", msg.id);
        // order_id is sent only when the message has one. The login key and message id are always
        // sent.
        if (!KiliUtils.isEmpty(msg.order_id)) {
            params.put("order_id", msg.order_id);
        }
        OkHttpUtils.post().url(Constant.URL_DELETE_MSG).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ResponseResult response) {
            }
        });
    }

    private void enterTalkActivity(String bMemberId, String bName, String bLogo) {
        Intent intent = new Intent(getActivity(), MessageTalkActivity.class);
        intent.putExtra("bMemberId", bMemberId);
        intent.putExtra("businessName", bName);
        intent.putExtra("businessLogo", bLogo);
        startActivity(intent);
    }

    /*
     * 统计未读消息已读
     */
    private void uploadMsgRead(Message msg) {
        //统计消息已读
        if (msg.unReadCount >= 1) {
            KiliReportUtils.reportReadedMsg(msg.type, msg.b_id);
            int total = msg.unReadCount > 0 ? msg.unReadCount : 1;
            EventBus.getDefault().post(new MessageCountEvent(1, total));
        }
    }

    /*
     * 统计未读消息已读
     */
    private void uploadMsgRead(List<Message> messageGroup) {
        //统计消息已读
        int count = 0;
        for (Message m : messageGroup) {
            if (m.status == 1) {
                count++;
            }
        }
        if (count >= 1) {
            // The first message decides the reported category. Callers pass a single type group,
            // so all entries share that type. An empty list never reaches get(0) because count
            // stays 0.
            switch (messageGroup.get(0).type) {
                case TYPE_NOTIFY_MSG:
                    KiliReportUtils.reportReadedMsg(MessageFragment.TYPE_NOTIFY_MSG, "");
                    break;
                case TYPE_ORDER_MSG:
                    KiliReportUtils.reportReadedMsg(MessageFragment.TYPE_ORDER_MSG, "");
                    break;
                case TYPE_PROMOTIONS_MSG:
                    KiliReportUtils.reportReadedMsg(MessageFragment.TYPE_PROMOTIONS_MSG, "");
                    break;
            }
            EventBus.getDefault().post(new MessageCountEvent(0, count));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
    }

    private void setMessageReadedByType(List<Message> messages) {
        if (null != messages) {
            if (messages.size() > 0) {

                // Every message is marked read before a single reload runs. A null or empty list
                // does nothing and triggers no reload.
                for (int i = 0; i < messages.size(); i++) {

                    dao.setRead(messages.get(i));
                }
                showMessages();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_help_center:
                startActivity(new Intent(getActivity(), FreshchatWv.class));
                break;
            case R.id.iv_faq:
                Freshchat.showFAQs(getActivity());
                break;
            case R.id.rl_order_msg:
                try {
                    if (messageGroupTypeOrder.size() > 0) {
                        // setMessageReadedByType starts a reload, but its result is delivered on
                        // the main thread after this handler returns. The group list is therefore
                        // still intact when uploadMsgRead counts it. The finally block opens the
                        // list screen even if marking read throws.
                        setMessageReadedByType(messageGroupTypeOrder);
                        uploadMsgRead(messageGroupTypeOrder);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Intent msgListintent = new Intent(getActivity(), MessageListActivity.class);
                    msgListintent.putExtra("title", "Order Updates");
                    startActivity(msgListintent);
                }
                break;
            case R.id.rl_promotions_msg:
                try {
                    if (messageGroupTypePromotions.size() > 0) {
                        setMessageReadedByType(messageGroupTypePromotions);
                        uploadMsgRead(messageGroupTypePromotions);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    Intent msgListintent = new Intent(getActivity(), MessageListActivity.class);
                    msgListintent.putExtra("title", "Promotions");
                    startActivity(msgListintent);
                }
                break;

            case R.id.rl_notify_msg:
                try {
                    if (messageGroupTypeNotify.size() > 0) {
                        setMessageReadedByType(messageGroupTypeNotify);
                        uploadMsgRead(messageGroupTypeNotify);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Intent msgListintent = new Intent(getActivity(), MessageListActivity.class);
                    msgListintent.putExtra("title", "Notifications");
                    startActivity(msgListintent);
                }
                break;
        }
    }
}
