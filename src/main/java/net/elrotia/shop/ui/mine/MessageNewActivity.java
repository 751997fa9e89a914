/*
 * Shows the signed-in user's message centre: a fixed header with four rows (customer service,
 * notifications, order updates, promotions) above a list that ends up holding only seller
 * conversations. On each resume with a login, getMessage asks the server for messages newer than
 * the last saved time and stores them through MessageDao. It then regroups everything the DAO
 * holds into per-type lists that drive the header previews and badges, and refills the list with
 * seller messages. Taps open chats, orders, goods, web pages or the Freshchat screens, and mark
 * messages read both locally and through report calls and an EventBus count event. initView must
 * run before initData, because showMessages attaches the adapter to the list view that initView
 * looks up.
 */
package net.elrotia.shop.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.MessageActivityAdapter;
import net.elrotia.shop.bean.Message;
import net.elrotia.shop.bean.MessageData;
import net.elrotia.shop.bean.MineInfo;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import com.elrotia.base.utils.TimeUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.utils.KiliReportUtils;
import net.elrotia.shop.db.MessageDao;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.message.MessageCountEvent;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.utils.IntentController;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MessageNewActivity extends BaseActivity {
    /**
     * Inflated once in initView and added as the list header, so every list position is one higher
     * than its index in messageGroup.
     */
    private View headerView;
    private XListView xlv_message;
    /**
     * Icons for the four header rows; each row reuses the same item layout, so they are found by
     * row container first and shared child id second.
     */
    private ImageView iv_helpcenter_title,iv_promotions_title,iv_notify_title, iv_order_title;
    /**
     * Per-row title, preview content, time and unread badge views; the badges are TextViews so
     * they can show a count such as "99+".
     */
    private TextView tv_helpcenter_title,tv_helpcenter_content,tv_helpcenter_time,tv_promotions_time,tv_promotions_title, tv_promotions_content, iv_message_img_new_promotion, iv_message_img_new_helpcenter;
    private TextView tv_notify_time, tv_notify_title, tv_notify_content, iv_message_img_new_notify;
    private TextView tv_order_time, tv_order_title, tv_order_content, iv_message_img_new_order;
    /**
     * The adapter's backing list. showMessages assigns it once, and later refreshes clear and
     * refill this same list in place, so the adapter keeps pointing at current data.
     */
    private List<Message> messageGroup;
    private MessageActivityAdapter messageAdapter;
    private MessageDao dao;
    /**
     * Values compared against Message.type from the server and the DAO; only types 1 to 4 get a
     * group key in getMessage.
     */
    public static final int TYPE_NOTIFY_MSG = 1;
    public static final int TYPE_ORDER_MSG = 2;
    public static final int TYPE_PROMOTIONS_MSG = 3;
    public static final int TYPE_SELLER_MSG = 4;
    public static final int TYPE_HELP_CENTER = 5;//我们自己定义的
    private String csId;
    private String csName;

    /**
     * Group key prefixes; getMessage joins one of these with a per-type identifier, so for example
     * a seller message with b_id "42" gets group "D42".
     */
    public static final String GROUP_SYSTEM = "A";
    public static final String GROUP_ORDER = "B";
    public static final String GROUP_PUSH = "C";
    public static final String GROUP_TALK = "D";



    /**
     * Per-type buckets rebuilt by groupMsg on every server response; the header rows read them for
     * previews, badges and mark-as-read.
     */
    private List<Message> messageGroupTypeNotify = new ArrayList<>();
    private List<Message> messageGroupTypeOrder = new ArrayList<>();
    private List<Message> messageGroupTypeSeller = new ArrayList<>();
    private List<Message> messageGroupTypePromotions = new ArrayList<>();
    /**
     * Passed with freshkey to FreshchatConfig in initData before the Freshchat user is set.
     */
    private String freshId = "YOUR_FRESHCHAT_APP_ID";
    private String freshkey = "YOUR_FRESHCHAT_APP_KEY";

    @Override
    protected void initView() {
        // The layout must be set before any findViewById call below, or they return null.
        setContentView(R.layout.activity_message_new);
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(getResources().getString(R.string.text_message));
        back.setOnClickListener(this);
        xlv_message = (XListView) findViewById(R.id.xlv_message);
        // Both pull gestures are turned off, so the list is refreshed only by getMessage, header
        // taps and deletes.
        xlv_message.setPullLoadEnable(false);
        xlv_message.setPullRefreshEnable(false);
        headerView = View.inflate(this, R.layout.header_msg_new, null);
        // Each header row container holds the same child ids, so the lookup is scoped to the row
        // to get that row's own view.
        tv_helpcenter_title = headerView.findViewById(R.id.rl_help_center).findViewById(R.id.tv_message_title);
        iv_helpcenter_title = (ImageView) headerView.findViewById(R.id.rl_help_center).findViewById(R.id.iv_message_img);
        tv_helpcenter_content = headerView.findViewById(R.id.rl_help_center).findViewById(R.id.tv_message_content);

        tv_helpcenter_time = headerView.findViewById(R.id.rl_help_center).findViewById(R.id.tv_message_time);
        iv_message_img_new_helpcenter = headerView.findViewById(R.id.rl_help_center).findViewById(R.id.iv_message_img_new);




        tv_notify_title = headerView.findViewById(R.id.rl_notify_msg).findViewById(R.id.tv_message_title);
        iv_notify_title = (ImageView) headerView.findViewById(R.id.rl_notify_msg).findViewById(R.id.iv_message_img);
        tv_notify_content = headerView.findViewById(R.id.rl_notify_msg).findViewById(R.id.tv_message_content);
        tv_notify_time = headerView.findViewById(R.id.rl_notify_msg).findViewById(R.id.tv_message_time);
        iv_message_img_new_notify = headerView.findViewById(R.id.rl_notify_msg).findViewById(R.id.iv_message_img_new);

        tv_promotions_time = headerView.findViewById(R.id.rl_promotions_msg).findViewById(R.id.tv_message_time);
        tv_promotions_title = headerView.findViewById(R.id.rl_promotions_msg).findViewById(R.id.tv_message_title);
        iv_promotions_title = (ImageView) headerView.findViewById(R.id.rl_promotions_msg).findViewById(R.id.iv_message_img);
        tv_promotions_content = headerView.findViewById(R.id.rl_promotions_msg).findViewById(R.id.tv_message_content);
        iv_message_img_new_promotion = headerView.findViewById(R.id.rl_promotions_msg).findViewById(R.id.iv_message_img_new);

        tv_order_time = headerView.findViewById(R.id.rl_order_msg).findViewById(R.id.tv_message_time);
        tv_order_title = headerView.findViewById(R.id.rl_order_msg).findViewById(R.id.tv_message_title);
        iv_order_title = (ImageView) headerView.findViewById(R.id.rl_order_msg).findViewById(R.id.iv_message_img);
        tv_order_content = headerView.findViewById(R.id.rl_order_msg).findViewById(R.id.tv_message_content);
        iv_message_img_new_order = headerView.findViewById(R.id.rl_order_msg).findViewById(R.id.iv_message_img_new);

        // Row titles are set in code, not taken from resources, and they match the titles passed
        // to MessageListActivity in onClick.
        tv_helpcenter_title.setText("Customer Service");
        tv_notify_title.setText("Notifications");
        tv_order_title.setText("Order Updates");
        tv_promotions_title.setText("Promotions");


        iv_helpcenter_title.setBackgroundResource(R.drawable.icon_msg_helpcenter);
        iv_order_title.setBackgroundResource(R.drawable.ic_msg_orderupdate);

        iv_promotions_title.setBackgroundResource(R.drawable.ic_msg_promotions);
        iv_notify_title.setBackgroundResource(R.drawable.ic_msg_notification);
        // Header row taps go to this activity's onClick, not to the list's item click listener.
        headerView.findViewById(R.id.rl_help_center).setOnClickListener(this);
        headerView.findViewById(R.id.rl_notify_msg).setOnClickListener(this);
        headerView.findViewById(R.id.rl_promotions_msg).setOnClickListener(this);
        headerView.findViewById(R.id.rl_order_msg).setOnClickListener(this);


        // The toolbar's menu icon is reused as the FAQ entry point handled in onClick.
        findViewById(R.id.iv_menu).setBackgroundResource(R.drawable.ic_faq);
        findViewById(R.id.iv_menu).setOnClickListener(this);
        findViewById(R.id.iv_menu).setVisibility(View.VISIBLE);
        // Added before showMessages sets the adapter in initData, which keeps the header in place
        // for the click position offset.
        xlv_message.addHeaderView(headerView);
    }

    @Override
    protected void initData() {
        // Created before showMessages, which reads the stored message groups from it right away.
        dao = new MessageDao();
        // Freshchat is initialised with the config first; the user fetched next is then filled in
        // and sent back with setUser.
        FreshchatConfig freshchatConfig = new FreshchatConfig(freshId, freshkey);
        Freshchat.getInstance(getApplicationContext()).init(freshchatConfig);
        FreshchatUser user = Freshchat.getInstance(getApplicationContext()).getUser();
        MineInfo userInfo = MyShopApplication.getInstance().userinfo;
        // With a signed-in user, the name and phone come from the app's stored user info under a
        // fixed country code; otherwise a fixed guest name, email and phone are used.
        if (userInfo != null) {
            user.setFirstName(userInfo.userName)
                    .setPhone("254", userInfo.phone);
        } else {
            user.setFirstName("test_nologin")
                    .setEmail("test_nologin@store.example")
                    .setPhone("254", "999999999");
        }
        Freshchat.getInstance(getApplicationContext()).setUser(user);

        // Fills the list from local storage alone; server data only comes in on the onResume path.
        showMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the unread badge and the server fetch need a login, so a signed-out user only sees
        // what showMessages loaded locally.
        if (KiliUtils.isLogin()) {
            getFreshchatUnread();
            getMessage();
        }
    }

    private void getFreshchatUnread() {
        Freshchat.getInstance(this).getUnreadCountAsync(new UnreadCountCallback() {
            @Override
            public void onResult(FreshchatCallbackStatus freshchatCallbackStatus, final int unreadCount) {
                // A count of zero hides the customer-service badge; any other count is shown as
                // is, with no "99+" cap as in checkUnreadMsg.
                if (unreadCount == 0) {
                    iv_message_img_new_helpcenter.setVisibility(View.GONE);
                } else {
                    iv_message_img_new_helpcenter.setVisibility(View.VISIBLE);
                    iv_message_img_new_helpcenter.setText(String.valueOf(unreadCount));
                }
            }
        });
    }

    /**
     * 获取上次的请求参数，判断是否有新消息
     * 1、获取上次的请求时间
     * 2、将时间和key 给到服务器
     * 3、服务器有新的消息，直接返回新的消息给前端
     */
    private void getMessage() {

        // The login key is always sent; "time" is added only once an earlier successful response
        // has saved one.
        Map<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        //上次请求的时间
        String preTime = SpUtil.getString(getApplicationContext(), "preGetMsgTime");
        // With no saved time the request goes out without "time", which is the first-fetch case
        // for this device.
        if (!KiliUtils.isEmpty(preTime)) {
            params.put("time", preTime);
        }
        OkHttpUtils.post()
                .url(Constant.URL_GET_MESSAGE)
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(ResponseResult resultEntity) {
                        try {
                            // A server-reported error is only toasted; local data and the saved
                            // time are left unchanged.
                            if (resultEntity.hasError()) {
                                ToastUtil.toast(resultEntity.error);
                            } else {
                                // datas is parsed with fastjson; any failure from here on lands in
                                // the catch below, which also skips saving the new time.
                                MessageData messageData = JSON.parseObject(resultEntity.datas, MessageData.class);
                                String currentTime = messageData.time;
                                String csId = messageData.customer_user_id;
                                String csName = messageData.customer_user_name;
                                // An empty id or name from the server does not overwrite a value
                                // kept from an earlier response.
                                if (!KiliUtils.isEmpty(csId)){
                                    MessageNewActivity.this.csId = csId;
                                }
                                if (!KiliUtils.isEmpty(csName)){
                                    MessageNewActivity.this.csName = csName;
                                }
                                List<Message> eachMsg = messageData.msg;
                                // Each new message gets its group key before the DAO stores it.
                                // Notify and promotion keys use the message id, order keys use
                                // order_id (so updates to one order share a key), and seller keys
                                // use b_id (so one seller shares a key); other types keep whatever
                                // group they came with.
                                if (eachMsg != null && eachMsg.size() != 0) { //存在新的消息，item头部替换为新的消息
                                    for (int i = 0; i < eachMsg.size(); i++) {
                                        Message msg = eachMsg.get(i);
                                        switch (msg.type) {
                                            case TYPE_NOTIFY_MSG:
                                                msg.group = GROUP_SYSTEM + msg.id;
                                                break;
                                            case TYPE_ORDER_MSG:
                                                msg.group = GROUP_ORDER + msg.order_id;
                                                break;
                                            case TYPE_PROMOTIONS_MSG:
                                                msg.group = GROUP_PUSH + msg.id;
                                                break;
                                            case TYPE_SELLER_MSG:
                                                msg.group = GROUP_TALK + msg.b_id;
                                                break;
                                        }

                                    }
                                    // Only new messages are written; an empty or missing msg list
                                    // skips straight to reloading what is already stored.
                                    dao.add(eachMsg);
                                }
                                // Everything stored is reloaded, not just this response, so the
                                // header and list reflect both old and new messages.
                                List<Message> all = dao.getMessageGroup();
                                // Cleared before refilling; the seller bucket is added back below
                                // once groupMsg has rebuilt it.
                                messageGroup.clear();
                                // groupMsg has to run before onlyDisplaySellerMsg, because that
                                // call removes non-seller items from this same list in place; in
                                // the reverse order the notify, order and promotion buckets would
                                // come out empty.
                                groupMsg(all);
                                onlyDisplaySellerMsg(all);
                                // Reads the buckets filled by groupMsg, not its argument, which by
                                // now holds only seller messages.
                                updateHeadData(all);
                                messageGroup.addAll(messageGroupTypeSeller);
                                messageAdapter.notifyDataSetChanged();
                                // The server's time is saved only after all processing succeeded,
                                // so the next request asks again from the older time if anything
                                // failed.
                                if (!KiliUtils.isEmpty(currentTime)) {
                                    SpUtil.setString(getApplicationContext(), "preGetMsgTime", currentTime);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void updateHeadData(List<Message> eachMsg) {
        // Each row previews the last item in its bucket, in the order dao.getMessageGroup returned
        // them; an empty bucket leaves the row's previous text untouched.
        if (messageGroupTypeOrder.size() > 0) {
            tv_order_content.setText(messageGroupTypeOrder.get(messageGroupTypeOrder.size() - 1).content);
            String time = TimeUtil.getMessageTime(messageGroupTypeOrder.get(messageGroupTypeOrder.size() - 1).time);
            tv_order_time.setText(time);
        }

        if (messageGroupTypePromotions.size() > 0) {
            tv_promotions_content.setText(messageGroupTypePromotions.get(messageGroupTypePromotions.size() - 1).content);
            String time = TimeUtil.getMessageTime(messageGroupTypePromotions.get(messageGroupTypePromotions.size() - 1).time);
            tv_promotions_time.setText(time);
        }
        if (messageGroupTypeNotify.size() > 0) {
            tv_notify_content.setText(messageGroupTypeNotify.get(messageGroupTypeNotify.size() - 1).content);
            String time = TimeUtil.getMessageTime(messageGroupTypeNotify.get(messageGroupTypeNotify.size() - 1).time);
            tv_notify_time.setText(time);
        }
    }

    /**
     * All four buckets are cleared first, so calling this again replaces rather than appends;
     * types outside 1 to 4 go into no bucket.
     */
    private void groupMsg(List<Message> eachMsg) {
        messageGroupTypeSeller.clear();
        messageGroupTypePromotions.clear();
        messageGroupTypeOrder.clear();
        messageGroupTypeNotify.clear();
        for (Message item : eachMsg) {
            if (item.type == TYPE_SELLER_MSG) {
                messageGroupTypeSeller.add(item);
            } else if (item.type == TYPE_NOTIFY_MSG) {
                messageGroupTypeNotify.add(item);
            } else if (item.type == TYPE_ORDER_MSG) {
                messageGroupTypeOrder.add(item);
            } else if (item.type == TYPE_PROMOTIONS_MSG) {
                messageGroupTypePromotions.add(item);
            }
        }
        // Badges are refreshed only for the three server-fed rows; the seller bucket has no header
        // row, and customer service uses getFreshchatUnread.
        checkUnreadMsg(messageGroupTypeNotify, iv_message_img_new_notify, tv_notify_time);
        checkUnreadMsg(messageGroupTypeOrder, iv_message_img_new_order, tv_order_time);
        checkUnreadMsg(messageGroupTypePromotions, iv_message_img_new_promotion, tv_promotions_time);
    }

    /**
     * 消息未读消息处理
     */
    private void checkUnreadMsg(List<Message> list, TextView iv_newMsg, TextView tv_time) {
        // A status of 1 counts as unread. For example, 5 unread items show "5" with the time in
        // the money colour, 120 show "99+", and 0 hide the badge and grey the time.
        int count = 0;
        for (Message item : list) {
            if (item.status == 1) count++;
        }
        if (count == 0) {
            iv_newMsg.setVisibility(View.GONE);
            tv_time.setTextColor(getResources().getColor(R.color.color_font_explain_999));
        } else {
            iv_newMsg.setVisibility(View.VISIBLE);
            iv_newMsg.setText(count > 99 ? "99+" : String.valueOf(count));
            tv_time.setTextColor(getResources().getColor(R.color.color_money));
        }
    }

    /**
     * Removes in place through the iterator, which avoids a ConcurrentModificationException; the
     * caller's list is changed, not copied.
     */
    private void onlyDisplaySellerMsg(List<Message> eachMsg) {
        for (Iterator<Message> iter = eachMsg.iterator(); iter.hasNext(); ) {
            Message msg = iter.next();
            if (msg.type != TYPE_SELLER_MSG) {
                iter.remove();
            }
        }
    }


    private void addCsMsg(List<Message> eachMsg) {
        if (KiliUtils.isEmpty(csId) || KiliUtils.isEmpty(csName)) return;
        Message csMsg = new Message();
        csMsg.type = TYPE_HELP_CENTER;
        csMsg.m_type = 0;
        csMsg.status = 0;
        csMsg.unReadCount = 1;
        csMsg.b_name = csName;
        csMsg.b_id = csId;
        csMsg.group = GROUP_TALK + csId;
        eachMsg.add(0, csMsg);
    }

    /**
     * 显示消息列表
     */
    private void showMessages() {
        // This is the adapter's list for the life of the activity; until the first server response
        // it holds every stored group, not just seller ones.
        messageGroup = dao.getMessageGroup();
        messageAdapter = new MessageActivityAdapter(MessageNewActivity.this, messageGroup);
        xlv_message.setAdapter(messageAdapter);
        xlv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The header count is subtracted to turn a list position into a messageGroup
                    // index; with one header, position 1 maps to index 0.
                    final Message message = messageGroup.get(position - xlv_message.getHeaderViewsCount());
                    switch (message.type) {
                        case TYPE_HELP_CENTER:
                            Freshchat.showConversations(MessageNewActivity.this);
                            break;
                        case TYPE_SELLER_MSG://seller message
                            enterTalkActivity(message.b_id, message.b_name, message.b_logo);
                            break;
                        case TYPE_ORDER_MSG://order message
                            Intent intent;
                            // Order state 10 goes to the pending-payment screen keyed by pay_sn;
                            // any other state goes to order detail keyed by order_id.
                            if (message.order_state == 10) {
                                // Without a pay_sn nothing opens, and the early return skips
                                // marking the message read, so tracking is called here because the
                                // call at the end is skipped.
                                if (KiliUtils.isEmpty(message.pay_sn)) {
                                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                                    return;
                                }
                                intent = new Intent(getApplicationContext(), OrderDetailsPendingPaymentActivity.class);
                                intent.putExtra("paySn", message.pay_sn);
                            } else {
                                intent = new Intent(getApplicationContext(), OrderDetailActivity.class);
                                intent.putExtra("unPay", false);
                                intent.putExtra("request_id", message.order_id);
                            }
                            startActivity(intent);
                            break;
                        case TYPE_PROMOTIONS_MSG:
                            // target_type 1 opens goods detail with target_value as goods id, 2
                            // opens a web view with target_value as data, and 7 opens the voucher
                            // screen; other values open nothing but still mark the message read.
                            if (message.target_type == 1) {  //商品id
                                intent = new Intent(getApplicationContext(), GoodsDetailsActivity.class);
                                intent.putExtra("goods_id", message.target_value);
                                intent.putExtra("trafficSourceType", "message");
                                intent.putExtra("present", "list");
                                startActivity(intent);
                            } else if (message.target_type == 2) {// url
                                intent = new Intent(getApplicationContext(), WebViewActivity.class);
                                intent.putExtra("data", message.target_value);
                                startActivity(intent);
                            } else if (message.target_type == 7) {
                                intent = IntentController.INSTANCE.getVoucherActivityIntent(getApplicationContext(), 1);
                                startActivity(intent);
                            }
                            break;
                    }
                    // Runs for every handled type after navigation, including customer service and
                    // unknown types; any exception is printed and the tap still gets tracked.
                    dao.setRead(message);
                    uploadMsgRead(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every tap is tracked here except the pending-payment case without a pay_sn,
                // which tracks before returning.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        xlv_message.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Same position-to-index mapping as in the click handler.
                final Message message = messageGroup.get(position - xlv_message.getHeaderViewsCount());
                // Seller conversations can't be deleted; the long press is still consumed for them
                // because true is returned below.
                if (message.type != TYPE_SELLER_MSG) {
                    new AlertDialog.Builder(MessageNewActivity.this).setMessage(myApplication.getString(R.string.dialog_content_del))
                            .setNegativeButton(myApplication.getString(R.string.btn_cancel), null)
                            .setPositiveButton(myApplication.getString(R.string.btn_del), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The local list, the adapter and the DAO are updated before
                                    // the server request, and the success toast does not wait for
                                    // its result.
                                    messageGroup.remove(message);
                                    messageAdapter.notifyDataSetChanged();
                                    dao.delete(message);
                                    //delete remote message
                                    delServerMsg(message);
                                    ToastUtil.toast(getString(R.string.toast_del_success));
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            }).show();
                }
                // Returning true consumes the long press, so no item click fires after it.
                return true;
            }
        });
    }

    /**
     * 删除服务器端消息
     */
    private void delServerMsg(Message msg) {
        // The message id is always sent; order_id is added only when present, as on order
        // messages.
        Map<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("id", msg.id);
        if (!KiliUtils.isEmpty(msg.order_id)) {
            params.put("order_id", msg.order_id);
        }
        OkHttpUtils.post().url(Constant.URL_DELETE_MSG)
                .params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(ResponseResult result) {

            }
        });
    }

    /**
     * 进入聊天界面
     */
    private void enterTalkActivity(String bMemberId, String businessName, String businessLogo) {
        // The seller's id, name and logo are handed to the chat screen as extras under these keys.
        Intent intent = new Intent(getApplicationContext(), MessageTalkActivity.class);
        intent.putExtra("bMemberId", bMemberId);
        intent.putExtra("businessName", businessName);
        intent.putExtra("businessLogo", businessLogo);
        startActivity(intent);
    }

    /**
     * 设置某一type 消息都置为已读
     */
    private void setMessageReadedByType(List<Message> list) {
        // A null or empty list does nothing; otherwise each item is marked read in the DAO, and
        // then the list is reloaded and filtered to seller messages.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                dao.setRead(list.get(i));
            }
            List<Message> all = dao.getMessageGroup();
            // Only the seller list is refreshed here; header badges are recomputed by groupMsg
            // when the next getMessage response arrives, such as from onResume after
            // MessageListActivity closes.
            onlyDisplaySellerMsg(all);
            messageGroup.clear();
            messageGroup.addAll(all);
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 上传服务器，当前消息已读状态
     */
    private void uploadMsgRead(Message message) {
        // Only messages with at least one unread item are reported, with the seller id, and
        // counted in the EventBus event, whose first argument here is 1.
        if (message.unReadCount >= 1) {
            KiliReportUtils.reportReadedMsg(message.type, message.b_id);
            EventBus.getDefault().post(new MessageCountEvent(1, message.unReadCount > 0 ? message.unReadCount : 1));
        }
    }

    /**
     * Counts items with status 1, as checkUnreadMsg does, and if any are found it sends one report
     * for the whole type plus one EventBus event whose first argument is 0.
     */
    private void uploadMsgRead(List<Message> list) {
        int msgUnreadCount = 0;
        for (Message item : list) {
            if (item.status == 1) {
                msgUnreadCount++;
            }
        }
        if (msgUnreadCount >= 1) {
            // The type is taken from the first item; every item in a bucket has the same type, and
            // a non-zero count means the list is not empty.
            switch (list.get(0).type) {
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
            // Posts the number of unread items found, so for example three unread notifications
            // post a count of 3.
            EventBus.getDefault().post(new MessageCountEvent(0, msgUnreadCount));
        }
    }

    @Override
    public void onClick(View v) {
        // Toolbar icons and header rows share this handler; it is registered on them in initView.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                Freshchat.showFAQs(this);
                break;
            case R.id.rl_help_center:
                Freshchat.showConversations(MessageNewActivity.this);
                break;
            case R.id.rl_notify_msg:
                // The bucket is marked read locally and reported only if it has items, but the
                // list screen opens either way.
                if (messageGroupTypeNotify.size() > 0) {
                    setMessageReadedByType(messageGroupTypeNotify);
                    uploadMsgRead(messageGroupTypeNotify);
                }
                // MessageListActivity is told which row was tapped by its title text; the three
                // titles match those set on the header in initView.
                Intent in1 = new Intent(MessageNewActivity.this, MessageListActivity.class);
                in1.putExtra("title", "Notifications");//通知列表
                startActivity(in1);
                break;
            case R.id.rl_order_msg:
                if (messageGroupTypeOrder.size() > 0) {
                    setMessageReadedByType(messageGroupTypeOrder);
                    uploadMsgRead(messageGroupTypeOrder);
                }
                Intent in2 = new Intent(MessageNewActivity.this, MessageListActivity.class);
                in2.putExtra("title", "Order Updates");
                startActivity(in2);
                break;
            case R.id.rl_promotions_msg:
                if (messageGroupTypePromotions.size() > 0) {
                    setMessageReadedByType(messageGroupTypePromotions);
                    uploadMsgRead(messageGroupTypePromotions);
                }
                Intent in = new Intent(MessageNewActivity.this, MessageListActivity.class);
                in.putExtra("title", "Promotions");
                startActivity(in);
                break;
        }
        // Every click handled here is tracked, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }





}
