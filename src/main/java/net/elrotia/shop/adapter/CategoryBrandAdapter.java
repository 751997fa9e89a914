/*
 * Shows up to sixteen brand pictures, inflating a new view for each position and loading the brand
 * picture into it with Glide, with a default image as placeholder.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Brand;

public class CategoryBrandAdapter extends BaseAdapter {

    private Context mContext;
    private List<Brand> brands;

    public CategoryBrandAdapter(Context mContext, List<Brand> brands) {
        this.mContext = mContext;
        this.brands = brands;
    }

    // At most 16 brands are shown
    @Override
    public int getCount() {
        // For example, 20 brands give 16 rows, 5 give 5, and a null list gives 0.
        return brands == null ? 0 : (brands.size() > 16 ? 16 : brands.size());
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Brand.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, and convertView is never reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_filter_brand, parent, false);
        Brand brand = brands.get(position);
        ImageView iv = view.findViewById(R.id.iv_item_goods_filter_brand);
        Glide.with(mContext).load(brand.getBrand_pic()).placeholder(R.drawable.brand_def).into(iv);
        return view;
    }
}
