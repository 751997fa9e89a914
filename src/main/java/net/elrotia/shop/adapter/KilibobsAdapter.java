/*
 * Fills a ListView with point records. Each row shows the record's source, its time and its signed
 * amount, coloured by sign.
 */
package net.elrotia.shop.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.IntegralDetails;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.MyViewHolder;

public class KilibobsAdapter extends BaseAdapter {
    private ArrayList<IntegralDetails> integrals;

    public KilibobsAdapter(ArrayList<IntegralDetails> integrals) {
        this.integrals = integrals;
    }

    @Override
    public int getCount() {
        return integrals.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the IntegralDetails entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IntegralDetails integral = integrals.get(position);
        // Inflates with the application instance only when no recycled row is offered; otherwise
        // the old view is refilled.
        if (convertView == null)
            convertView = LayoutInflater.from(MyShopApplication.getInstance()).inflate(R.layout.item_kilibobs, parent, false);
        TextView from = (TextView) MyViewHolder.get(convertView, R.id.tv_item_kilibobs_from);
        TextView num = (TextView) MyViewHolder.get(convertView, R.id.tv_item_kilibobs_num);
        TextView time = (TextView) MyViewHolder.get(convertView, R.id.tv_item_kilibobs_time);
        // A positive amount gets an explicit plus, so 5 shows "+5" in the first colour. Zero and
        // negatives print as-is in the second colour: 0 shows "0" and -3 shows "-3".
        if (integral.num > 0) {
            num.setTextColor(Color.parseColor("#ff5409"));
            num.setText("+" + integral.num);
        } else {
            num.setTextColor(Color.parseColor("#1ed500"));
            num.setText("" + integral.num);
        }
        from.setText(integral.source);
        time.setText(integral.time);
        return convertView;
    }
}
