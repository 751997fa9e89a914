/*
 * Shows the outcome of a payment order. initData reads the merchant id, order number and return
 * URL from the launching intent, signs them with getParamsStr and MD5Utils, and posts them to the
 * order query endpoint on a background thread. The parsed PayResultBean goes to updateUI on the UI
 * thread, which styles the screen by paymentStatus. On success a shared Timer runs a five-second
 * countdown that calls PageControl.toPaySuccessActivity and finishes. onDestroy cancels that
 * timer.
 */
package net.elrotia.shop.ui.garsatix;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.core.okhttp.builder.PostFormBuilder;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.garsatix.PayResultBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MD5Utils;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Response;

public class PayResultActivity extends BaseActivity implements View.OnClickListener{
    private Button btSuccess, btBack;
    private ImageView ivStatus;
    private ImageView ivBack;
    private TextView tvStatus;
    private TextView tvPayErrorInfo;
    private String merchantOrderNo;
    private String merchantId;
    private String successReturnUrl;

    public String requetUrl = KiliUtils.getMPesaUrl("/api/queryExcashierOrder.htm");
    /**
     * Seconds left on the success countdown. It is decremented only inside a Runnable posted to
     * the UI thread, and updateUI resets it to 5 before scheduling.
     */
    private int countdown = 5;
    /**
     * A Timer cannot be reused after cancel, and a TimerTask can be scheduled only once (a second
     * schedule throws IllegalStateException), so the success branch may start this countdown at
     * most once per activity.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask = new TimerTask(){
        public void run() {
            if (!isFinishing()) {
                // With countdown 5, the ticks at about 5, 1005, 2005, 3005 and 4005 ms show (5)
                // down to (1). The tick at about 5005 ms sees 0 and navigates.
                if (countdown > 0){
                    PayResultActivity.this.runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            btSuccess.setText("(" + (countdown) + ") Return to Merchant");
                            countdown--;
                        }
                    });
                }else {
                    // Cancelling first stops further ticks, which would otherwise repeat the
                    // navigation every second.
                    timer.cancel();
                    PageControl.toPaySuccessActivity(PayResultActivity.this, successReturnUrl);
                    finish();
                }
            }
        }
    };


    /**
     * btSuccess gets no listener here; updateUI assigns one per payment status.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay_result);
        setStatusBarFullTransparent();
        setAndroidNativeLightStatusBar(true);
        ivStatus = (ImageView) findViewById(R.id.ivPayStatus);
        tvStatus = (TextView) findViewById(R.id.tvPayInfo);
        btSuccess = (Button) findViewById(R.id.btSuccess);
        tvPayErrorInfo = (TextView) findViewById(R.id.tvPayErrorInfo);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        btBack = (Button) findViewById(R.id.btBack);

        btBack.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    /**
     * fastjson serializes these public fields in getParamsStr. sign is still null when the
     * signature is computed, so it stays out of the signed string.
     */
    public class RequestBean {
        public String merchantId;
        public String merchantOrderNo;
        public String signType;
        public String sign;

