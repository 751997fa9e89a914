/*
 * Lists vouchers to choose from. Each row gets its title, description, scene and date through
 * KiliUtils.showVoucherBasicInfo, plus a background and state icon drawn from the voucher's
 * isSelected flag. The adapter reads the flag but never changes it. A new selection appears only
 * when the list is redrawn.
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

public class VoucherChooseAdapter extends BaseAdapter {
    /**
     * A null list gives a count of zero.
     */
    private List<VoucherList> mVouchers;

    public VoucherChooseAdapter(List<VoucherList> mVouchers) {
        this.mVouchers = mVouchers;
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (convertView == null) {
            // Inflates from the parent's context, so the adapter needs no Context of its own.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher_choose, parent, false);
        }
        TextView mTitle = MyViewHolder.get(convertView, R.id.tv_item_voucher_choose_title);
        TextView mDesc = MyViewHolder.get(convertView, R.id.tv_item_voucher_choose_desc);
        TextView mScene = MyViewHolder.get(convertView, R.id.tv_item_voucher_choose_scene);
        TextView mDate = MyViewHolder.get(convertView, R.id.tv_item_voucher_choose_date);
        ImageView mState = MyViewHolder.get(convertView, R.id.iv_item_voucher_choose_state);
        LinearLayout llContainer = MyViewHolder.get(convertView, R.id.ll_item_voucher_choose);

        VoucherList mVoucher = mVouchers.get(position);
        KiliUtils.showVoucherBasicInfo(mTitle, mDesc, mScene, mDate, mVoucher);
        //选中优惠券显示
        if (mVoucher.isSelected) {
            // A selected voucher gets the store background when voucher_is_seller is 1, and the
            // platform background for any other value.
            if (mVoucher.voucher_is_seller == 1)//店铺优惠券
                llContainer.setBackgroundResource(R.drawable.ic_voucher_store);
            else//平台优惠券
                llContainer.setBackgroundResource(R.drawable.ic_voucher_elrotia);
            mState.setImageResource(R.drawable.ic_voucher_select);
        } else {
            // An unselected voucher gets the unavailable background whatever its seller type. Both
            // branches set the background and the icon, so recycled rows never keep another
            // voucher's look.
            llContainer.setBackgroundResource(R.drawable.ic_voucher_unavailable);
            mState.setImageResource(R.drawable.ic_voucher_select_un);
        }

        return convertView;
    }
}
