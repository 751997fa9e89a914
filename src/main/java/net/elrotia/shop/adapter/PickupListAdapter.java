package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.bean.PickupStationBean;

/**
 * The pickup stations of an area, one name a row (the older pickup list; the page now lists them
 * with PickupStationItemAdapter).
 */
public class PickupListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<PickupStationBean> stations = new ArrayList<>();

    public PickupListAdapter(Context context) {
        this.mContext = context;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(stations.get(position).addressName);
        return convertView;
    }
}
