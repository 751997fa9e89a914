/*
 * Feeds a text-based brand filter grid on the newer goods list screen. Each cell shows a brand
 * name and is styled as selected when the brand id equals the activity's brandSelectId. Like the
 * picture version, it counts at most three brands until showAllBrand asks for all of them.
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
import net.elrotia.shop.bean.Brand;
import net.elrotia.shop.common.MyViewHolder;
import net.elrotia.shop.ui.type.GoodsListNewActivity;

public class BrandNewAdapter extends BaseAdapter {

  private GoodsListNewActivity mActivity;
  private ArrayList<Brand> brands;
  private boolean isShowAll = false;

  public BrandNewAdapter(GoodsListNewActivity activity, ArrayList<Brand> brands) {

    this.mActivity = activity;
    this.brands = brands;
  }

  @Override
  public int getCount() {
    // A null list yields an empty grid.
    if(brands == null) {
      return 0;
    }else if(isShowAll) {
      return brands.size();
    }else {
      // Collapsed view: at most three brands, so 7 gives 3 and 1 gives 1.
      if(brands.size() >= 3) {
        return 3;
      }else {
        return brands.size();
      }
    }
  }

  /**
   * Refreshing here lets the grid re-read getCount and apply the new limit immediately.
   */
  public void showAllBrand(boolean isShowAll) {
    this.isShowAll = isShowAll;
    this.notifyDataSetChanged();
  }

  @Override
  public Object getItem(int arg0) {
    return arg0;
  }

  @Override
  public long getItemId(int arg0) {
    return arg0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup arg) {

    if(convertView == null) {
      convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_goods_filter_brand_new, arg, false);
    }

    // The name label, styled below to mark selection.
    TextView iv_item_goods_filter_brand = MyViewHolder.get(convertView, R.id.tv_item_goods_filter_brand);
    ImageView iv_item_goods_filter_brand_close = MyViewHolder.get(convertView, R.id.iv_item_goods_filter_brand_close);
    Brand brand = brands.get(position);

    iv_item_goods_filter_brand.setText(brand.brand_name);
    // The selected style uses a highlighted background, the money text colour and a visible close
    // icon. Every branch resets all three, so recycled cells never keep a previous brand's look.
    if(brand.getBrand_id().equals(mActivity.brandSelectId)) {
      iv_item_goods_filter_brand.setBackgroundResource(R.drawable.shape_fbk_explain_bg_corner);
      iv_item_goods_filter_brand.setTextColor(mActivity.getResources().getColor(R.color.color_money));
      iv_item_goods_filter_brand_close.setVisibility(View.VISIBLE);
    }else {
      iv_item_goods_filter_brand.setBackgroundResource(R.drawable.shape_promotion_gray_bg_corner_solid);
      iv_item_goods_filter_brand.setTextColor(mActivity.getResources().getColor(R.color.color_item_content_black));
      iv_item_goods_filter_brand_close.setVisibility(View.GONE);
    }

    return convertView;

  }

}
