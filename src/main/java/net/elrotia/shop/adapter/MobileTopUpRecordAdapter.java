/*
 * Lists the user's mobile top-up records, turning each numeric state into a label and offering a
 * claim button on gift records still waiting for confirmation. Tapping that button posts the
 * record id to the confirm endpoint when a phone is bound, otherwise opens phone binding. A
 * successful claim updates the record object in the shared list to state 40 and redraws, so the
 * row re-renders from that new state. Rows are recycled, so getView resets every field it sets on
 * each bind.
 */
package net.elrotia.shop.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.MobileTopUpRecord;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.MyViewHolder;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.mine.BindPhoneActivity;
import net.elrotia.shop.ui.mine.MobileTopUpRecordActivity;

import okhttp3.Call;

import org.json.JSONObject;

public class MobileTopUpRecordAdapter extends BaseAdapter {

    private MobileTopUpRecordActivity mActivity;
    private List<MobileTopUpRecord> mRecords;

    public MobileTopUpRecordAdapter(MobileTopUpRecordActivity mActivity, List<MobileTopUpRecord> mRecords) {
        this.mRecords = mRecords;
        this.mActivity = mActivity;
    }

    @Override
    public int getCount() {
        return mRecords.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This is the same object held in mRecords, so the claim callback's state change updates
        // the list itself.
        final MobileTopUpRecord mobileTopUpRecord = mRecords.get(position);
        // An existing convertView is reused, so every view property below must be set on each bind
        // or a previous row's values would show through.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_mobile_top_up_record, parent, false);
        }
        TextView tv_item_mobile_top_up_record_phone_value = MyViewHolder.get(convertView, R.id.tv_item_mobile_top_up_record_phone_value);
        TextView tv_item_mobile_top_up_record_state = MyViewHolder.get(convertView, R.id.tv_item_mobile_top_up_record_state);
        TextView tv_item_mobile_top_up_record_gift = MyViewHolder.get(convertView, R.id.tv_item_mobile_top_up_record_gift);
        TextView tv_item_mobile_top_up_record_top_up_amount = MyViewHolder.get(convertView, R.id.tv_item_mobile_top_up_record_top_up_amount);
        TextView tv_item_mobile_top_up_record_valid = MyViewHolder.get(convertView, R.id.tv_item_mobile_top_up_record_valid);
        TextView tv_item_mobile_top_up_record_pay_money = MyViewHolder.get(convertView, R.id.tv_item_mobile_top_up_record_pay_money);
        TextView tv_item_mobile_top_up_record_time = MyViewHolder.get(convertView, R.id.tv_item_mobile_top_up_record_time);
        // The listener is replaced on each bind so it captures this row's record rather than the
        // one the recycled view showed before.
        tv_item_mobile_top_up_record_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a bound phone no request is sent; the user is sent to bind one, and the
                // claim has to be tapped again afterwards.
                if (KiliUtils.isBindPhone()) {
                    receiveTopUpGift(mobileTopUpRecord);
                } else {
                    mActivity.startActivity(new Intent(mActivity, BindPhoneActivity.class));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_item_mobile_top_up_record_phone_value.setText(mobileTopUpRecord.mobile);
        // Placeholder text; every switch branch, default included, overwrites it.
        tv_item_mobile_top_up_record_state.setText(mobileTopUpRecord.state + "");
        tv_item_mobile_top_up_record_top_up_amount.setText(KiliUtils.formatPrice(mobileTopUpRecord.amount));
        // Creation time by default; only state 50 replaces it with the finish time.
        tv_item_mobile_top_up_record_time.setText(KiliUtils.getDateTime(mobileTopUpRecord.addTime));
        // State codes map to labels: 10 created, 20 paid, 30 to be confirmed, 40 topping up, 50
        // done, -40 failed, anything else the default label. Under 50, type 2 reads "Received"
        // instead of "Successful".
        switch (mobileTopUpRecord.state) {
            case 50://success
                tv_item_mobile_top_up_record_time.setText(KiliUtils.getDateTime(mobileTopUpRecord.finnshedTime));
                if (mobileTopUpRecord.type == 2) {
                    tv_item_mobile_top_up_record_state.setText("Received");
                } else {
                    tv_item_mobile_top_up_record_state.setText("Successful");
                }
                break;
            case 20:
                tv_item_mobile_top_up_record_state.setText("Paid");
                break;
            case -40:
                tv_item_mobile_top_up_record_state.setText("Failed");
                break;
            case 10:
                tv_item_mobile_top_up_record_state.setText("Order Created");
                break;
            case 40:
                tv_item_mobile_top_up_record_state.setText("Topping Up");
                break;
            case 30:
                tv_item_mobile_top_up_record_state.setText("To be Confirmed");
                break;
            default:
                tv_item_mobile_top_up_record_state.setText("Unknow");
                break;
        }
        // Only type 2 records still at state 30 show the claim button and validity text, a
        // highlighted amount and "Free" instead of a price. Both branches set the same four
        // properties, so a recycled view never keeps the other branch's look.
        if (mobileTopUpRecord.type == 2 && mobileTopUpRecord.state == 30) {
            tv_item_mobile_top_up_record_gift.setVisibility(View.VISIBLE);
            tv_item_mobile_top_up_record_valid.setVisibility(View.VISIBLE);
            tv_item_mobile_top_up_record_top_up_amount.setTextColor(mActivity.getResources().getColor(R.color.color_money));
            tv_item_mobile_top_up_record_pay_money.setText("Free");
        } else {
            tv_item_mobile_top_up_record_gift.setVisibility(View.GONE);
            tv_item_mobile_top_up_record_valid.setVisibility(View.GONE);
            tv_item_mobile_top_up_record_top_up_amount.setTextColor(mActivity.getResources().getColor(R.color.color_font_explain_7e7));
            tv_item_mobile_top_up_record_pay_money.setText("Payment Due: " + KiliUtils.formatPrice(mobileTopUpRecord.payAmount));
        }
        return convertView;
    }

    /**
     * Claims a gift record by posting the login key and the record id as order_id, with a progress
     * dialog shown first that both callbacks dismiss.
     */
    private void receiveTopUpGift(final MobileTopUpRecord mobileTopUpRecord) {
        Map<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("order_id", mobileTopUpRecord.id);
        mActivity.weixinDialogInit(mActivity.getString(R.string.wx_dialog_process));
        OkHttpUtils.post().url(Constant.URL_CONFIRM_TOP_UP).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mActivity.cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                mActivity.cancelWeiXinDialog();
                try {
                    // A server-reported error is shown as sent and leaves the record unchanged.
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result.datas);
                    int state = jsonObject.optInt("status");
                    // Only status 1 counts as success; a missing status reads as 0 through optInt
                    // and is treated as failure.
                    if (state == 1) {
                        ToastUtil.toast("Successful");
                        // Moving the record to 40 and redrawing turns the row into "Topping Up"
                        // and, since it no longer matches type 2 with state 30, hides the claim
                        // button.
                        mobileTopUpRecord.state = 40;
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.toast("Failed");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.toast(MyShopApplication.getInstance().getString(R.string.text_server_down));
                }
            }
        });
    }
}
