/*
 * Supplies brand cells for a home-page grid shown as one page of a banner. Each cell loads the
 * brand picture. On tap it opens that brand's goods list with a home-page traffic source and
 * records a click numbered across pages. The page index is stored in currentPosition by
 * setConvenientBanner or setCurrentPosition and is read when the click happens, not when the cell
 * is bound.
 */
package net.elrotia.shop.adapter;

import android.app.Activity;

import com.bigkoo.convenientbanner.ConvenientBanner;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Brand;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.MyViewHolder;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.part.goods.activity.GoodsListActivity;
import com.elrotia.data.track.TrafficSourceTrackBean;

public class BrandHomeAdapter extends BaseAdapter {

  private Activity mActivity;
  private List<Brand> brands;
  private int currentPosition;//position


  public BrandHomeAdapter(Activity activity, List<Brand> brands) {

    this.mActivity = activity;
    this.brands = brands;

  }

  /** The banner this grid is a page of: its current page numbers the brands for tracking. */
  public void setConvenientBanner(ConvenientBanner banner) {
    this.currentPosition = banner.getCurrentItem();
  }

  @Override
  public int getCount() {
    return brands == null ? 0 : brands.size();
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
      convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_home_brand, arg, false);
    }

    ImageView iv_item_goods_filter_brand = MyViewHolder.get(convertView, R.id.iv_item_goods_filter_brand);
    // Final copies let the click listener capture this row's brand and position. Because the
    // listener is set again on each bind, a recycled view always acts on its current brand.
    final Brand brand = brands.get(position);
    final int finalPosition = position;

    ImageManager.load(mActivity, brand.getBrand_pic(), iv_item_goods_filter_brand);
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A failure in navigation or tracking is printed and swallowed, so the auto-track call
        // after the block still runs.
        try {
          GoodsListActivity.Companion.startBrandGoodsListActivity(mActivity, brand.getBrand_id(), brand.getBrand_name(), new TrafficSourceTrackBean("homePage", "brand", brand.getBrand_name()));
          // Numbers brands from 1 across pages of eight: page 2, cell 3 gives 2 * 8 + 3 + 1 = 20.
          int trackPosition = currentPosition * 8 + finalPosition + 1;
          KiliTracker.getInstance().trackGoodsClick("brand", "home_page", "brand", "" + trackPosition, "search_page");
        }catch(Exception e) {
          e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

    return convertView;

  }

  /**
   * Nothing is redrawn; only clicks made after this call use the new page index.
   */
  public void setCurrentPosition(int position) {
    currentPosition = position;
  }
}
