/*
 * Backs a list of StoreVoucher choices shown when placing an order, with at most one row
 * highlighted as selected. getView inflates a new item_place_order_voucher row on each call. It
 * fills in the price, minimum spend, validity dates and issuer, then styles the row by whether its
 * position equals selectPos. The caller marks a choice with notifyData, which stores the index and
 * redraws every row.
 */
package net.elrotia.shop.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.StoreVoucher;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;

public class VoucherPlaceOrderAdapter extends BaseAdapter {

    private List<StoreVoucher> mobileVouchers;
    /**
     * A value of -1 matches no position, so no voucher is highlighted until notifyData is called.
     */
    private int selectPos = -1;

    public VoucherPlaceOrderAdapter(List<StoreVoucher> mobileVouchers) {
        this.mobileVouchers = mobileVouchers;
    }

    @Override
    public int getCount() {
        // The list passed in must be non-null, because its size is read directly.
        return mobileVouchers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, boxed, not the StoreVoucher at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreVoucher voucher = mobileVouchers.get(position);
        // Layout params come from parent; the view is not attached here because the ListView adds
        // it.
        convertView = LayoutInflater.from(MyShopApplication.getInstance()).inflate(R.layout.item_place_order_voucher, parent, false);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_item_place_order_voucher_time);
        LinearLayout ll_item_place_order_amount = (LinearLayout) convertView.findViewById(R.id.ll_item_place_order_amount);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_item_place_order_amount);
        TextView tvShop = (TextView) convertView.findViewById(R.id.tv_item_place_order_shop);
        TextView tvMinCost = (TextView) convertView.findViewById(R.id.tv_item_place_order_voucher_min);
        ImageView ivSelect = (ImageView) convertView.findViewById(R.id.iv_item_place_order_voucher_select);


        tvPrice.setText(KiliUtils.getCurrencySign() + voucher.voucher_price);
        // Only the part after the label is colored, because start is the label's length. For a
        // limit formatted as 100.00, the colored span runs from the currency sign through the
        // space and 100.00 to the end of the string.
        String minCostStr = "Minimal Payment:  " + KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice(voucher.voucher_limit);
        int start = "Minimal Payment:  ".length();
        KiliUtils.setPartTextColor(tvMinCost, minCostStr, start, minCostStr.length(), MyShopApplication.getInstance().getResources().getColor(R.color.color_money));
        // Each date is formatted by KiliUtils.getDate with "/" as the separator, and the two are
        // joined with " - ".
        tvTime.setText(KiliUtils.getDate(voucher.voucher_start_date,"/") + " - " + KiliUtils.getDate(voucher.voucher_end_date,"/"));
        int type = voucher.voucher_type;//类型(0:店铺券;1:平台券)
        // Store vouchers show their store name; every other type is labelled as coming from the
        // platform.
        if (type == 0) {
            tvShop.setText(voucher.voucher_store_name);
        } else {
            tvShop.setText("From Elrotia");
        }

        // The selected row gets the select icon and a bold price, with white text on a yellow
        // amount background; other rows get yellow text on a transparent background.
        if (selectPos == position) {//选中
            ivSelect.setVisibility(View.VISIBLE);
            tvPrice.getPaint().setFakeBoldText(true);
            ll_item_place_order_amount.setBackgroundColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_yellow));
            tvShop.setTextColor(Color.WHITE);
            tvPrice.setTextColor(Color.WHITE);
        } else {//未选中
            ivSelect.setVisibility(View.GONE);
            tvPrice.getPaint().setFakeBoldText(false);
            ll_item_place_order_amount.setBackgroundColor(Color.TRANSPARENT);
            tvShop.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_yellow));
            tvPrice.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_yellow));
        }


        return convertView;
    }

    public void notifyData(int position) {
        // Passing -1, or any index outside the list, clears the highlight, since no row position
        // will match it.
        this.selectPos = position;
        notifyDataSetChanged();
    }
}
