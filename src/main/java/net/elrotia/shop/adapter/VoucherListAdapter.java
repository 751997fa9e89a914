/*
 * Adapter for a voucher list in which every row shows the same state, set through notify. The
 * state picks each row's action label, background and store-name colour, and KiliUtils then fills
 * the text fields from the voucher. States 1, 2 and 3 use the label resources named for use-now,
 * expired and used.
 */
package net.elrotia.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyViewHolder;

public class VoucherListAdapter extends BaseAdapter {

    private List<VoucherList> mVouchers;
    /**
     * All rows share this value. It stays 0 until notify is called, and 0 or any value other than
     * 1 to 3 matches no case, so rows keep whatever label, background and colour their view last
     * had.
     */
    private int mVoucherState;


    public VoucherListAdapter(List<VoucherList> vouchers) {
        mVouchers = vouchers;
    }

    @Override
    public int getCount() {
        return mVouchers == null ? 0 : mVouchers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the voucher itself; like getView, it expects a non-null list and a position
        // below getCount.
        return mVouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher_list, parent, false);
        }

        TextView tv_item_my_voucher_store_name = (TextView) MyViewHolder.get(convertView, R.id.tv_item_my_voucher_store_name);
        TextView tv_item_my_voucher_desc = (TextView) MyViewHolder.get(convertView, R.id.tv_item_my_voucher_desc);
        TextView tv_item_my_voucher_scene = (TextView) MyViewHolder.get(convertView, R.id.tv_item_my_voucher_scene);
        TextView tv_item_my_voucher_time = (TextView) MyViewHolder.get(convertView, R.id.tv_item_my_voucher_time);
        TextView tv_item_voucher_list_use = (TextView) MyViewHolder.get(convertView, R.id.tv_item_voucher_list_use);
        LinearLayout ll_item_voucher_list = (LinearLayout) MyViewHolder.get(convertView, R.id.ll_item_voucher_list);

        VoucherList voucherItem = mVouchers.get(position);

        //更改状态
        switch (mVoucherState) {
            // In this state the background follows the seller flag, with 1 giving the store
            // background, and the store name is drawn in the money colour.
            case 1:
                tv_item_voucher_list_use.setText(R.string.text_use_now_2);
                //判断背景
                if (voucherItem.voucher_is_seller == 1) {
                    ll_item_voucher_list.setBackgroundResource(R.drawable.ic_voucher_store);
                } else {
                    ll_item_voucher_list.setBackgroundResource(R.drawable.ic_voucher_elrotia);
                }
                tv_item_my_voucher_store_name.setTextColor(parent.getContext().getResources().getColor(R.color.color_money));
                break;
            // States 2 and 3 share the unavailable background and the grey store-name colour and
            // differ only in the label.
            case 2:
                tv_item_voucher_list_use.setText(R.string.text_expired);
                ll_item_voucher_list.setBackgroundResource(R.drawable.ic_voucher_unavailable);
                tv_item_my_voucher_store_name.setTextColor(parent.getContext().getResources().getColor(R.color.color_font_explain_999));
                break;
            case 3:
                tv_item_voucher_list_use.setText(R.string.text_used);
                ll_item_voucher_list.setBackgroundResource(R.drawable.ic_voucher_unavailable);
                tv_item_my_voucher_store_name.setTextColor(parent.getContext().getResources().getColor(R.color.color_font_explain_999));
                break;
        }

        //显示内容
        KiliUtils.showVoucherBasicInfo(tv_item_my_voucher_store_name, tv_item_my_voucher_desc, tv_item_my_voucher_scene, tv_item_my_voucher_time, voucherItem);
        return convertView;
    }

    /**
     * Stores the state for all rows and redraws every row with it.
     */
    public void notify(int state) {
        mVoucherState = state;
        notifyDataSetChanged();
    }
}
