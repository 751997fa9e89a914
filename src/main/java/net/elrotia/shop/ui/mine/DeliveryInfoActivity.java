/*
 * Shows delivery status for one order passed in the intent. initView binds the views and reads the
 * logistics URL and arrival-text extras. initData then fills the order number, times and payment
 * method from the OrderInfo and requests tracking entries. Each entry's msg becomes a TextView
 * appended to llDeliveryInfoContainer, while showNoRecord appends a single tip instead when there
 * is no URL, no order number, no entries or any failure. initView must run before initData,
 * because initData uses the views and both extras read there.
 */
package net.elrotia.shop.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.core.okhttp.callback.StringCallback;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.LogisticsInfoItem;
import net.elrotia.shop.bean.OrderInfo;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

public class DeliveryInfoActivity extends BaseActivity{
    private LinearLayout llDeliveryInfoContainer;
    private TextView tvDeliveryArrivalPeriod,tvDeliveryOrderNo,tvDeliveryOrderTime,tvDeliveryPaymentTime;
    private TextView tvDeliveryPaymentMethod,tvDeliveryOrderPostTime;
    /**
     * Endpoint for tracking entries, taken from the logistics_url extra; if it is empty, no
     * request is made and the no-record tip is shown.
     */
    private String logisticsUrl;
    private String deliveryTimeDesc;//预计送达

    @Override
    protected void initView() {
        setContentView(R.layout.activity_delivery_info);
        logisticsUrl = getIntent().getStringExtra("logistics_url");
        deliveryTimeDesc = getIntent().getStringExtra("delivery_time_desc");
        ((TextView)findViewById(R.id.tv_title)).setText(getString(R.string.text_delivery_status));
        tvDeliveryArrivalPeriod =findViewById(R.id.tv_delivery_arrival_period);
        tvDeliveryOrderNo=findViewById(R.id.tv_delivery_order_no);
        tvDeliveryOrderTime=findViewById(R.id.tv_delivery_order_time);
        tvDeliveryPaymentTime=findViewById(R.id.tv_delivery_payment_time);
        tvDeliveryPaymentMethod=findViewById(R.id.tv_delivery_payment_method);
        tvDeliveryOrderPostTime=findViewById(R.id.tv_delivery_order_post_time);
        llDeliveryInfoContainer = (LinearLayout) findViewById(R.id.ll_delivery_info_container);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing order extra toasts and closes the screen; a value of another type fails the
        // cast and lands in the catch, which shows the no-record tip.
        Serializable serializable = getIntent().getSerializableExtra("order");
        if (serializable != null){
            try {
                OrderInfo orderInfo = (OrderInfo)serializable;
                // The arrival line is hidden rather than left blank when no description was
                // passed.
                if (KiliUtils.isEmpty(deliveryTimeDesc)){
                    tvDeliveryArrivalPeriod.setVisibility(View.GONE);
                }else {
                    tvDeliveryArrivalPeriod.setVisibility(View.VISIBLE);
                    tvDeliveryArrivalPeriod.setText(deliveryTimeDesc);
                }
                tvDeliveryOrderNo.setText(getString(R.string.text_order_id)+ orderInfo.order_sn);
                tvDeliveryOrderTime.setText(getString(R.string.text_order_time) + KiliUtils.getDateTime(orderInfo.add_time));
                tvDeliveryPaymentTime.setText(getString(R.string.text_payment_time) + orderInfo.payment_time);
                tvDeliveryPaymentMethod.setText(getString(R.string.text_payment_method) + orderInfo.payment_name);
                // A null extend_order_common throws here, and the outer catch shows the no-record
                // tip while the fields set above keep their text.
                String sellerShippintTime = orderInfo.extend_order_common.seller_shipping_time;
                // "0" is treated like an empty value, so in either case the posting-time view is
                // not set.
                if (!KiliUtils.isEmpty(sellerShippintTime) && !"0".equals(sellerShippintTime)){
                    tvDeliveryOrderPostTime.setText(getString(R.string.text_seller_posting_time) + sellerShippintTime);
                }

                if (!KiliUtils.isEmpty(logisticsUrl) && !KiliUtils.isEmpty(orderInfo.order_sn)) {
                    // The order number and login key are sent as GET parameters to the logistics
                    // URL.
                    Map<String,String> map = new HashMap<>(5);
                    map.put("order_sn",orderInfo.order_sn);
                    map.put("key",myApplication.getLoginKey());
                    OkHttpUtils.get().url(logisticsUrl).params(map).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            showNoRecord();
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                Gson gson = new Gson();
                                // The response body is parsed directly as a JSON array of entries;
                                // a body that is not an array throws and falls back to
                                // showNoRecord.
                                List<LogisticsInfoItem> logisticsInfo = gson.fromJson(response, new TypeToken<ArrayList<LogisticsInfoItem>>(){}.getType());
                                if (logisticsInfo != null && logisticsInfo.size() > 0){
                                    for (LogisticsInfoItem logisticsItem : logisticsInfo){
                                        // One TextView per entry, in server order, with a trailing
                                        // newline that spaces the entries apart.
                                        TextView textView = new TextView(getApplicationContext());
                                        textView.setText(logisticsItem.msg + "\n");
                                        textView.setTextColor(getResources().getColor(R.color.color_font_title));
                                        llDeliveryInfoContainer.addView(textView);
                                    }
                                }else {
                                    showNoRecord();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                showNoRecord();
                            }
                        }
                    });
                }else {
                    showNoRecord();
                }
            }catch (Exception e){
                e.printStackTrace();
                showNoRecord();
            }

        }else {
            ToastUtil.toast(getString(R.string.text_order_exception));
            finish();
        }
    }

    /**
     * Appends rather than replaces, so each call adds another tip row, with a fixed 100-pixel
     * height, below whatever the container already holds.
     */
    private void showNoRecord(){
        TextView textView = new TextView(getApplicationContext());
        textView.setText(getString(R.string.text_no_delivery_tips));
        textView.setTextColor(getResources().getColor(R.color.color_font_title));
        textView.setHeight(100);
        llDeliveryInfoContainer.addView(textView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
        // Every click is reported after it is handled, back included.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
