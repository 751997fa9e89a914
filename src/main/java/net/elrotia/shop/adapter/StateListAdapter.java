/*
 * Lists region names, one per row, using the platform's one-line simple_list_item_1 layout. The
 * list arrives through setCitys and stays null until then. Recycled rows are reused, and the text
 * is set from getArea_name on each bind.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.elrotia.shop.bean.CityList;

/**
 * The regions (states or cities) to pick an address area from, one name a row.
 */
public class StateListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private ArrayList<CityList> citys;

    public StateListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /** Only stores the reference; the caller calls notifyDataSetChanged. */
    public void setCitys(ArrayList<CityList> citys) {
        this.citys = citys;
    }

    @Override
    public int getCount() {
        // Before setCitys, or after it is given null, the list shows no rows.
        return citys == null ? 0 : citys.size();
    }

    @Override
    public Object getItem(int position) {
        return citys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // android.R.id.text1 is the only TextView in simple_list_item_1, so the area name is
            // the whole row.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(citys.get(position).getArea_name());
        return convertView;
    }
}
