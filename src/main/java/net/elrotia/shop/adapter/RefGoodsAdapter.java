/*
 * Shows each goods' name in one row of the platform's simple_list_item_1 layout, reusing recycled
 * rows when offered. A null list counts as empty.
 */
package net.elrotia.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.bean.Goods;

/**
 * The goods of the buyer's orders, one name a row, to pick the item a lifestyle post is about.
 */
public class RefGoodsAdapter extends BaseAdapter {
    private final List<Goods> goods;

    public RefGoodsAdapter(List<Goods> goods) {
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated from the parent's context, because the adapter keeps no context of its own.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(goods.get(position).goods_name);
        return convertView;
    }
}
