/*
 * Feeds top goods categories to an AdapterView, with each row showing a category image and its
 * gc_name. The list is fixed at construction, and a null list counts as empty.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.TopGoodsCategory;
import net.elrotia.shop.common.ImageManager;

public class HomeGoodsCategoryAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private Context context;
	private List<TopGoodsCategory> topGoodsCategories;
	
	public HomeGoodsCategoryAdapter(Context context, List<TopGoodsCategory> topGoodsCategories) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.topGoodsCategories = topGoodsCategories;
	}
	
	@Override
	public int getCount() {
		// A null list reads as empty. getItem and getView index the list directly.
		return topGoodsCategories == null ? 0 : topGoodsCategories.size();
	}
	
	@Override
	public Object getItem(int position) {
		return topGoodsCategories.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and any convertView passed in is replaced.
		convertView = inflater.inflate(R.layout.item_home_goods_category, parent, false);
		ImageView iv_category_img = convertView.findViewById(R.id.iv_category_img);
		TextView tv_category_desc = convertView.findViewById(R.id.tv_category_desc);
		TopGoodsCategory topGoodsCategory = topGoodsCategories.get(position);
		tv_category_desc.setText(topGoodsCategory.gc_name);
		// shape_circle_gray is passed to ImageManager.load together with the category's image URL.
		ImageManager.load(context, topGoodsCategory.gc_image_url, R.drawable.shape_circle_gray, iv_category_img);
		return convertView;
	}
}
