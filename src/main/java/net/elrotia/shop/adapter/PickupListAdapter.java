/*
 * Binds pickup stations to rows of name, address and phone, read from each station's addressName,
 * addressD and mobile. The adapter owns its list, which starts empty, and getCount reports that
 * list's size. Rows are reused when offered, and each text view is looked up by id on every bind.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.PickupStationBean;

/**
 * Pickup stations as list rows: name, address and phone. The pickup list screen creates one but
 * shows its stations through PickupStationItemAdapter, so it holds no stations there.
 */
public class PickupListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Final and created at construction, so getCount never has to handle null.
     */
    private final List<PickupStationBean> stations = new ArrayList<>();

    public PickupListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is kept, so the row's three text views are found again on each bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pickup_station_list, parent, false);
        }
        PickupStationBean station = stations.get(position);
        ((TextView) convertView.findViewById(R.id.tv_kilishop_name)).setText(station.addressName);
        ((TextView) convertView.findViewById(R.id.tv_kilishop_address)).setText(station.addressD);
        ((TextView) convertView.findViewById(R.id.tv_kilishop_phone)).setText(station.mobile);
        return convertView;
    }
}