        public RequestBean() {
            signType = "MD5";
        }

    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            successReturnUrl = getIntent().getStringExtra("SUCCESSPAYURL");
            merchantOrderNo = getIntent().getStringExtra("MERCHANTORDERNO");
            merchantId = getIntent().getStringExtra("MERCHANTID");
        }
        try {
            RequestBean bean = new RequestBean();
            // Declared final so the background Runnable can execute the same builder.
            final PostFormBuilder formBodyBuild = OkHttpUtils.post().url(requetUrl);
            formBodyBuild.addParams("merchantId",merchantId);
            bean.merchantId=merchantId;
            formBodyBuild.addParams("merchantOrderNo",merchantOrderNo);
            bean.merchantOrderNo=merchantOrderNo;
            formBodyBuild.addParams("signType","MD5");
            bean.signType="MD5";
            // The signature covers merchantId, merchantOrderNo and signType, matching the three
            // form params added above.
            formBodyBuild.addParams("sign",MD5Utils.encryptionGarsaTix(getParamsStr(bean)));

            // The dialog is shown before the request, and every outcome below dismisses it on the
            // UI thread.
            weixinDialogInit();
            // Android forbids network calls on the main thread, so the blocking execute runs on a
            // new Thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Response response = formBodyBuild.build().execute();
                        if (response != null && response.body() != null) {
                            String jsonStr = response.body().string();
                            // An empty body only dismisses the dialog and leaves the layout's
                            // default status views unchanged.
                            if (!TextUtils.isEmpty(jsonStr)){
                                final PayResultBean payResultBean = JSON.parseObject(jsonStr, PayResultBean.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cancelWeiXinDialog();
                                        //update UI
                                        updateUI(payResultBean);

                                    }
                                });

                                // Logging happens after the UI update is posted, so it does not
                                // delay the post.
                                LogUtils.e(jsonStr);
                            }else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cancelWeiXinDialog();
                                    }
                                });
                            }
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cancelWeiXinDialog();
                                }
                            });
                        }
                    } catch (Exception e) {
                        // This catches IO and JSON parse failures.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cancelWeiXinDialog();
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {
            // This covers failures while building the form or computing the signature, before the
            // thread starts.
            e.printStackTrace();
        }

    }

    /**
     * A null bean or an empty status leaves the screen untouched. The contains checks run in order
     * and the first match wins. A status matching none of them also changes nothing.
     */
    private void updateUI(PayResultBean payResult) {
        if (payResult != null && !TextUtils.isEmpty(payResult.paymentStatus)) {
            if (payResult.paymentStatus.contains("Successful")) {//Successful
                //支付成功
                countdown = 5;
                if (!isFinishing()){
                    // This waits 5 ms, then fires every 1000 ms. The isFinishing guard skips
                    // scheduling when the activity is already closing.
                    timer.schedule(timerTask,5,1000);
                }

                // The label is set now so "(5)" shows before the first tick.
                btSuccess.setText("(" + countdown + ") Return to Merchant");
                ivStatus.setImageResource(R.drawable.ic_pay_success);
                tvStatus.setText("Payment Successful!");
                btSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageControl.toPaySuccessActivity(PayResultActivity.this,successReturnUrl);
                        // The caller gets rcSuccess only through these button taps.
                        setResult(rcSuccess, getIntent());
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            } else if (payResult.paymentStatus.contains("WaitPayment")) {
                //支付等待
                btSuccess.setText("Return to Merchant");
                tvStatus.setText("Payment Processing!");
                ivStatus.setImageResource(R.drawable.ic_pay_ing);
                // The waiting state navigates like success but has no automatic countdown.
                btSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageControl.toPaySuccessActivity(PayResultActivity.this,successReturnUrl);
                        setResult(rcSuccess, getIntent());
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else if (payResult.paymentStatus.contains("Cancelled")){
                //取消支付
                tvPayErrorInfo.setVisibility(View.VISIBLE);
                btBack.setVisibility(View.VISIBLE);
                // With btSuccess hidden, only btBack or iv_back can close the screen.
                btSuccess.setVisibility(View.GONE);
                ivStatus.setImageResource(R.drawable.ic_pay_error);
                tvStatus.setText(payResult.errorMsg);
                btSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else if (payResult.paymentStatus.contains("Failed")){
                //支付失败
                tvPayErrorInfo.setVisibility(View.VISIBLE);
                btBack.setVisibility(View.VISIBLE);
                // btSuccess stays visible under a new label. A tap only finishes and sets no
                // result.
                btSuccess.setText("Re-pay it");
                ivStatus.setImageResource(R.drawable.ic_pay_error);
                tvStatus.setText(payResult.errorMsg);
                btSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重新支付
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending tick from navigating after the activity is destroyed.
        if (timer != null){
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Both back controls finish without setting rcSuccess.
        switch (v.getId()){
            case R.id.btBack:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
        // Every click reaching this listener is tracked, whatever its id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * This result code is set by the success and waiting button taps.
     */
    public static final int rcSuccess = 2000;

    /**
     * Builds the string to sign: non-null fields become "key=value", are sorted, and are joined
     * with "&". For example, merchantId M1, order O9 and MD5 give
     * "merchantId=M1&merchantOrderNo=O9&signType=MD5".
     */
    private String getParamsStr(RequestBean bean) {
        List<String> params = new ArrayList<>();
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(bean));
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            if (entry.getValue() != null) {
                params.add(entry.getKey() + "=" + entry.getValue());
            }
        }
        // The sort compares whole "key=value" strings lexicographically. "merchantId" precedes
        // "merchantOrderNo" because 'I' sorts before 'O'.
        Collections.sort(params);
        StringBuilder builder = new StringBuilder();
        // params is never empty here because signType is always "MD5", so get(0) cannot go out of
        // bounds.
        builder.append(params.get(0));
        for (int i = 1; i < params.size(); i++) {
            builder.append("&");
            builder.append(params.get(i));
        }
        return builder.toString();
    }
}
