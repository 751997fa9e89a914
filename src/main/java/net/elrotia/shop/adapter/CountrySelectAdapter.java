/*
 * Lists selectable countries, with an icon chosen by each AreaConfig's channel and a check mark on
 * exactly one row. The marked row is curSelectPos, which starts at 0, so the first country is
 * marked until myNotify is called. Every getView inflates a new row from the application context.
 */
package net.elrotia.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.common.MyShopApplication;

public class CountrySelectAdapter extends BaseAdapter {
    private ArrayList<AreaConfig> areaConfigs;
    private int curSelectPos;

    public CountrySelectAdapter(ArrayList<AreaConfig> areaConfigs) {
        this.areaConfigs = areaConfigs;
    }

    @Override
    public int getCount() {
        // areaConfigs must not be null; there is no empty fallback here.
        return areaConfigs.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the new marked index and redraws every row so the check mark moves.
     */
    public void myNotify(int curSelectPos) {
        this.curSelectPos = curSelectPos;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaConfig areaConfig = areaConfigs.get(position);
        // A new row is inflated on every call and convertView is not reused.
        View view = LayoutInflater.from(MyShopApplication.getInstance()).inflate(R.layout.item_country_select, parent, false);
        TextView tvItemCounty = view.findViewById(R.id.tv_item_country_select);
        ImageView ivCountryIcon = view.findViewById(R.id.iv_item_country_icon);
        ImageView ivCountrySelect = view.findViewById(R.id.iv_item_country_select);
        // Only the three listed channels set an icon; any other channel keeps the layout's own
        // image.
        switch (areaConfig.channel) {
            case "kili_ke":
                ivCountryIcon.setImageResource(R.drawable.ic_country_ke);
                break;
            case "kili_ng":
                ivCountryIcon.setImageResource(R.drawable.ic_country_ng);
                break;
            case "kili_ug":
                ivCountryIcon.setImageResource(R.drawable.ic_country_ug);
                break;
        }
        if (position == curSelectPos) {
            ivCountrySelect.setVisibility(View.VISIBLE);
        } else {
            ivCountrySelect.setVisibility(View.GONE);
        }
        tvItemCounty.setText(areaConfig.name);
        return view;
    }
}
