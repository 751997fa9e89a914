/*
 * Shows pay items, each with a name, a logo picked by that name, and a check mark on the row at
 * cur_pos. cur_pos starts at 0, so the first item is marked until setCur_pos moves the mark and
 * redraws every row. Rows are reused when offered, and their views are looked up on each bind.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GarsatixItem;

/**
 * The wallet's pay items (MPESA, AIRTEL) in the Garsatix dialog, with the one at cur_pos marked.
 */
public class GarsatixItemAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<GarsatixItem> datas;
    /**
     * Index of the marked row; it defaults to the first item.
     */
    private int cur_pos = 0;

    public GarsatixItemAdapter(Context context, List<GarsatixItem> datas) {
        this.mContext = context;
        this.datas = datas;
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

    public int getCur_pos() {
        return cur_pos;
    }

    /** Moves the mark to cur_pos. */
    public void setCur_pos(int cur_pos) {
        this.cur_pos = cur_pos;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the layout's root params are not resolved against
            // the list.
            convertView = View.inflate(mContext, R.layout.item_payment, null);
        }
        ImageView itemImage = convertView.findViewById(R.id.item_image);
        ImageView ivTag = convertView.findViewById(R.id.iv_tag);
        TextView itemText = convertView.findViewById(R.id.item_text);
        GarsatixItem item = datas.get(position);
        itemText.setText(item.name);
        // Only the exact names "MPESA" and "AIRTEL" get a logo. Any other name sets a background
        // color of 0, which is transparent, so a recycled row does not keep the previous logo.
        if ("MPESA".equals(item.name)) {
            itemImage.setBackgroundResource(R.drawable.payment_mpesa);
        } else if ("AIRTEL".equals(item.name)) {
            itemImage.setBackgroundResource(R.drawable.payment_airtel);
        } else {
            itemImage.setBackgroundColor(0);
        }
        // Example: with cur_pos 1, only the second row shows the select mark; every other row's
        // tag is cleared to transparent.
        if (position == cur_pos) {
            ivTag.setBackgroundResource(R.drawable.ic_payment2_select);
        } else {
            ivTag.setBackgroundColor(0);
        }
        return convertView;
    }
}
