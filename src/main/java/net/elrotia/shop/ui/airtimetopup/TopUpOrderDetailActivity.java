/*
 * Shows the detail of one airtime top-up order and offers a way into customer chat. initData reads
 * the order number from the launching intent, and getPaymentDetailData posts a "record" request to
 * the activity endpoint. On a 200 reply, the parsed TopupResultBean goes to updateUI, which fills
 * the views found in initView and maps the status code through setTopUpResultStatus. The network
 * reply is the only source of displayed data, so the views keep their layout defaults until it
 * arrives. Tapping the contact row opens a Freshchat conversation, identifying the member first if
 * they are logged in.
 */
package net.elrotia.shop.ui.airtimetopup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.airtimetopup.TopupResultBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;
import okhttp3.Request;

public class TopUpOrderDetailActivity extends BaseActivity {

    private TextView mTvTopupStatus;
    private TextView mTvHeadTopupAmount;
    private TextView mTvPaymentMethodDetail;
    private TextView mTvTopupDescription;
    private TextView mTvPaymentMobile;
    private TextView mTvPaymentAmount;
    private TextView mTvPaidAmount;
    private TextView mTvPaymentOrderNum;
    private LinearLayout mLlContainerCustomer;
    private TextView tvPaymentCreateTime;
    private TextView tvPaymentTime;
    private TextView tvPaymentCompleteTime;
    /**
     * Shared formatter for the three order timestamps; the server sends seconds, which updateUI
     * scales to milliseconds before formatting.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void initView() {
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_top_up_order_detail);
        setStatusBarFullTransparent();
        setAndroidNativeLightStatusBar(true);
        ((TextView) findViewById(R.id.tv_title)).setText("Top up Detail");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mTvPaymentMethodDetail = findViewById(R.id.tv_payment_method_detail);
        mTvTopupDescription = findViewById(R.id.tv_topup_description);
        mTvPaymentMobile = findViewById(R.id.tv_payment_mobile);
        mTvPaymentAmount = findViewById(R.id.tv_payment_amount);
        mTvPaidAmount = findViewById(R.id.tv_paid_amount);
        mTvPaymentOrderNum = findViewById(R.id.tv_payment_order_num);
        tvPaymentCreateTime = findViewById(R.id.tv_payment_create_time);
        tvPaymentTime = findViewById(R.id.tv_payment_payment_time);
        tvPaymentCompleteTime = findViewById(R.id.tv_payment_complete_time);
        mLlContainerCustomer = findViewById(R.id.ll_contact_customer);
        mTvHeadTopupAmount = findViewById(R.id.tv_topup_amount);
        mTvTopupStatus = findViewById(R.id.tv_topup_status);
        // The activity itself handles this click; onClick below routes the contact row id to
        // enterCustomerService.
        mLlContainerCustomer.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The order number comes from the launching screen, such as the records list, under the
        // key "merchantOrderNo".
        String merchantOrderNo = getIntent().getStringExtra("merchantOrderNo");
        getPaymentDetailData(merchantOrderNo);
    }

//get the detail data
    private void getPaymentDetailData(String merchantOrderNo) {
        // The order id travels as a JSON string in the "data" form field, while "re_method" and
        // "group" select the airtime record lookup on the shared activity endpoint.
        JSONObject dataJson = new JSONObject();
        dataJson.put("id", merchantOrderNo);
        HashMap<String, String> param = new HashMap<>();
        param.put("re_method", "record");
        param.put("group", "airtime");
        param.put("data", dataJson.toJSONString());
        ApiManager.mPost(KiliUtils.getNewApiUrl("/activity/v1/siteCode/activity_post"), param, new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // A loading dialog is shown before the request; onError and onResponse each cancel
                // it, so both paths must keep that call.
                weixinDialogInit();
            }

            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                // A missing body or a literal empty JSON array leaves the screen unfilled and
                // shows no message.
                if (result.datas == null || "[]".equals(result.datas))
                    return;
                try {
                    JSONObject responseJson = (JSONObject) JSONObject.parse(result.datas);
                    // A parse failure, a missing "code" or a value of the wrong type throws inside
                    // the try and is only logged, so the user sees no error.
                    int code = (int) responseJson.get("code");
                    String message = (String) responseJson.get("message");
                    if (code == 200) {
                        TopupResultBean order = JSONObject.parseObject(responseJson.getString("data"), TopupResultBean.class);
                        updateUI(order);
                    } else {
                        // Non-200 codes show the server's message instead of the details.
                        ToastUtil.toast(message);
                    }
                } catch (Exception e) {
                    LogUtils.d(e.toString());
                }
            }
        });
    }

    private void updateUI(TopupResultBean order) {
        if (order == null) {
            return;
        }
        // The same amount fills the header and the amount row; the paid row uses the separate
        // payment amount, so the two can differ.
        mTvHeadTopupAmount.setText(KiliUtils.getCurrencySign() + order.getAmount());
        setTopUpResultStatus(mTvTopupStatus, order.getStatus());
        mTvPaymentMethodDetail.setText(order.getPaymentMethod());
        mTvTopupDescription.setText(order.getDescription());
        mTvPaymentMobile.setText(order.getAccount());
        mTvPaymentAmount.setText(KiliUtils.getCurrencySign() + order.getAmount());
        mTvPaidAmount.setText(KiliUtils.getCurrencySign() + order.getPaymentAmount());
        mTvPaymentOrderNum.setText(order.getId());
        long creatTime = order.getCreateTime();
        long paymentTime = order.getPaymentTime();
        long completeTime = order.getCompleteTime();
        // A zero timestamp means the step has not happened, so the row is blanked rather than
        // formatted as the epoch. Otherwise the value is scaled, for example 1700000000 seconds
        // becomes 1700000000000 milliseconds before formatting.
        if (creatTime == 0) {
            tvPaymentCreateTime.setText("");
        } else {
            tvPaymentCreateTime.setText(sdf.format(creatTime * 1000));
        }
        if (paymentTime == 0) {
            tvPaymentTime.setText("");
        } else {
            tvPaymentTime.setText(sdf.format(paymentTime * 1000));
        }
        if (completeTime == 0) {
            tvPaymentCompleteTime.setText("");
        } else {
            tvPaymentCompleteTime.setText(sdf.format(completeTime * 1000));
        }
    }

    //according the status to display the value and the color of the text of mTopupStatus
    private void setTopUpResultStatus(TextView mTopupStatus, int status) {
        // Several codes share a label: 2 and 3 read "Processed" in amber, and 5, 6, 7 and 9 read
        // "Failed" in red. Code 1 "Created" and code 8 "Canceled" share grey, and 4 is green
        // "Successful". Any other code clears the text without setting a color.
        switch (status) {
            case 1:
                mTopupStatus.setText("Created");
                mTopupStatus.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_858B9C));
                break;
            case 2:
                mTopupStatus.setText("Processed");
                mTopupStatus.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_F5A623));
                break;
            case 3:
                mTopupStatus.setText("Processed");
                mTopupStatus.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_F5A623));
                break;
            case 4:
                mTopupStatus.setText("Successful");
                mTopupStatus.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_02A951));
                break;
            case 9:
                mTopupStatus.setText("Failed");
                mTopupStatus.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_F50000));
                break;
            case 5:
                mTopupStatus.setText("Failed");
                mTopupStatus.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_F50000));
                break;
            case 6:
                mTopupStatus.setText("Failed");
                mTopupStatus.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_F50000));
                break;
            case 7:
                mTopupStatus.setText("Failed");
                mTopupStatus.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_F50000));
                break;
            case 8:
                mTopupStatus.setText("Canceled");
                mTopupStatus.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_858B9C));
                break;
            default:
                mTopupStatus.setText("");
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_contact_customer:
                enterCustomerService();
                break;
        }
        // Analytics tracking runs for every click, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

//enter the freshchat
    private void enterCustomerService() {
        // Records that customer service was opened by storing true under "isCheckCS" through
        // SpUtil.
        SpUtil.setBoolean(MyShopApplication.getInstance(), "unclearable", "isCheckCS", true);
        FreshchatUser user = Freshchat.getInstance(this).getUser();
        // For a logged-in member with an id, the chat user gets the member id as first name and
        // the phone with the area code, then is identified by that id with no restore id. A
        // logged-in member with a null id skips identification.
        if (KiliUtils.isLogin()) {
            String customerId = MyShopApplication.getInstance().getMemberID();
            String phoneNum = MyShopApplication.getInstance().getPhone();
            if (null != customerId) {
                user.setFirstName(customerId).setPhone(KiliUtils.getAreaCode(), phoneNum);
                Freshchat.getInstance(TopUpOrderDetailActivity.this).identifyUser(customerId, null);
            }
        } else {
            // Logged-out users are set back as the SDK's current user unchanged, with no
            // identification.
            Freshchat.getInstance(this).setUser(user);
        }
        // The conversation screen opens in every branch.
        Freshchat.showConversations(TopUpOrderDetailActivity.this);
    }
}
