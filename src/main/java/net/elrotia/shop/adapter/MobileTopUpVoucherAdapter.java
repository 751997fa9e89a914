/*
 * Lists top-up vouchers with their price and time and highlights one chosen row. The selection is
 * a single index, selectPos, set from outside through notifyData, which redraws the list; getView
 * then styles each row as selected or not purely by comparing its position to that index. The
 * adapter does not react to taps itself.
 */
package net.elrotia.shop.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Voucher;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;

public class MobileTopUpVoucherAdapter extends BaseAdapter {
    private ArrayList<Voucher> mobileVouchers;
    /**
     * Index of the highlighted row; -1 means none, and any value outside the list also highlights
     * nothing.
     */
    private int selectPos = -1;

    public MobileTopUpVoucherAdapter(ArrayList<Voucher> mobileVouchers) {
        this.mobileVouchers = mobileVouchers;
    }

    @Override
    public int getCount() {
        return mobileVouchers.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Voucher voucher = mobileVouchers.get(position);
        // A new row is inflated on every call, with the application as context; the passed
        // convertView is discarded.
        convertView = LayoutInflater.from(MyShopApplication.getInstance()).inflate(R.layout.item_top_up_voucher, parent, false);
        TextView tv_item_top_up_voucher_time = convertView.findViewById(R.id.tv_item_top_up_voucher_time);
        TextView tv_item_top_up_voucher = convertView.findViewById(R.id.tv_item_top_up_voucher);
        TextView tv_item_top_up_voucher_price = convertView.findViewById(R.id.tv_item_top_up_voucher_price);
        ImageView iv_item_top_up_voucher_select = convertView.findViewById(R.id.iv_item_top_up_voucher_select);
        tv_item_top_up_voucher_price.setText(KiliUtils.getCurrencySign() + voucher.price);
        tv_item_top_up_voucher_time.setText(voucher.time);

        // Both branches set the icon, price weight and label colors, so a row's look depends only
        // on selectPos at bind time.
        if (selectPos == position) {
            iv_item_top_up_voucher_select.setVisibility(View.VISIBLE);
            tv_item_top_up_voucher_price.getPaint().setFakeBoldText(true);
            tv_item_top_up_voucher.setBackgroundColor(MyShopApplication.getInstance().getResources().getColor(R.color.app_head_bg));
            tv_item_top_up_voucher.setTextColor(Color.WHITE);
        } else {
            iv_item_top_up_voucher_select.setVisibility(View.GONE);
            tv_item_top_up_voucher_price.getPaint().setFakeBoldText(false);
            tv_item_top_up_voucher.setBackgroundColor(Color.WHITE);
            tv_item_top_up_voucher.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.app_head_bg));

        }
        return convertView;
    }

    /**
     * Stores the selection and redraws every row, e.g. notifyData(2) after row 0 was selected
     * moves the check icon and filled label from row 0 to row 2.
     */
    public void notifyData(int position) {
        selectPos = position;
        notifyDataSetChanged();
    }

}
