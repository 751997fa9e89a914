/*
 * Backs a ListView of after-sale requests inside OrderListActivity and lets the user cancel one.
 * The list is set from outside with setOrderLists, and getView fills each row and wires its cancel
 * button. A tap opens a confirmation dialog in cancelAfterSale, and confirming calls cancelApi,
 * which posts the cancel request while the activity shows its progress dialog. On a 200 response
 * the order is removed from the shared list and the ListView refreshes; any other outcome leaves
 * the list as it was.
 */
package net.elrotia.shop.adapter;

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
import net.elrotia.shop.ui.mine.OrderListActivity;

import okhttp3.Call;

public class OrderAfterSaleAdapter extends BaseAdapter {
    private List<AfterSaleOrder> afterSaleOrders;
    /**
     * Typed as OrderListActivity rather than a plain Context because cancelApi uses its
     * weixinDialogInit and cancelWeiXinDialog methods to show and hide progress.
     */
    private OrderListActivity mContext;
    private LayoutInflater inflater;

    public OrderAfterSaleAdapter(OrderListActivity mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Before setOrderLists is called the list is null and the count is 0, so the ListView asks
        // for no rows.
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
     * Keeps the caller's list itself, so removals in cancelApi change that list too. The ListView
     * updates only after notifyDataSetChanged is called.
     */
    public void setOrderLists(List<AfterSaleOrder> afterSaleOrders) {
        this.afterSaleOrders = afterSaleOrders;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AfterSaleOrder afterSaleOrder = afterSaleOrders.get(position);
        // Reuses a recycled row when the ListView offers one, so every field below is set again
        // for the current order.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_aftersale, null);
        TextView tv_item_after_sale_id = (TextView) MyViewHolder.get(convertView, R.id.tv_item_after_sale_id);
        TextView time = (TextView) MyViewHolder.get(convertView, R.id.tv_item_after_sale_time);
        ImageView img = (ImageView) MyViewHolder.get(convertView, R.id.iv_item_after_sale_pic);
        TextView goodName = (TextView) MyViewHolder.get(convertView, R.id.tv_item_after_sale_name);
        TextView goodCount = (TextView) MyViewHolder.get(convertView, R.id.tv_item_after_sale_count);
        TextView statusView = (TextView) MyViewHolder.get(convertView, R.id.tv_item_after_sale_status);
        tv_item_after_sale_id.setText(afterSaleOrder.return_sn);
        time.setText(afterSaleOrder.created_at);
        goodName.setText(KiliUtils.formatTitle(afterSaleOrder.goods_name));
        goodCount.setText(mContext.getResources().getString(R.string.text_quantity) + afterSaleOrder.goods_num);
        statusView.setText(afterSaleOrder.status_desc);
        ImageManager.load(mContext, afterSaleOrder.goods_image_url, R.drawable.ic_goods_default, img);
        TextView cancel = (TextView) MyViewHolder.get(convertView, R.id.tv_cancel);
        // A fresh listener is set on each call, so a recycled row's button cancels the order it
        // now shows rather than the one it held earlier.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAfterSale(afterSaleOrder);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Only a cancel_isuse value of 1 enables cancelling. Any other value greys the button out
        // and disables it, which also blocks the listener above.
        if (afterSaleOrder.cancel_isuse == 1) {
            cancel.setTextColor(mContext.getResources().getColor(R.color.color_font_title));
            cancel.setBackgroundResource(R.drawable.shape_apply_after_sale_bg);
            cancel.setEnabled(true);
        } else {
            cancel.setTextColor(mContext.getResources().getColor(R.color.color_divider));
            cancel.setBackgroundResource(R.drawable.shape_apply_after_sale_bg_999);
            cancel.setEnabled(false);
        }
        return convertView;
    }

    /**
     * Builds a two-button confirmation dialog. The OK button passes the order and the dialog on to
     * cancelApi, and the cancel button only dismisses the dialog.
     */
    private void cancelAfterSale(final AfterSaleOrder aso) {
        final Dialog dialog = DialogUtil.getKiliAlertDialog(mContext, R.layout.dialog_after_sale_operation_tips);
        TextView title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView content = (TextView) dialog.findViewById(R.id.tv_content);
        title.setText(mContext.getResources().getString(R.string.text_cancel_aftersale));
        content.setText(mContext.getResources().getString(R.string.text_cancel_apply_after_sale_tips));
        View dialogTipsCoritem = dialog.findViewById(R.id.tv_dialog_tips_ok);
        dialogTipsCoritem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelApi(aso, dialog);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        View dialogTipsCancelitem = dialog.findViewById(R.id.tv_dialog_tips_cancel);
        dialogTipsCancelitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

    /**
     * Sends return_id, with is_cancel set to 1, to the after-sale process endpoint. The progress
     * dialog is closed in both callbacks, but the confirmation dialog is dismissed only on
     * success. After an error or a non-200 code it stays open for another try.
     */
    private void cancelApi(final AfterSaleOrder aso, final Dialog dialog) {
        mContext.weixinDialogInit(mContext.getString(R.string.wx_dialog_process));
        Map<String, String> map = new HashMap<>();
        map.put("return_id", aso.id);
        map.put("is_cancel", "1");
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/after/process"), map, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mContext.cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                mContext.cancelWeiXinDialog();
                if (response.code == 200) {
                    dialog.dismiss();
                    ToastUtil.toast(mContext.getResources().getString(R.string.text_cancelled));
                    // Removes the same order object that was bound to the row, then refreshes so
                    // the row disappears.
                    afterSaleOrders.remove(aso);
                    notifyDataSetChanged();
                } else {
                    ToastUtil.toast(response.error);
                }
            }
        });
    }
}
