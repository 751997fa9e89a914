/*
 * Adapter that draws each voucher in a choose dialog. KiliUtils fills the title and description,
 * and the row's background and state icon follow the voucher's isSelected flag and, for selected
 * rows, its voucher_is_seller value. Each getView call rebuilds a row from the list, reusing the
 * view passed in when there is one.
 */
package net.elrotia.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyViewHolder;

public class VoucherChooseDialogAdapter extends BaseAdapter {

    private List<VoucherList> mVouchers;


    public VoucherChooseDialogAdapter(List<VoucherList> vouchers) {
        mVouchers = vouchers;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not asked for any row.
        return mVouchers == null ? 0 : mVouchers.size();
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

        // The row layout is inflated only when there is no view to recycle; the lookups below work
        // on either.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher_choose_dialog, parent, false);
        }

        TextView tv_item_voucher_choose_title = (TextView) MyViewHolder.get(convertView, R.id.tv_item_voucher_choose_title);
        TextView tv_item_voucher_choose_desc = (TextView) MyViewHolder.get(convertView, R.id.tv_item_voucher_choose_desc);
        ImageView iv_item_voucher_choose_state = (ImageView) MyViewHolder.get(convertView, R.id.iv_item_voucher_choose_state);
        LinearLayout ll_item_voucher_choose = (LinearLayout) MyViewHolder.get(convertView, R.id.ll_item_voucher_choose);

        VoucherList voucherItem = mVouchers.get(position);

        KiliUtils.showVoucherBasicInfoOrderConfirm(tv_item_voucher_choose_title,
                tv_item_voucher_choose_desc,
                voucherItem);

        //如果可选取
        if (voucherItem.isSelected) {
            //判断背景
            if (voucherItem.voucher_is_seller == 1) {
                // A voucher_is_seller value of 1 takes the store background; any other value takes
                // the other selected background.
                ll_item_voucher_choose.setBackgroundResource(R.drawable.ic_voucher_store);
            } else {
                ll_item_voucher_choose.setBackgroundResource(R.drawable.ic_voucher_elrotia);
            }

            iv_item_voucher_choose_state.setImageResource(R.drawable.ic_voucher_select);

        } else {
            // Both branches set the background and the icon, so a recycled view never keeps the
            // previous row's look.
            ll_item_voucher_choose.setBackgroundResource(R.drawable.ic_voucher_unavailable);
            iv_item_voucher_choose_state.setImageResource(R.drawable.ic_voucher_select_un);
        }
        return convertView;
    }
}
