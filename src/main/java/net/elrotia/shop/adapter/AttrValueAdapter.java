/*
 * Backs a list view with one row per GoodsAttrValue for a filter screen of GoodsListActivity,
 * inflating the attribute-value row layout for each position.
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
import net.elrotia.shop.bean.GoodsAttrValue;
import net.elrotia.shop.ui.type.GoodsListActivity;

public class AttrValueAdapter extends BaseAdapter {
    private GoodsListActivity mAct;
    private ArrayList<GoodsAttrValue> goodsAttrValues;
    public AttrValueAdapter(GoodsListActivity mAct, ArrayList<GoodsAttrValue> goodsAttrValues) {
        this.mAct = mAct;
        this.goodsAttrValues = goodsAttrValues;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor is kept by reference, so its current size is read on
        // each call.
        return goodsAttrValues.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the GoodsAttrValue at that position; callers that need
        // the element must read it from the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(mAct).inflate(R.layout.item_goods_filter_attribute_value, parent, false);
        TextView tvName = (TextView) view.findViewById(R.id.tv_goods_filter_attr_value_name);
        ImageView ivSelect = (ImageView) view.findViewById(R.id.iv_goods_filter_attr_value_select);
        GoodsAttrValue goodsAttrValue = goodsAttrValues.get(position);
        goodsAttrValue.getAttr_id();
        return view;
    }
}
