/*
 * Feeds the brand filter grid on the goods list screen. Each cell loads a brand picture and is
 * highlighted, with its close icon shown, when the brand id equals the activity's brandSelectId.
 * By default only the first three brands are counted, and showAllBrand switches between that short
 * view and the whole list. The list and activity are held by reference, so the selected id is read
 * again on every bind.
 */
package net.elrotia.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Brand;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.MyViewHolder;
import net.elrotia.shop.ui.type.GoodsListActivity;

//brand
public class BrandAdapter extends BaseAdapter {

  private GoodsListActivity mActivity;
  private ArrayList<Brand> brands;
  private boolean isShowAll = false;

  public BrandAdapter(GoodsListActivity activity, ArrayList<Brand> brands) {

    this.mActivity = activity;
    this.brands = brands;
  }

  @Override
  public int getCount() {
    // A null list yields an empty grid instead of failing on size().
    if(brands == null) {
      return 0;
    }else if(isShowAll) {
      return brands.size();
    }else {
      // The collapsed view caps at three, so a list of 5 shows 3 and a list of 2 shows 2.
      if(brands.size() >= 3) {
        return 3;
      }else {
        return brands.size();
      }
    }
  }

  /**
   * notifyDataSetChanged makes the grid query getCount again, so the toggle expands or collapses
   * at once.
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

    // A recycled cell is reused when given; otherwise one is inflated unattached, because the
    // AdapterView adds it itself.
    if(convertView == null) {
      convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_goods_filter_brand, arg, false);
    }

    ImageView iv_item_goods_filter_brand = MyViewHolder.get(convertView, R.id.iv_item_goods_filter_brand);
    ImageView iv_item_goods_filter_brand_close = MyViewHolder.get(convertView, R.id.iv_item_goods_filter_brand_close);
    Brand brand = brands.get(position);

    ImageManager.load(mActivity, brand.getBrand_pic(), R.drawable.ic_brand_def, iv_item_goods_filter_brand);
    // Both branches set the background and the close icon, since a recycled cell may still carry
    // the other state.
    if(brand.getBrand_id().equals(mActivity.brandSelectId)) {
      iv_item_goods_filter_brand.setBackgroundResource(R.drawable.shape_fbk_explain_bg_corner);
      iv_item_goods_filter_brand_close.setVisibility(View.VISIBLE);
    }else {
      iv_item_goods_filter_brand.setBackgroundResource(R.drawable.shape_promotion_gray_bg_corner);
      iv_item_goods_filter_brand_close.setVisibility(View.GONE);
    }

    return convertView;

  }

}
