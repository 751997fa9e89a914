/*
 * Binds the horizontal goods list block. inflate adds the layout's views to a parent, then bind
 * looks up the seven required children under that parent and returns them as public final fields.
 * Lookups run in a fixed order inside a labelled block, and the first missing view stops the
 * search. Its id is then turned into a resource name for the NullPointerException message. getRoot
 * returns the parent, since the inflated views have no single root of their own.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.widgets.textview.HMSCountDownTextView;
import net.elrotia.shop.R;

/**
 * View binding for R.layout.layout_cms_goods_horizontal_list, a merge layout inflated into its parent.
 */
public final class LayoutCmsGoodsHorizontalListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final HMSCountDownTextView mhcvHomeFlashSaleTime;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvCountTimeTips;

  @NonNull
  public final TextView tvTitle;

  private LayoutCmsGoodsHorizontalListBinding(@NonNull View rootView,
      @NonNull ImageView icMore,
      @NonNull ImageView ivTitleIcon,
      @NonNull LinearLayout llTitleBar,
      @NonNull HMSCountDownTextView mhcvHomeFlashSaleTime,
      @NonNull RecyclerView rvGoods,
      @NonNull TextView tvCountTimeTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icMore = icMore;
    this.ivTitleIcon = ivTitleIcon;
    this.llTitleBar = llTitleBar;
    this.mhcvHomeFlashSaleTime = mhcvHomeFlashSaleTime;
    this.rvGoods = rvGoods;
    this.tvCountTimeTips = tvCountTimeTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCmsGoodsHorizontalListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards against a null parent at run time, since the annotation is not enforced.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent; no binding exists until bind below succeeds.
    inflater.inflate(R.layout.layout_cms_goods_horizontal_list, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCmsGoodsHorizontalListBinding bind(@NonNull View rootView) {
    // Holds the id being searched, set before each lookup so that after a break it names the view
    // that was not found.
    int id;
    missingId: {
      // Example: if ic_more, iv_title_icon, ll_title_bar and mhcv_home_flash_sale_time are found
      // but rv_goods is not, id is R.id.rv_goods when the break fires. The message then ends with
      // that id's resource name, and the last two ids are never searched.
      id = R.id.ic_more;
      ImageView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.mhcv_home_flash_sale_time;
      HMSCountDownTextView mhcvHomeFlashSaleTime = ViewBindings.findChildViewById(rootView, id);
      if (mhcvHomeFlashSaleTime == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tv_count_time_tips;
      TextView tvCountTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTimeTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new LayoutCmsGoodsHorizontalListBinding(rootView, icMore, ivTitleIcon, llTitleBar, mhcvHomeFlashSaleTime, rvGoods, tvCountTimeTips, tvTitle);
    }
    // Only the first missing id is reported, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
