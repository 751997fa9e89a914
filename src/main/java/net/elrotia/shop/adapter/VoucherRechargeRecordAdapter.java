/*
 * Lists voucher recharge orders with order sn, voucher price, amount, payment code, date and a
 * state label; only unpaid orders (state 10) show the pay and cancel controls. Cancel posts pay_sn
 * to the cancel endpoint. When the reply's datas is "1", it sets the local record's state to 0 and
 * refreshes, so the row redraws as cancelled. Pay requests the payment list for pay_sn, parses the
 * nested JSON and shows a toast when no way to pay comes back. Both requests send the login key
 * and cast ctx to BaseActivity to show and dismiss the progress dialog.
 */
package net.elrotia.shop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.Payment;
import net.elrotia.shop.bean.VoucherRechargeRecord;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.MyViewHolder;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class VoucherRechargeRecordAdapter extends BaseAdapter {

    /**
     * Must be a BaseActivity, since both network calls cast it to show and dismiss the dialog.
     */
    private Activity ctx;
    /**
     * Shared by reference with the caller; cancelOrder changes entries in place.
     */
    private List<VoucherRechargeRecord> mRecords;

    public VoucherRechargeRecordAdapter(Activity ctx, List<VoucherRechargeRecord> vrs) {
        this.ctx = ctx;
        this.mRecords = vrs;
    }

    @Override
    public int getCount() {
        return mRecords != null ? mRecords.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every text, visibility and both listeners are set below on every bind, so a recycled row
        // keeps nothing from its previous record.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_voucher_recharge_record, parent, false);
        }

        TextView tvOrderSn = MyViewHolder.get(convertView, R.id.tv_item_voucher_recharge_record_sn_value);
        TextView tvState = MyViewHolder.get(convertView, R.id.tv_item_voucher_recharge_record_state);
        TextView tvVoucherPriceValue = MyViewHolder.get(convertView, R.id.tv_item_voucher_recharge_record_price);
        TextView tvAmount = MyViewHolder.get(convertView, R.id.tv_item_voucher_recharge_record_amount);
        TextView tvPaymethod = MyViewHolder.get(convertView, R.id.tv_item_voucher_recharge_record_pay_method);
        TextView tvPayNow = MyViewHolder.get(convertView, R.id.tv_item_voucher_recharge_record_pay_now);
        TextView tvTime = MyViewHolder.get(convertView, R.id.tv_item_voucher_recharge_record_time);
        TextView tvCancel = MyViewHolder.get(convertView, R.id.tv_item_voucher_recharge_record_cancel);
        RelativeLayout rlOperator = MyViewHolder.get(convertView, R.id.rl_operator);

        // Final so the click listeners can capture it.
        final VoucherRechargeRecord record = mRecords.get(position);
        //order sn
        tvOrderSn.setText(record.order_sn);
        //price
        tvVoucherPriceValue.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(record.voucher_t_price));

        //amount
        tvAmount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(record.order_amount));
        //pay method
        tvPaymethod.setText(ctx.getResources().getString(R.string.text_payment_method) + record.payment_code);

        //date
        String date = KiliUtils.getDate("" + record.add_time);
        // The date comes from add_time turned into a string, and the label is prefixed from
        // resources.
        tvTime.setText(ctx.getResources().getString(R.string.text_order_date) + date);

        //region state
        switch (record.order_state) {
            // Codes: 0 cancelled, 10 unpaid with controls visible, 20 paid, 40 finished; any other
            // code shows "unknown" and hides the controls. A record cancelled through cancelOrder
            // becomes 0 and lands here.
            case 0:
                tvState.setText(ctx.getResources().getString(R.string.text_cancelled));
                rlOperator.setVisibility(View.GONE);
                break;
            case 10:
                // Left blank because the visible pay and cancel controls mark the pending state.
                tvState.setText("");
                rlOperator.setVisibility(View.VISIBLE);

                break;
            case 20:
                rlOperator.setVisibility(View.GONE);
                tvState.setText(ctx.getResources().getString(R.string.text_paid));
                break;
            case 40:
                rlOperator.setVisibility(View.GONE);
                tvState.setText(ctx.getResources().getString(R.string.text_finished));
                break;
            default:
                tvState.setText(ctx.getResources().getString(R.string.text_unknown));
                rlOperator.setVisibility(View.GONE);
                break;
        }
        //endregion

        String state = tvState.getText().toString();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time and used by the response to update
                // mRecords, so the list must not be reordered or shrunk while the request is
                // pending.
                cancelOrder(record.pay_sn, position);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty pay_mark sends "" with hasPayMark false; otherwise the mark is passed
                // with true.
                if (KiliUtils.isEmpty(record.pay_mark)) {
                    loadingPaymentListData(record.pay_sn, "", record.order_amount, false);
                } else {
                    loadingPaymentListData(record.pay_sn, record.pay_mark, record.order_amount, true);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    private void cancelOrder(String pay_sn, final int position) {
        final String url = Constant.URL_CANCEL_V_ORDER;
        HashMap<String, String> params = new HashMap<String, String>();
        // The login key and pay_sn are the only parameters sent.
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("pay_sn", pay_sn);
        ((BaseActivity) ctx).setWeixinCancelable(true);
        ((BaseActivity) ctx).weixinDialogInit(ctx.getString(R.string.wx_dialog_process));

        // The dialog was opened just above; onError and onResponse both dismiss it.
        OkHttpUtils.post().url(url).params(params).build()
                .execute(new CommonCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        ((BaseActivity) ctx).cancelWeiXinDialog();
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        ((BaseActivity) ctx).cancelWeiXinDialog();
                        try {
                            if (result.hasError()) {
                                ToastUtil.toast(result.error);
                            } else {
                                // Success only when datas is exactly "1"; any other value shows
                                // the failure toast and leaves the record unchanged.
                                if ("1".equals(result.datas)) {
                                    //set state cancel
                                    mRecords.get(position).order_state = 0;
                                    // The refresh reruns getView, the switch takes case 0, and the
                                    // row shows "cancelled" with its controls hidden.
                                    VoucherRechargeRecordAdapter.this.notifyDataSetChanged();
                                    ToastUtil.toast(ctx.getString(R.string.text_successful));
                                } else {
                                    ToastUtil.toast(ctx.getString(R.string.text_failed));
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions while handling the reply are printed and swallowed, so
                            // the user may see no toast.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Sends only the login key and pay_sn; the dialog opens before the post.
     */
    public void loadingPaymentListData(String pay_sn, String pay_mark, String order_amount, boolean hasPayMark) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("pay_sn", pay_sn);

        ((BaseActivity) ctx).setWeixinCancelable(true);
        ((BaseActivity) ctx).weixinDialogInit(ctx.getString(R.string.wx_dialog_process));
        // The dialog is dismissed in onAfter as well as in onError or onResponse, so
        // cancelWeiXinDialog can run twice for one request.
        OkHttpUtils.post().url(Constant.URL_VIRTAUL_PAYMENT_LIST).params(params)
                .build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                ((BaseActivity) ctx).cancelWeiXinDialog();
            }

            @Override
            public void onAfter() {
                ((BaseActivity) ctx).cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                ((BaseActivity) ctx).cancelWeiXinDialog();

                try {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                        return;
                    }
                    // datas must be a JSON object whose "pay_info" string holds another JSON
                    // object with a "payment_list" array string; getString throws if either key is
                    // missing.
                    JSONObject jsonObject = new JSONObject(response.datas);
                    String payInfo = jsonObject.getString("pay_info");
                    //load payment data
                    JSONObject jsonObject1 = new JSONObject(payInfo);
                    String payment_list = jsonObject1.getString("payment_list");

                    // Parses payInfo a second time to read pay_code; optString gives "" when it is
                    // absent.
                    JSONObject jsonObject2 = new JSONObject(payInfo);
                    //pay_code
                    String pay_code = jsonObject2.optString("pay_code");


                    Gson gson = new Gson();
                    List<Payment> paymentList = gson.fromJson(payment_list, new TypeToken<List<Payment>>() {
                    }.getType());
                    // A null result from Gson counts as zero methods, so both an empty array and a
                    // JSON null lead to the no-pay-way toast.
                    int paymentListSize = paymentList == null ? 0 : paymentList.size();
                    if (paymentListSize == 0) {
                        ToastUtil.toast(ctx.getString(R.string.text_no_pay_way));
                        return;
                    }
                } catch (Exception e) {
                    // Parse failures land here and are only printed; the user sees no toast.
                    e.printStackTrace();
                }
            }

        });
    }



}
