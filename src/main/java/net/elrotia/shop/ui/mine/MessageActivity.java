/*
 * Shows message groups read from a local MessageDao and refreshes them from the server on every
 * resume. getMessage sends the login key and the cached server time, gives each returned message a
 * group key by type, stores the batch, re-reads the groups, puts the customer-service conversation
 * first and updates the adapter in place. A tap opens a goods, web, voucher, order or conversation
 * screen by message type and marks the message read locally. A long press deletes a
 * non-conversation entry from the list, the database and the server. messageGroup is the list the
 * adapter holds, so updates change its contents instead of replacing it.
 */
package net.elrotia.shop.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.MessageAdapter;
import net.elrotia.shop.bean.Message;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.db.MessageDao;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.utils.IntentController;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 消息界面
 */
@Deprecated
public class MessageActivity extends BaseActivity {
    private MessageDao dao;
    /**
     * The same list instance is handed to the adapter in showMessages. getMessage clears and
     * refills it so notifyDataSetChanged picks up the new rows.
     */
    private List<Message> messageGroup;
    private XListView xlv_message;
    private MessageAdapter messageAdapter;
    /**
     * Customer-service id and name are overwritten only by non-empty values from a reply, so
     * earlier values survive a reply that leaves them out.
     */
    private String csId;
    private String csName;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_message);
        ImageView  iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.text_message));
        iv_back.setOnClickListener(this);
        xlv_message = (XListView) findViewById(R.id.xlv_message);
        xlv_message.setPullLoadEnable(false);
        xlv_message.setPullRefreshEnable(false);
    }

    @Override
    protected void initData() {
        dao = new MessageDao();
        // showMessages creates messageGroup and messageAdapter, which the response handler in
        // getMessage relies on.
        showMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a detail screen fetches messages newer than the
        // cached time.
        getMessage();
    }

    private void getMessage() {
        Map<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        // The time returned by the last successful fetch. When none is stored, no time parameter
        // is sent.
        String lastMsgTime = SpUtil.getString(getApplicationContext(), "preGetMsgTime");
        if (!KiliUtils.isEmpty(lastMsgTime)) {
            params.put("time", lastMsgTime);
        }
        OkHttpUtils.post().url(Constant.URL_GET_MESSAGE).params(params).build().execute(new CommonCallback() {
            @Override
            public void onResponse(ResponseResult rr) {
                try {
                    if (rr.hasError()) {
                        ToastUtil.toast(rr.error);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(rr.datas);
                    String time = jsonObject.optString("time");
                    String customer_user_id = jsonObject.optString("customer_user_id");
                    String customer_user_name = jsonObject.optString("customer_user_name");
                    if (!KiliUtils.isEmpty(customer_user_id)) {
                        csId = customer_user_id;
                    }
                    if (!KiliUtils.isEmpty(customer_user_name)) {
                        csName = customer_user_name;
                    }
                    String msgStr = jsonObject.optString("msg");
                    List<Message> items = new Gson().fromJson(msgStr, new TypeToken<ArrayList<Message>>() {
                    }.getType());
                    if (items != null && items.size() != 0) {
                        for (int i = 0; i < items.size(); i++) {
                            Message message = items.get(i);
                            // The group key is a type letter plus an id. An order message with
                            // order_id 5 gets "B5", so messages of one order share a key, while
                            // notify and promotion messages are keyed by their own id. Messages of
                            // any other type get no key here.
                            switch (message.type) {
                                case MessageFragment.TYPE_NOTIFY_MSG:
                                    message.group = "A" + message.id;
                                    break;
                                case MessageFragment.TYPE_ORDER_MSG:
                                    message.group = "B" + message.order_id;

                                    break;
                                case MessageFragment.TYPE_PROMOTIONS_MSG:
                                    message.group = "C" + message.id;
                                    break;
                                case MessageFragment.TYPE_SELLER_MSG:
                                    message.group = "D" + message.b_id;
                                    break;
                            }
                        }
                        // Only a non-empty batch is written, but the groups are re-read and shown
                        // either way.
                        dao.add(items);
                    }
                    // This local variable shadows the field, which is why the field is reached
                    // through MessageActivity.this below.
                    List<Message> messageGroup = dao.getMessageGroup();
                    addCsMsg(messageGroup);
                    MessageActivity.this.messageGroup.clear();
                    MessageActivity.this.messageGroup.addAll(messageGroup);
                    messageAdapter.notifyDataSetChanged();
                    // The time is cached only after the list is updated. An exception above leaves
                    // the old time in place, so the next resume asks again from that time.
                    if (!KiliUtils.isEmpty(time)) {//请求成功，缓存
                        SpUtil.setString(getApplicationContext(), "preGetMsgTime", time);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * 加入和客服对话的信息
     */
    private void addCsMsg(List<Message> messageGroup) {
        // Unless both the id and the name are known, the list is left untouched.
        if (KiliUtils.isEmpty(csId) || KiliUtils.isEmpty(csName)) {
            return;
        }
        Message findMsg = null;
        boolean hasCSMsg = false;
        // If several groups match csId, the last match is the one moved.
        for (Message msg : messageGroup) {
            if (csId.equals(msg.b_id)) {
                msg.b_name = csName;
                msg.b_id = csId;
                findMsg = msg;
                hasCSMsg = true;
            }
        }
        if (hasCSMsg) {
            // The match moves to index 0: in [X, Y, CS] the CS group is removed from index 2 and
            // put back first.
            int indexOf = messageGroup.indexOf(findMsg);
            Message remove = messageGroup.remove(indexOf);
            messageGroup.add(0, remove);
        } else {
            // With no match, a placeholder conversation is put first: type 4, one unread message,
            // group "D"+csId. This way the service chat heads the list whenever its id and name
            // are known.
            Message message = new Message();
            message.type = 4;
            message.m_type = 0;
            message.status = 0;
            message.unReadCount = 1;
            message.b_name = csName;//对话的名称
            message.b_id = csId;
            message.group = "D" + csId;
            messageGroup.add(0, message);
        }
    }

    /**
     * 本地数据库获取信息并显示到view
     */
    private void showMessages() {
        // The field is assigned only here; later refreshes go through clear and addAll on this
        // same list.
        messageGroup = dao.getMessageGroup();
        messageAdapter = new MessageAdapter(getApplicationContext(), messageGroup);
        xlv_message.setAdapter(messageAdapter);
        xlv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message data;
                try {
                    // Positions count the XListView header rows, so the header count is subtracted
                    // to index messageGroup.
                    data = messageGroup.get(position - xlv_message.getHeaderViewsCount());
                    switch (data.type) {
                        case MessageFragment.TYPE_PROMOTIONS_MSG:
                            // Other target types open nothing, but the message is still marked
                            // read below.
                            if (data.target_type == 1) {//商品
                                Intent intent = new Intent(getApplicationContext(), GoodsDetailsActivity.class);
                                intent.putExtra("goods_id", data.target_value);
                                intent.putExtra("trafficSourceType", "message");
                                intent.putExtra("present", "list");
                                startActivity(intent);
                            } else if (data.target_type == 2) {//链接
                                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                                intent.putExtra("data", data.target_value);
                                startActivity(intent);
                            } else if (data.target_type == 7) {//优惠券，点击进入优惠券列表
                                Intent intent = IntentController.INSTANCE.getVoucherActivityIntent(getApplicationContext(), 1);
                                startActivity(intent);
                            }
                            break;
                        case MessageFragment.TYPE_ORDER_MSG:
                            //待付款进待付款详情
                            if (data.order_state == 10) {
                                // With no pay_sn the tap is tracked and handling returns early, so
                                // the message is not marked read.
                                if (KiliUtils.isEmpty(data.pay_sn)) {
                                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                                    return;
                                }
                                Intent intent = new Intent(getApplicationContext(), OrderDetailsPendingPaymentActivity.class);
                                intent.putExtra("paySn", data.pay_sn);
                                startActivity(intent);
                            } else {
                                // Orders in any state other than 10 open the order detail by
                                // order_id.
                                Intent intent = new Intent(getApplicationContext(), OrderDetailActivity.class);
                                intent.putExtra("unPay", false);
                                intent.putExtra("request_id", data.order_id);
                                startActivity(intent);
                            }
                            break;
                        case MessageFragment.TYPE_SELLER_MSG:
                            enterTalkActivity(data.b_id, data.b_name, data.b_logo);
                            break;
                    }
                    //设置已读
                    dao.setRead(data);
                    setMsgRead(data);
                } catch (Exception e) {
                    // An exception, such as a position outside the list, is printed, and the click
                    // is still tracked below.
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        xlv_message.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same header offset as the click handler to find the pressed message.
                Message message = messageGroup.get(position - xlv_message.getHeaderViewsCount());
                if (message.type == 4) {//对话列表不能删除
                    return true;
                }
                new AlertDialog.Builder(MessageActivity.this)
                        .setMessage(myApplication.getString(R.string.dialog_content_del))
                        .setNegativeButton(myApplication.getString(R.string.btn_cancel), null)
                        .setPositiveButton(myApplication.getString(R.string.btn_del), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The entry leaves the shown list and adapter first, then is
                                // deleted from the database and the server.
                                messageGroup.remove(message);
                                messageAdapter.notifyDataSetChanged();
                                dao.delete(message);
                                delServerMsg(message);
                                ToastUtil.toast(getString(R.string.toast_del_success));
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        }).show();
                return true;
            }
        });
    }

    private void delServerMsg(Message message) {
        Map<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        // The message id is always sent; order_id is added only for messages that have one.
        params.put("id", message.id);
        if (!KiliUtils.isEmpty(message.order_id)) {
            params.put("order_id", message.order_id);
        }
        OkHttpUtils.post().url(Constant.URL_DELETE_MSG).params(params).build().execute(new CommonCallback() {
            @Override
            public void onResponse(ResponseResult rr) {

            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    // 进入会话
    private void enterTalkActivity(String buyerId, String businessName, String businessLogo) {
        // Opens the conversation with the group's b_id, b_name and b_logo as extras.
        Intent intent = new Intent(getApplicationContext(), MessageTalkActivity.class);
        intent.putExtra("bMemberId", buyerId);
        intent.putExtra("businessName", businessName);
        intent.putExtra("businessLogo", businessLogo);
        startActivity(intent);
    }

    /**
     * 构建消息已读的请求参数
     */
    private void setMsgRead(Message msg) {
        Map<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("type", msg.type + "");
        String value = "";
        // typevalue takes the same id that getMessage uses for the group key of each type, for
        // example order_id for order messages. Any other type gives an empty string.
        switch (msg.type) {
            case MessageFragment.TYPE_NOTIFY_MSG:
                value = msg.id;
                break;
            case MessageFragment.TYPE_ORDER_MSG:
                value = msg.order_id;
                break;
            case MessageFragment.TYPE_PROMOTIONS_MSG:
                value = msg.id;
                break;
            case MessageFragment.TYPE_SELLER_MSG:
                value = msg.b_id;
                break;
        }
        params.put("typevalue", value);
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view registered with this listener in initView.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
