/*
 * Shows a list of after-sale (return) orders and lets the user cancel one. getView fills each row
 * from an AfterSaleOrder and enables the cancel button only when the order allows it. A click
 * opens a confirmation dialog; confirming calls cancelApi, which posts the cancellation with a
 * progress dialog showing. On success the order is removed from the adapter's own list and the
 * list redraws.
 */
package net.elrotia.shop.adapter.orders;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.AfterSaleOrder;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyViewHolder;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

public class AfterSaleAdapter extends BaseAdapter {
    private BaseActivity mContext;
    /**
     * Kept by reference, not copied, so cancelApi's removal also changes a list the caller still
     * holds.
     */
    private List<AfterSaleOrder> afterSaleOrders;
    private LayoutInflater inflater;

    public AfterSaleAdapter(BaseActivity context, List<AfterSaleOrder> afterSaleOrders) {
        this.mContext = context;
        this.afterSaleOrders = afterSaleOrders;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still assume a non-null list.
        return afterSaleOrders == null ? 0 : afterSaleOrders.size();
    }

    @Override
    public Object getItem(int position) {
        return afterSaleOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only swaps the list; nothing is redrawn until notifyDataSetChanged is called.
     */
    public void setOrderLists(List<AfterSaleOrder> orderLists) {
        this.afterSaleOrders = orderLists;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AfterSaleOrder afterSaleOrder = afterSaleOrders.get(position);
        // A new row is inflated only when there is no recycled one. Every text, listener and
        // button state is set again below, so a recycled row keeps nothing from its previous
        // order.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_aftersale, null);
        }
        TextView tvId = MyViewHolder.get(convertView, R.id.tv_item_after_sale_id);
        TextView tvTime = MyViewHolder.get(convertView, R.id.tv_item_after_sale_time);
        ImageView ivPic = MyViewHolder.get(convertView, R.id.iv_item_after_sale_pic);
        TextView tvName = MyViewHolder.get(convertView, R.id.tv_item_after_sale_name);
        TextView tvAmount = MyViewHolder.get(convertView, R.id.tv_item_after_sale_count);
        TextView tvStatus = MyViewHolder.get(convertView, R.id.tv_item_after_sale_status);
        tvId.setText(afterSaleOrder.return_sn);
        tvTime.setText(afterSaleOrder.created_at);
        tvName.setText(KiliUtils.formatTitle(afterSaleOrder.goods_name));
        // The localized quantity label is followed directly by the count, e.g. the label then "3".
        tvAmount.setText(mContext.getResources().getString(R.string.text_quantity) + afterSaleOrder.goods_num);
        tvStatus.setText(afterSaleOrder.status_desc);
        ImageManager.load(mContext, afterSaleOrder.goods_image_url, R.drawable.ic_goods_default, ivPic);


        TextView tvCancel = MyViewHolder.get(convertView, R.id.tv_cancel);
        // The listener is set again on every bind so that it captures this row's order and not the
        // one the recycled view last showed.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAfterSale(afterSaleOrder);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only cancel_isuse == 1 enables cancelling. Any other value greys the button and disables
        // it, so the listener above never fires for it.
        if (afterSaleOrder.cancel_isuse == 1) {
            tvCancel.setTextColor(mContext.getResources().getColor(R.color.color_font_title));
            tvCancel.setBackgroundResource(R.drawable.shape_apply_after_sale_bg);
            tvCancel.setEnabled(true);
        } else {
            tvCancel.setTextColor(mContext.getResources().getColor(R.color.color_divider));
            tvCancel.setBackgroundResource(R.drawable.shape_apply_after_sale_bg_999);
            tvCancel.setEnabled(false);
        }
        return convertView;
    }

    private void cancelAfterSale(AfterSaleOrder afterSaleOrder) {
        // The dialog stays open until the request succeeds. Only cancelApi dismisses it, or the
        // user does with the cancel button.
        Dialog dialog = DialogUtil.getKiliAlertDialog(mContext, R.layout.dialog_after_sale_operation_tips);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContnet = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(mContext.getResources().getString(R.string.text_cancel_aftersale));
        tvContnet.setText(mContext.getResources().getString(R.string.text_cancel_apply_after_sale_tips));
        dialog.findViewById(R.id.tv_dialog_tips_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelApi(afterSaleOrder, dialog);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dialog.findViewById(R.id.tv_dialog_tips_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

    private void cancelApi(final AfterSaleOrder afterSaleOrder, final Dialog dialog) {
        // The progress dialog is hidden in both onError and onResponse, so every outcome clears
        // it.
        mContext.weixinDialogInit(mContext.getString(R.string.wx_dialog_process));
        Map<String, String> params = new HashMap<>();
        params.put("return_id", afterSaleOrder.id);
        params.put("is_cancel", "1");
        String url = KiliUtils.getNewApiUrl("/buyer/v1/siteCode/after/process");
        ApiManager.mPost(url, params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mContext.cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                mContext.cancelWeiXinDialog();
                // A 200 code removes this exact order object from the list and redraws. Any other
                // code shows the server's error text and keeps the order.
                if (response.code == 200) {
                    dialog.dismiss();
                    ToastUtil.toast(mContext.getResources().getString(R.string.text_cancelled));
                    afterSaleOrders.remove(afterSaleOrder);
                    notifyDataSetChanged();
                } else {
                    ToastUtil.toast(response.error);
                }
            }
        });

    }
}
