/*
 * Runs a one-to-one chat screen with a store, showing the stored conversation for one member and
 * sending text, goods, order or picked-image messages. Each send is added to the in-memory list at
 * once with status 1 (sending), then posted to the server; on success it is written to MessageDao
 * and set to 0, and on any failure it is set to 2. The list is rebuilt from the DAO when a
 * matching MsgUpdateEvent arrives and by a five-second timer. Both paths need bMemberId, which
 * initData reads from the intent, so initView and initData must run before any of them.
 */
package net.elrotia.shop.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.elrotia.core.okhttp.callback.StringCallback;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.Message;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyViewHolder;
import net.elrotia.shop.common.RxjavaRoomManager;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import com.elrotia.widgets.compressor.Compressor;
import net.elrotia.shop.db.MessageDao;
import net.elrotia.shop.event.MsgUpdateEvent;
import net.elrotia.shop.event.RefreshMsgListEvent;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.aftersale.AfterSaleDetailsActivity;
import net.elrotia.shop.ui.other.ScaleImageViewActivity;
import net.elrotia.shop.ui.store.StoreNewActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import com.elrotia.widgets.matisse.Matisse;
import com.elrotia.widgets.matisse.MimeType;
import com.elrotia.widgets.matisse.engine.impl.GlideEngine;
import com.elrotia.widgets.matisse.internal.entity.CaptureStrategy;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MessageTalkActivity extends BaseActivity {
    /**
     * Request code passed to Matisse.forResult; onActivityResult acts only on results carrying
     * this code.
     */
    private static final int IMAGE_PICKER        = 5001;
    private              TextView     tv_title;
    private              LinearLayout ll_talk_option;
    private              ListView     lv_msg_talk_body;
    private              MyAdapter    mAdapter;
    /**
     * Backing list for MyAdapter. It is replaced wholesale on refresh, so code should read it
     * through the field each time and not keep an old reference.
     */
    private              List<Message>talks;
    private              MessageDao   mDao;
    private              EditText     et_message_talk_input;
    /**
     * Also used in the draft key "msgContent_" + bMemberId and sent as to_member_id.
     */
    private              String       bMemberId;  //和我聊天的会员id 根据这个id获取message聊天记录
    private              String       bStoreId;
    private              String       businessName;
    private              String       businessLogo;

    /**
     * Toggles the visibility of ll_talk_option through the listener set in initView.
     */
    private CheckBox cb_talk_more;

    //goods msg info
    private View      in_message_talk_goods;
    private String    goodsId;
    private String    goodsName;
    private String    goodsImg;
    private String    goodsUrl;
    private String    goodsPrice;
    // msg order info
    private String    orderId;
    private String    orderSn;

    private TextView  tv_msg_talk_goods_name;
    private TextView  tv_talk_select_photo;
    private TextView  tv_msg_talk_goods_price;
    private TextView  tv_msg_talk_send_goods_info;

    private ImageView iv_msg_talk_goods_img;
    //最后在线时间
    private TextView  mTvLastSeen;

    /**
     * When empty or null, the last-seen line is hidden.
     */
    private String mLastSeenDes;

    private ImageView mMIvStoreIcon;

    @Override protected void initView() {
        setContentView(R.layout.activity_message_talk);
        ImageView iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        ll_talk_option = findViewById(R.id.ll_talk_option);
        lv_msg_talk_body = findViewById(R.id.lv_msg_talk_body);
        et_message_talk_input = findViewById(R.id.et_talk_input);
        cb_talk_more = findViewById(R.id.cb_talk_more);
        in_message_talk_goods = findViewById(R.id.in_message_talk_goods);
        mTvLastSeen = findViewById(R.id.tv_store_last_seen);
        mMIvStoreIcon = findViewById(R.id.iv_talk_store_icon);

        // The send button, back button, goods-info button and photo button all route to this
        // activity's onClick, which switches on the view id.
        findViewById(R.id.bt_talk_send).setOnClickListener(this);
        iv_back.setOnClickListener(this);

        iv_msg_talk_goods_img = findViewById(R.id.iv_msg_talk_goods_img);
        tv_msg_talk_goods_name = findViewById(R.id.tv_msg_talk_goods_name);
        tv_talk_select_photo = findViewById(R.id.tv_talk_select_photo);
        tv_msg_talk_goods_price = findViewById(R.id.tv_msg_talk_goods_price);
        tv_msg_talk_send_goods_info = findViewById(R.id.tv_msg_talk_send_goods_info);
        tv_msg_talk_send_goods_info.setOnClickListener(this);
        tv_talk_select_photo.setOnClickListener(this);

        // Checked shows the extra options row and unchecked hides it. onPause also hides the row,
        // but it leaves the checkbox state unchanged.
        cb_talk_more.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_talk_option.setVisibility(View.VISIBLE);
                } else {
                    ll_talk_option.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    @Override protected void initData() {
        // Every extra may be absent and so null. bMemberId is later used with equals and in key
        // strings, so callers must supply it.
        bMemberId = getIntent().getStringExtra("bMemberId");
        bStoreId = getIntent().getStringExtra("storeId");
        businessName = getIntent().getStringExtra("businessName");
        businessLogo = getIntent().getStringExtra("businessLogo");

        goodsId = getIntent().getStringExtra("goodsId");
        goodsName = getIntent().getStringExtra("goodsName");
        goodsUrl = getIntent().getStringExtra("goodsUrl");
        goodsPrice = getIntent().getStringExtra("goodsPrice");
        goodsImg = getIntent().getStringExtra("goodsImg");

        orderId = getIntent().getStringExtra("orderId");
        orderSn = getIntent().getStringExtra("orderSn");

        mLastSeenDes = getIntent().getStringExtra("store_last_seen");
        if (TextUtils.isEmpty(mLastSeenDes)) {
            mTvLastSeen.setVisibility(View.GONE);
        } else {
            mTvLastSeen.setVisibility(View.VISIBLE);
            mTvLastSeen.setText("Last Seen: " + mLastSeenDes);
        }

        // The goods/order card appears only when at least one of goodsId or orderId is non-empty.
        if (KiliUtils.isEmpty(goodsId) && KiliUtils.isEmpty(orderId)) {
            in_message_talk_goods.setVisibility(View.GONE);
        } else {
            in_message_talk_goods.setVisibility(View.VISIBLE);
        }

        // With an order id the same button sends order info instead. onClick still prefers goodsId
        // when both are set.
        if (!KiliUtils.isEmpty(orderId)) { //order info
            tv_msg_talk_send_goods_info.setText(R.string.text_send_order_info);
        }

        tv_title.setText(businessName);
        // The card is filled from the goods extras even in the order case, where they may be
        // empty.
        ImageManager.load(this, goodsImg, R.drawable.ic_goods_default, iv_msg_talk_goods_img);
        tv_msg_talk_goods_name.setText(KiliUtils.formatTitle(goodsName));
        tv_msg_talk_goods_price.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodsPrice));

        mDao = new MessageDao();
        talks = mDao.getTalkMessage(bMemberId);
        mAdapter = new MyAdapter();
        lv_msg_talk_body.setAdapter(mAdapter);
        // Selecting the index one past the last row scrolls to the bottom. The delayed repeat
        // after 500 ms does it again once the list has laid out the rows.
        lv_msg_talk_body.setSelection(talks.size());
        lv_msg_talk_body.postDelayed(new Runnable() {
            @Override public void run() {
                lv_msg_talk_body.setSelection(talks.size());
            }
        }, 500);

        // Marks this conversation read as soon as it opens.
        setMsgReadStatus();

        timer = new Timer();
        task = new Task();
        // The first refresh runs 5 seconds after opening and then every 5 seconds until onDestroy
        // cancels the timer.
        timer.schedule(task, 5 * 1000, 5 * 1000);

        // The isRegistered check keeps a repeated initData from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        mMIvStoreIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // With no store id the tap only records the click.
                if (!TextUtils.isEmpty(bStoreId)) {
                    Intent intent = new Intent(MessageTalkActivity.this, StoreNewActivity.class);
                    intent.putExtra("store_id", bStoreId);
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Reloads the conversation from the DAO only when the event's member id equals this screen's
     * member. Events for other chats, or with an empty id, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onMsgUpdate(final MsgUpdateEvent msgUpdateEvent) {
        if (msgUpdateEvent != null && !KiliUtils.isEmpty(msgUpdateEvent.bMemberId)) {
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    if (bMemberId.equals(msgUpdateEvent.bMemberId)) {
                        talks = mDao.getTalkMessage(bMemberId);
                        lv_msg_talk_body.setSelection(talks.size());
                        setMsgReadStatus();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                            if (talks.size() > 1) {
                                // smoothScrollToPosition is used only when there are at least two
                                // rows. For example, with 5 rows it scrolls to index 4.
                                lv_msg_talk_body.smoothScrollToPosition(talks.size() - 1);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Scans every conversation group the DAO returns and marks read each one whose b_id equals
     * bMemberId. It posts one RefreshMsgListEvent per match, so a list screen can redraw its
     * unread state.
     */
    private void setMsgReadStatus() {
        List<Message> group = new MessageDao().getMessageGroup();
        for (int i = 0; i < group.size(); i++) {
            if (bMemberId.equals(group.get(i).b_id)) {
                new MessageDao().setRead(group.get(i));
                EventBus.getDefault().post(new RefreshMsgListEvent());
            }
        }
    }

    @Override public void onClick(View v) {
        // Send time in whole epoch seconds as a string, shared by every send made from this click.
        // For example, 12345678 ms gives "12345".
        String at = System.currentTimeMillis() / 1000 + "";
        switch (v.getId()) {
            case R.id.bt_talk_send:
                // Blank or whitespace-only input is trimmed to empty and not sent.
                String msgContent = et_message_talk_input.getText().toString().trim();
                if (!KiliUtils.isEmpty(msgContent)) {
                    sendMessage(msgContent, 0, at);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_msg_talk_send_goods_info:
                try {
                    // Goods content is a JSON object with goods_id and goods_name, sent as type 1.
                    // Order content has order_id and order_sn and is sent as type 2. A JSON error
                    // is printed and nothing is sent.
                    if (!KiliUtils.isEmpty(goodsId)) {
                        JSONObject content = new JSONObject();
                        content.put("goods_id", goodsId);
                        content.put("goods_name", goodsName);

                        sendMessage(content.toString(), 1, at);
                    } else if (!KiliUtils.isEmpty(orderId)) {
                        JSONObject orderObj = new JSONObject();
                        orderObj.put("order_id", orderId);
                        orderObj.put("order_sn", orderSn);
                        sendMessage(orderObj.toString(), 2, at);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_talk_select_photo:
                //send picture message
                AndPermission.with(this).runtime()
                        .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                        .onGranted(permissions -> {
                            // Storage and camera permissions are requested first. The picker opens
                            // only from onGranted, and a denial does nothing.
                            KiliUtils.createCacheDir();
                            // Only one item can be picked, so onActivityResult takes get(0).
                            // Camera capture writes through the "net.elrotia.shop.provider"
                            // authority.
                            Matisse.from(MessageTalkActivity.this).choose(MimeType.ofImage(), true).countable(true)
                                    .maxSelectable(1).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine()).capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "net.elrotia.shop.provider"))
                                    .forResult(IMAGE_PICKER);

                        }).onDenied(permissions -> {
                })
                        .start();

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on a successful result from the picker. An empty selection is skipped before
        // get(0).
        if (requestCode == IMAGE_PICKER && resultCode == Activity.RESULT_OK && !Matisse.obtainResult(data).isEmpty()) {
            try {
                String at = System.currentTimeMillis() / 1000 + "";
                Uri uri = Matisse.obtainResult(data).get(0);
                // The picked content URI string becomes the message content. It is also what the
                // list row loads until the server time replaces the row's time.
                sendMessage(uri.toString(), 3, at);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // Hides the options row whenever the screen leaves the foreground.
        ll_talk_option.setVisibility(View.GONE);
        //save msg content to SharePreference
        String msgContent = et_message_talk_input.getText().toString().trim();
        if (!KiliUtils.isEmpty(msgContent)) {
            // Saves the trimmed draft per member. For example, member "42" uses key
            // "msgContent_42". An empty input leaves any earlier stored draft in place.
            SpUtil.setString(this, "msgContent_" + bMemberId, msgContent);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Restores the draft saved by onPause. sendMessage removes the key, so a sent message does
        // not return.
        String msgContent = SpUtil.getString(this, "msgContent_" + bMemberId);
        if (!KiliUtils.isEmpty(msgContent)) {
            et_message_talk_input.setText(msgContent);
        }
    }

    /**
     * msgContentType is 0 for text, 1 for goods, 2 for order and 3 for image. Only the thirteenth
     * constructor argument differs between the branches: 3, 4, 5 or 0. These are the same values
     * getView checks on target_type for goods, order and image rows.
     */
    private void sendMessage(final String msgContent, int msgContentType, String at) {
        final Message talk;
        //goods info
        if (msgContentType == 1) //goods
            talk = new Message(4, null, msgContent, 2, bMemberId, businessName, businessLogo, at, 2, null, "D" + bMemberId,
                    null, 3, null, 0, null);
        else if (msgContentType == 2) //order
            talk = new Message(4, null, msgContent, 2, bMemberId, businessName, businessLogo, at, 2, null, "D" + bMemberId,
                    null, 4, null, 0, null);
        else if (msgContentType == 3) //image
            talk = new Message(4, null, msgContent, 2, bMemberId, businessName, businessLogo, at, 2, null, "D" + bMemberId,
                    null, 5, null, 0, null);
        else //msg
            talk = new Message(4, null, msgContent, 2, bMemberId, businessName, businessLogo, at, 2, null, "D" + bMemberId,
                    null, 0, null, 0, null);

        // The row is shown at once with the sending spinner. Only sendMsgApi or the compress step
        // later moves it to 0 or 2.
        talk.sendStatus = 1;
        talks.add(talk);
        mAdapter.notifyDataSetChanged();
        lv_msg_talk_body.setSelection(talks.size());
        // Clearing the input and the saved draft happens before the network call, so a failed send
        // leaves only the red row and not the text.
        et_message_talk_input.setText("");
        //if user save user edit message remove current content
        SpUtil.remove(this, "msgContent_" + bMemberId);

        final Map<String, String> map = new HashMap<>();
        map.put("to_member_id", bMemberId);
        // Plain text sends no m_type. Other kinds send their number, for example "3" for an image.
        if (msgContentType > 0) {
            map.put("m_type", msgContentType + "");
        }
        map.put("message", msgContent);
        map.put("client", "1");

        Map<String, File> files = new HashMap<>();

        // Images are compressed to JPEG within 480x800 at quality 75 into the msgTalk cache folder
        // before upload. Other kinds go straight to sendMsgApi with an empty file map and an empty
        // upload key.
        if (msgContentType == 3) {
            //compress, then call api
            new RxjavaRoomManager().addDisposable(Observable.create((ObservableEmitter<File> e) -> {
                //compress
                Compressor c = new Compressor(getApplicationContext());
                File resultFile = c.setMaxWidth(480).setMaxHeight(800).setQuality(75).setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Constant.CACHE_DIR_IMG_UPLOADING + "msgTalk")
                        .compressToFile(getApplicationContext(), Uri.parse(msgContent), System.currentTimeMillis() + ".jpg");
                // If no file comes out, nothing is emitted, so sendMsgApi is never called for this
                // talk and it is marked failed here.
                if (resultFile != null && resultFile.exists()) {
                    e.onNext(resultFile);

                } else {
                    ToastUtil.toast(getString(R.string.text_file_not_exists));
                    runOnUiThread(() -> updateSendStatus(talk, 2));
                }

            }), file -> {
                // The compressed file is sent under the multipart key "photo", with a fresh
                // millisecond timestamp plus ".jpg" as its map key.
                files.put(System.currentTimeMillis() + ".jpg", file);
                //upload
                sendMsgApi(talk, map, msgContentType, "photo", files);
            }, throwable -> updateSendStatus(talk, 2));
        } else
            //other type
            sendMsgApi(talk, map, msgContentType, "", files);
    }

    /**
     * talk is the same object held in talks, so changing its time or status updates the visible
     * row on the next notify.
     */
    private void sendMsgApi(Message talk, Map<String, String> map, int msgContentType, String uploadKey, Map<String, File> files) {
        //send msg
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/sendTalkMessage"), map, new StringCallback() {
            // A transport error marks the row failed, and it is not written to the DAO.
            @Override public void onError(Call call, Exception e) {
                updateSendStatus(talk, 2);
            }

            @Override public void onResponse(final String response) {
                // The response is parsed inside a Runnable posted to a Handler built on the
                // calling thread's looper.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override public void run() {
                        try {
                            JSONObject json = new JSONObject(response);
                            int code = json.optInt("code");
                            // Only code 200 counts as sent. The server's data.time replaces the
                            // local send time before the row is stored, so DAO rows carry server
                            // time.
                            if (code == 200) {
                                JSONObject data = json.optJSONObject("data");
                                String time = data.optString("time");
                                talk.time = time;// update db data, use message time
                                mDao.add(talk);
                                updateSendStatus(talk, 0);

                                //goods info and order info Check whether the view is displayed then hide
                                if (msgContentType == 1 || msgContentType == 2) {
                                    // After goods or order info is sent, the card is hidden so it
                                    // is not offered again on this screen.
                                    in_message_talk_goods.setVisibility(View.GONE);
                                }
                            } else {
                                // A non-200 reply shows the server's error text when present and
                                // marks the row failed.
                                String error = json.optString("error");
                                if (!KiliUtils.isEmpty(error)) {
                                    ToastUtil.toast(error);
                                }
                                updateSendStatus(talk, 2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            updateSendStatus(talk, 2);
                        }
                    }
                });
            }

        }, uploadKey, files);
    }

    /**
     * Updates the row in place and redraws. It does not touch the DAO.
     */
    private void updateSendStatus(Message talk, int sendStatus) {
        talk.sendStatus = sendStatus;
        mAdapter.notifyDataSetChanged();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregisters events and stops the timer, so no refresh runs after the screen is gone.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    private Timer timer;
    private Task  task;

    /**
     * Runs on the Timer's background thread and only posts work to mHandler. All list and adapter
     * changes therefore happen in the posted Runnable and not on the timer thread.
     */
    public class Task extends TimerTask {
        @Override public void run() {
            mHandler.post(new Runnable() {
                @Override public void run() {
                    try {
                        // Every five seconds the list is replaced with what the DAO holds. Rows
                        // that exist only in memory (status 1 sending or 2 failed, which are never
                        // added to the DAO) are carried over to the end of the new list.
                        List<Message> fresh = mDao.getTalkMessage(bMemberId);
                        // Carried-over rows keep their relative order. For example, a DAO list of
                        // 10 rows plus one sending row yields 11 rows, with the sending row last.
                        for (Message m : talks) {
                            if (m.sendStatus != 0) fresh.add(m);
                        }
                        talks = fresh;
                        if (mAdapter != null) mAdapter.notifyDataSetChanged();
                        LogUtils.d("message talk get message when 5 seconds recycle");
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                    }
                }
            });
        }
    }

    /**
     * Renders talks with two row layouts, chosen by sender_type: 2 for the user and 1 for the
     * store.
     */
    private class MyAdapter extends BaseAdapter {

        @Override public int getCount() {
            return talks == null ? 0 : talks.size();
        }

        @Override public Object getItem(int position) {
            // Returns the position itself and not the Message; the rows read from talks directly.
            return position;
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public int getViewTypeCount() {
            return 2;
        }

        @Override public int getItemViewType(int position) {
            // Maps sender_type 1 to view type 0 and 2 to view type 1. This fits the count of 2 and
            // makes the ListView recycle only views of the same layout, which getView relies on
            // when it reuses convertView.
            return talks.get(position).sender_type - 1;
        }

        @Override public View getView(final int position, View convertView, final ViewGroup parent) {
            final Message talk = talks.get(position);
            View view = null;

            // Inflation picks the layout only for new views. A recycled convertView already
            // matches because of getItemViewType.
            if (convertView == null) {
                if (talk.sender_type == 2) { //自己
                    view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_msg_talk_me, parent, false);
                } else {
                    view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_msg_talk, parent, false);
                }
            } else {
                view = convertView;
            }

            TextView tv_msg_talk_time = MyViewHolder.get(view, R.id.tv_item_msg_talk_time);
            final TextView tv_msg_talk_content = MyViewHolder.get(view, R.id.tv_item_msg_talk_content);
            ImageView iv_msg_talk_img = MyViewHolder.get(view, R.id.iv_item_msg_talk_img);
            ImageView iv_msg_talk_pic = MyViewHolder.get(view, R.id.iv_item_msg_talk_pic);

            //send status
            FrameLayout progressStatus = MyViewHolder.get(view, R.id.fl_item_msg_talk_progress);
            ImageView iv_item_msg_talk_status_error = MyViewHolder.get(view, R.id.iv_item_msg_talk_status_error);
            ProgressBar progressBar_item_msg_talk_status_ing = MyViewHolder.get(view, R.id.progressBar_item_msg_talk_status_ing);

            //init message status
            iv_msg_talk_pic.setVisibility(View.GONE);
            tv_msg_talk_content.setVisibility(View.VISIBLE);
            progressStatus.setVisibility(View.GONE);
            // Status 0 hides the status frame, 1 shows the spinner and 2 shows the error icon.
            switch (talk.sendStatus) {
                case 0: //sent
                    break;
                case 1: //sending
                    progressStatus.setVisibility(View.VISIBLE);
                    progressBar_item_msg_talk_status_ing.setVisibility(View.VISIBLE);
                    iv_item_msg_talk_status_error.setVisibility(View.GONE);
                    break;
                case 2: //failed
                    progressStatus.setVisibility(View.VISIBLE);
                    iv_item_msg_talk_status_error.setVisibility(View.VISIBLE);
                    progressBar_item_msg_talk_status_ing.setVisibility(View.GONE);
                    break;
            }

            String time = KiliUtils.getSimpleDateTime(talk.time);
            // Adjacent rows whose times format to the same string show the time only once. For
            // example, two messages formatted "10:05" in a row hide the second label. The first
            // row always shows its time.
            if (position > 0) { //show is show time of msg
                String time_last = KiliUtils.getSimpleDateTime(talks.get(position - 1).time);
                if (time.equals(time_last)) {
                    tv_msg_talk_time.setVisibility(View.GONE);
                } else {
                    tv_msg_talk_time.setVisibility(View.VISIBLE);
                }
            } else {
                tv_msg_talk_time.setVisibility(View.VISIBLE);
            }
            tv_msg_talk_time.setText(time);
            // Goods rows parse the content as JSON and show the goods name underlined; a tap opens
            // goods details with goods_id. If parsing fails, the raw formatted content is shown
            // instead.
            if (talk.target_type == 3) { //商品信息
                try {
                    JSONObject obj = new JSONObject(KiliUtils.formatTitle(talk.content));
                    final String goodsId = obj.optString("goods_id");
                    KiliUtils.setTextUnderline(tv_msg_talk_content, KiliUtils.formatTitle(obj.optString("goods_name")));
                    tv_msg_talk_content.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Intent mIntent = new Intent(MessageTalkActivity.this, GoodsDetailsActivity.class);
                            mIntent.putExtra("goods_id", goodsId);
                            mIntent.putExtra("trafficSourceType", "message");
                            mIntent.putExtra("present", "talk");
                            startActivity(mIntent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    tv_msg_talk_content.setText(KiliUtils.formatTitle(talk.content));
                }
            } else if (talk.target_type == 4) { //订单信息
                try {
                    JSONObject obj = new JSONObject(KiliUtils.formatTitle(talk.content));
                    final String orderId = obj.optString("order_id");
                    String orderSn = obj.optString("order_sn");
                    // optInt returns 0 when "type" is absent. The order JSON this screen sends has
                    // no type, so it renders as an order and opens OrderDetailActivity.
                    final int type = obj.optInt("type"); // 0 订单 1售后
                    if (type == 1)
                        KiliUtils.setTextUnderline(tv_msg_talk_content, getText(R.string.text_after_sale_no) + orderSn);
                    else KiliUtils.setTextUnderline(tv_msg_talk_content, getText(R.string.text_order_id) + orderSn);
                    tv_msg_talk_content.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            if (type == 1) {
                                Intent intent = new Intent(MessageTalkActivity.this, AfterSaleDetailsActivity.class);
                                intent.putExtra("returnId", orderId);
                                startActivity(intent);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            Intent mIntent = new Intent(MessageTalkActivity.this, OrderDetailActivity.class);
                            mIntent.putExtra("request_id", orderId);
                            startActivity(mIntent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    tv_msg_talk_content.setText(getString(R.string.text_unknown_msg));
                }
            } else if (talk.target_type == 5) { //图片url
                iv_msg_talk_pic.setVisibility(View.VISIBLE);
                tv_msg_talk_content.setVisibility(View.GONE);
                // Image rows hide the text and load the content string as a 300 by 300 picture.
                ImageManager.load(parent.getContext(), talk.content, iv_msg_talk_pic, 300, 300);
            } else {
                // Plain text rows open the first URLSpan in a web view on tap. When the TextView
                // holds no URL spans, the tap is only tracked.
                tv_msg_talk_content.setText(talk.content);
                final int sender_type = talk.sender_type;
                tv_msg_talk_content.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        URLSpan[] uls = tv_msg_talk_content.getUrls();
                        if (uls != null && uls.length > 0) {
                            final String link = uls[0].getURL();
                            Intent intent = new Intent(v.getContext(), WebViewActivity.class);
                            intent.putExtra("data", link);
                            intent.putExtra("title", "Detail");
                            startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            // Set on every row. The picture view is visible only on image rows, where a tap opens
            // the full-screen viewer with the content.
            iv_msg_talk_pic.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    try {
                        Intent intent = new Intent(parent.getContext(), ScaleImageViewActivity.class);
                        intent.putExtra("image", talk.content);
                        parent.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Store rows show the store logo, or the default store icon when the logo is empty.
            // User rows always show the default user icon.
            switch (talk.sender_type) { //get item type headSrc
                case 1: //shop
                    if (KiliUtils.isEmpty(talk.b_logo)) {
                        iv_msg_talk_img.setImageResource(R.drawable.ic_msg_talk_shop_def);
                    } else ImageManager.load(getApplicationContext(), talk.b_logo, R.drawable.ic_msg_talk_shop_def, iv_msg_talk_img);
                    break;
                case 2: //me
                    iv_msg_talk_img.setImageResource(R.drawable.ic_msg_talk_me_def);
                    break;
            }

            // Copies the trimmed text shown on the row, not the raw content, so goods and order
            // rows copy their displayed label. Returning true consumes the long press, so no tap
            // action fires after it.
            tv_msg_talk_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    String content = tv_msg_talk_content.getText().toString().trim();
                    if (!KiliUtils.isEmpty(content)) {
                        KiliUtils.setClipboard(content);
                    }
                    return true;
                }
            });

            return view;
        }
    }
}
