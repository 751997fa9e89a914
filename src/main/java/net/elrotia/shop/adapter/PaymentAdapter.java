/*
 * Backs an Adapter-based list of Payment options. Each row shows a logo chosen by payment code and
 * a tag icon marking the single selected row. The constructor's type picks between two row
 * layouts. The caller moves the selection with setCur_pos, which redraws the list, and reads it
 * back with getCur_pos. Rows are recycled through convertView, with their child views cached in a
 * ViewHolder kept as the view's tag.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Payment;
import net.elrotia.shop.bean.PaymentEnum;

public class PaymentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Options in display order; a null list gives a count of 0, and null entries produce a row
     * whose views are left as they were.
     */
    private List<Payment> datas;
    /**
     * Index of the selected row, starting at the first item; it is not checked against the list
     * size, so an out-of-range value marks no row.
     */
    private int cur_pos = 0;
    /**
     * A value of 2 selects the item_payment2 layout; any other value selects item_payment.
     */
    private int type = 1;

    public PaymentAdapter(Context context, int type, List<Payment> data) {
        this.mContext = context;
        this.datas = data;
        this.type = type;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCur_pos(int cur_pos) {
        this.cur_pos = cur_pos;
        // Redrawing is needed because the tag icon is only set inside getView.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The layout is chosen only when a row is first inflated; a recycled view keeps the
            // layout it was made with.
            if (type == 2) {
                convertView = View.inflate(mContext, R.layout.item_payment2, null);
            } else {
                convertView = View.inflate(mContext, R.layout.item_payment, null);
            }
            holder = new ViewHolder();
            holder.rl_payment = (RelativeLayout) convertView.findViewById(R.id.rl_payment);
            holder.item_image = (ImageView) convertView.findViewById(R.id.item_image);
            holder.iv_tag = (ImageView) convertView.findViewById(R.id.iv_tag);
            holder.item_text = (TextView) convertView.findViewById(R.id.item_text);
            // The payment name set below stays hidden, because nothing in this adapter makes this
            // view visible again.
            holder.item_text.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Payment data = datas.get(position);
        if (data != null) {
            // Calling equals on the enum value means a null payment_code does not throw; it simply
            // falls through to the last branch. For example, a code equal to PaymentEnum.MTN's
            // payment type gets payment_mtn as its background.
            if (PaymentEnum.MPESA.getPayment_type().equals(data.payment_code)) {
                holder.item_text.setText(data.payment_name);
                holder.item_image.setBackgroundResource(R.drawable.payment_mpesa);
            } else if (PaymentEnum.AIRTEL.getPayment_type().equals(data.payment_code)) {
                holder.item_text.setText(data.payment_name);
                holder.item_image.setBackgroundResource(R.drawable.payment_airtel);
            } else if (PaymentEnum.GARSATIX.getPayment_type().equals(data.payment_code)) {
                holder.item_text.setText(data.payment_name);
                holder.item_image.setBackgroundResource(R.drawable.payment_ipay);
            } else if (PaymentEnum.BANK.getPayment_type().equals(data.payment_code)) {
                holder.item_text.setText(data.payment_name);
                holder.item_image.setBackgroundResource(R.drawable.payment_bank);
            } else if (PaymentEnum.MTN.getPayment_type().equals(data.payment_code)) {
                holder.item_text.setText(data.payment_name);
                holder.item_image.setBackgroundResource(R.drawable.payment_mtn);
            } else if (PaymentEnum.PAYSTACK.getPayment_type().equals(data.payment_code)) {
                holder.item_text.setText(data.payment_name);
                holder.item_image.setBackgroundResource(R.drawable.payment_paystack);
            } else if (PaymentEnum.BONGA_POINT.getPayment_type().equals(data.payment_code)) {
                holder.item_text.setText(data.payment_name);
                holder.item_image.setBackgroundResource(R.drawable.payment_bonga_point);
            } else {
                holder.item_text.setText(data.payment_name);
                // Clearing the background to transparent stops a recycled row from keeping the
                // previous option's logo.
                holder.item_image.setBackgroundColor(0);
            }

            // The tag is set or cleared on every bind of a non-null entry, so a recycled row does
            // not carry over a selection mark.
            if (position == cur_pos) {
                if (type == 2) {
                    holder.iv_tag.setBackgroundResource(R.drawable.ic_payment2_select);
                } else {
                    holder.iv_tag.setBackgroundResource(R.drawable.ic_payment2_select);
                }
            } else {
                holder.iv_tag.setBackgroundColor(0);
            }
        }
        return convertView;
    }

    public int getCur_pos() {
        return this.cur_pos;
    }

    class ViewHolder {
        ImageView item_image;
        TextView item_text;
        ImageView iv_tag;
        RelativeLayout rl_payment;
    }
}
