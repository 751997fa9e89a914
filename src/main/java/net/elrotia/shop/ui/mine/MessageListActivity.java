/*
 * Shows one category of locally stored messages, chosen by the "title" string extra, and opens the
 * matching screen when an item is tapped. initView reads the title and starts getMessageList,
 * which loads the message group from MessageDao, keeps only entries whose type fits the title,
 * then builds the adapter, marks which rows show a timestamp and wires click routing. The title
 * field is shared state that decides both the filter and the adapter class. onDestroy disposes the
 * subscription registered here.
 */
package net.elrotia.shop.ui.mine;

import net.elrotia.shop.part.mine.activity.FollowedStoreListActivity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.MessageListAdapter;
import net.elrotia.shop.adapter.MessageNotificationAdapter;
import net.elrotia.shop.bean.Message;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.RxjavaRoomManager;
import net.elrotia.shop.db.MessageDao;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.third.PushUtil;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.utils.IntentController;

public class MessageListActivity extends BaseActivity {
    public static final String TYPE_ORDER_UPDATES = "Order Updates";
    public static final String TYPE_PROMOTIONS = "Promotions";
    public static final String TYPE_NOTIFICATIONS = "Notifications";
    /**
     * Copied from the intent once in initView; it must equal one of the three TYPE_ constants, or
     * every message is filtered out and the list stays empty.
     */
    private String title;
    private TextView tv_title;
    private RecyclerView rv_msg;
    private RxjavaRoomManager rxjavaRoomManager;
    /**
     * Typed as BaseQuickAdapter because it holds either a MessageNotificationAdapter or a
     * MessageListAdapter, depending on the title.
     */
    private BaseQuickAdapter messageListAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_message_list);
        title = getIntent().getStringExtra("title");
        rxjavaRoomManager = new RxjavaRoomManager();
        getMessageList();
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rv_msg = (RecyclerView) findViewById(R.id.rv_message);

        iv_back.setOnClickListener(this);
        tv_title.setText(title);
    }

    private void getMessageList() {
        // The first map queries the whole message group; the second narrows it to one category;
        // the subscriber only touches the views when something is left.
        rxjavaRoomManager.addDisposable(Observable.just(new MessageDao()).map(new Function<MessageDao, List<Message>>() {
                    @Override
                    public List<Message> apply(MessageDao dao) throws Exception {
                        return dao.getMessageGroup();
                    }
                }).
                        map(list -> {
                            List<Message> listMessage = new ArrayList<>();
                            if (list != null && !list.isEmpty()) {
                                for (Message message : list
                                ) {
                                    // Title-to-type mapping: Order Updates keeps type 2,
                                    // Promotions keeps type 3, Notifications keeps type 1; for
                                    // example, a group with types 1, 2, 2 under Order Updates
                                    // yields two messages.
                                    switch (title) {
                                        case TYPE_ORDER_UPDATES:
                                            if (message.type == 2) {
                                                listMessage.add(message);
                                            }
                                            break;
                                        case TYPE_PROMOTIONS:
                                            if (message.type == 3) {
                                                listMessage.add(message);
                                            }
                                            break;
                                        case TYPE_NOTIFICATIONS:
                                            if (message.type == 1) {
                                                listMessage.add(message);
                                            }
                                            break;
                                    }
                                }
                            }
                            // Always a non-null ArrayList, which is what lets the subscriber cast
                            // it for clearSameTimeInfo.
                            return listMessage;
                        }),
                list -> {
                    if (list != null && !list.isEmpty()) {
                        // Only the Notifications category gets its own adapter with its default
                        // item layout; the other two share item_msg_list.
                        if (title.equals(TYPE_NOTIFICATIONS)) {
                            messageListAdapter = new MessageNotificationAdapter(list);
                        } else {
                            messageListAdapter = new MessageListAdapter(R.layout.item_msg_list, list);
                        }
                        rv_msg.setAdapter(messageListAdapter);
                        clearSameTimeInfo((ArrayList) list);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        rv_msg.setLayoutManager(linearLayoutManager);
                        // The list is known to be non-empty here, so size() - 1 is a valid last
                        // index.
                        rv_msg.scrollToPosition(list.size() - 1);
                        messageListAdapter.setOnItemClickListener((adapter, view, position) -> {
                            // Positions index the same filtered list handed to the adapter.
                            Message message = list.get(position);
                            if (message == null) {
                                return;
                            }
                            switch (message.type) {
                                case MessageFragment.TYPE_NOTIFY_MSG://notifications
                                    if (message.target_type == 1) {//product details
                                        Intent intent = new Intent(getApplicationContext(), GoodsDetailsActivity.class);
                                        intent.putExtra("goods_id", message.target_value);
                                        intent.putExtra("trafficSourceType", "message");
                                        intent.putExtra("present", "list");
                                        startActivity(intent);
                                    } else if (message.target_type == 2) {//URL message
                                        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                                        intent.putExtra("data", message.target_value);
                                        startActivity(intent);
                                    } else if (message.target_type == 7) {//vouchers
                                        startActivity(IntentController.INSTANCE.getVoucherActivityIntent(getApplicationContext(), 1));
                                    } else if (message.target_type == 53) {//followed stores
                                        startActivity(new Intent(getApplicationContext(), FollowedStoreListActivity.class));
                                    }
                                    break;
                                case MessageFragment.TYPE_ORDER_MSG://order updates
                                    // Order state 10 goes to the pending-payment page, which is
                                    // keyed by pay_sn; a tap with an empty pay_sn does nothing,
                                    // while any other state opens order details by order_id.
                                    if (message.order_state == 10) {
                                        if (KiliUtils.isEmpty(message.pay_sn)) {
                                            return;
                                        }
                                        Intent intent = new Intent(getApplicationContext(), OrderDetailsPendingPaymentActivity.class);
                                        intent.putExtra("paySn", message.pay_sn);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getApplicationContext(), OrderDetailActivity.class);
                                        intent.putExtra("unPay", false);
                                        intent.putExtra("request_id", message.order_id);
                                        startActivity(intent);
                                    }
                                    break;
                                case MessageFragment.TYPE_PROMOTIONS_MSG://promotion
                                    String target_value = message.target_value;
                                    String target_value_2 = message.target_value_2;
                                    // Promotion routing is delegated entirely to PushUtil using
                                    // both target values.
                                    PushUtil.handleMessageCenterPromotion(message.target_type, this, target_value, target_value_2);
                                    break;

                            }

                        });
                    }
                },
                e -> {
                }
        );
    }


    /**
     * Flags each row after the first to show its time only when it differs from the row just
     * before it. Every later i overwrites the value for j, so the last write for row j comes from
     * i = j - 1. Example: times A, A, B give row 1 false and row 2 true; row 0 is never written.
     * It costs about n²/2 comparisons and edits the messages in place after they are already
     * attached to the adapter.
     */
    private void clearSameTimeInfo(ArrayList<Message> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                list.get(j).displaytime = !list.get(j).time.equals(list.get(i).time);
            }

        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis() / 1000;
        // Only the back arrow is handled, and it is the only view given this listener in initView.
        if (v.getId() == net.elrotia.shop.R.id.iv_back) {
            finish();
        }

        // Runs for every click, including the back press that has just called finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy; it disposes what getMessageList registered through
        // addDisposable.
        rxjavaRoomManager.dispose();
    }
}
