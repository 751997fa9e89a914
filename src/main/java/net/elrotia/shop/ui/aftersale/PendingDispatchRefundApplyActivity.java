/*
 * Lets the user apply for a refund on an order by picking a reason and submitting it. On start it
 * posts the order id and login key to fetch the list of allowed reasons, and the reason dialog
 * opens only after that list has arrived. The chosen reason is written into a text view, and
 * submit reads it back from there and posts it with the order id to the same endpoint. On a 200
 * reply it posts a refund-success event, opens the after-sale refund screen and closes itself.
 */
package net.elrotia.shop.ui.aftersale;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.RadioObject;
import net.elrotia.shop.bean.RefundInfoResult;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.event.RefundApplySuccessEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.view.dialog.CommonSingleChooseDialogFragment;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class PendingDispatchRefundApplyActivity extends BaseActivity {

    //退货原因tips
    private TextView tv_refund_choose_reason_tips;

    //退款原因列表
    private List<String> reasons;

    //订单ID
    private String mOrderId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pending_dispatch_refund_apply);
        KiliUtils.initTitle(this, R.string.text_refund_application);

        tv_refund_choose_reason_tips = (TextView) findViewById(R.id.tv_refund_choose_reason_tips);
        findViewById(R.id.tv_refund_choose_reason).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

    }

    @Override
    protected void initData() {
        mOrderId = getIntent().getStringExtra("orderId");
        // The reason list is requested right after the order id is read from the intent, so the
        // request carries that id.
        getRefundApplyInfo();
    }

    /**
     * 获取退款申请信息
     */
    private void getRefundApplyInfo() {
        HashMap<String, String> params = new HashMap(10);
        String url = Constant.URL_REFUND_INFO_NEW;
        params.put("order_id", mOrderId);
        // The login key goes with every request as the "key" parameter.
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult result) {
                // A null result leaves reasons unset; an error reply shows the server's message.
                if (result == null) return;
                try {
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }

                    // If this request fails, reasons stays null. Tapping choose reason then
                    // requests the list again.
                    RefundInfoResult refundInfoResult = new Gson().fromJson(result.datas, RefundInfoResult.class);
                    //退货原因
                    reasons = refundInfoResult.reason_list;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_refund_choose_reason:
                //选择退款原因
                showRefundReasonDialog();
                break;
            case R.id.btn_ok:
                //提交退款原因
                submit();
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 提交退款申请
     */
    private void submit() {
        // The reason is read back from the tips view, which is filled when a choice is confirmed
        // in the reason dialog; empty text stops the request.
        String refund_reason = tv_refund_choose_reason_tips.getText().toString().trim();
        if (KiliUtils.isEmpty(refund_reason)) {
            ToastUtil.toast("Please select reason");
            return;
        }

        HashMap<String, String> params = new HashMap(10);
        // This URL is the same one the info request uses; the submission differs only by the added
        // refund_reason parameter.
        String url = Constant.URL_REFUND_INFO_NEW;
        params.put("order_id", mOrderId);
        params.put("refund_reason", refund_reason);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                weixinDialogInit(getString(R.string.wx_dialog_process));
            }

            @Override
            public void onAfter() {
                super.onAfter();
                cancelWeiXinDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result == null) return;
                try {
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }

                    // Only code 200 counts as success; any other code without an error leaves the
                    // screen open and shows no message.
                    if (result.code == 200) {
                        //发送退款申请成功事件
                        EventBus.getDefault().post(new RefundApplySuccessEvent());

                        //跳转到售后退款页面
                        PageControl.toAfterSaleAndRefunded(PendingDispatchRefundApplyActivity.this, false);
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示退款原因列表
     */
    private void showRefundReasonDialog() {
        // While the list is missing, a new fetch starts and the user is asked to tap again; the
        // dialog does not open by itself when the fetch returns.
        if (reasons == null) {
            ToastUtil.toast("Loading refund reasons, please try again");
            getRefundApplyInfo();
            return;
        }
        try {
            // Each reason string becomes one RadioObject whose value is that text, in the same
            // order as the list.
            ArrayList<RadioObject> reasonList = new ArrayList<>();
            for (int i = 0; i < reasons.size(); i++) {
                RadioObject ro = new RadioObject();
                ro.value = reasons.get(i);
                reasonList.add(ro);
            }

            CommonSingleChooseDialogFragment reasonDia = CommonSingleChooseDialogFragment.newInstance(reasonList, "Please choose a refund reason");
            reasonDia.setOnConfirmListener(new CommonSingleChooseDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm(RadioObject mRo) {
                    // The confirmed text is the value submit sends later, and the view is made
                    // visible so the user can see it.
                    tv_refund_choose_reason_tips.setText(mRo.value);
                    tv_refund_choose_reason_tips.setVisibility(View.VISIBLE);
                }
            });
            reasonDia.show(getSupportFragmentManager(), "Refund reason");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
