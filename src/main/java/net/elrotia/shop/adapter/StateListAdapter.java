package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.bean.CityList;

/**
 * The areas (states or cities) an address can be in, one name a row.
 */
public class StateListAdapter extends BaseAdapter {

    private final Context mContext;
    private List<CityList> citys = new ArrayList<>();

    public StateListAdapter(Context context) {
        this.mContext = context;
    }

    public void setCitys(List<CityList> citys) {
        this.citys = citys == null ? new ArrayList<>() : citys;
    }

    @Override
    public int getCount() {
        return citys.size();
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
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(citys.get(position).getArea_name());
        return convertView;
    }
}
