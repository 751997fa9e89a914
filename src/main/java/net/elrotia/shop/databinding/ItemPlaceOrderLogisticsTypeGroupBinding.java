/*
 * Gives typed references to the children of the item_place_order_logistics_type_group layout,
 * whose root is a CardView. Both inflate overloads end in bind, which looks up five required
 * children by id in a fixed order and passes them to the constructor. The first child not found
 * stops the lookups, and its id is named in a NullPointerException. Nothing else is stored, and
 * every field is final.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class ItemPlaceOrderLogisticsTypeGroupBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivLogisticsType;

  @NonNull
  public final LinearLayout llGoodsInfo;

  @NonNull
  public final TextView tvLogisticesType;

  @NonNull
  public final TextView tvLogisticsTime;

  @NonNull
  public final View viewLine;

  public ItemPlaceOrderLogisticsTypeGroupBinding(@NonNull CardView rootView,
      @NonNull ImageView ivLogisticsType, @NonNull LinearLayout llGoodsInfo,
      @NonNull TextView tvLogisticesType, @NonNull TextView tvLogisticsTime,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivLogisticsType = ivLogisticsType;
    this.llGoodsInfo = llGoodsInfo;
    this.tvLogisticesType = tvLogisticesType;
    this.tvLogisticsTime = tvLogisticsTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceOrderLogisticsTypeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceOrderLogisticsTypeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching later lets the root get layout params from it;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_place_order_logistics_type_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceOrderLogisticsTypeGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before looking up the view, so after an early exit id names the view
    // that was missing, for example R.id.tv_logistics_time if that is the first lookup to return
    // null.
    missingId: {
      id = R.id.iv_logistics_type;
      ImageView ivLogisticsType = ViewBindings.findChildViewById(rootView, id);
      if (ivLogisticsType == null) {
        break missingId;
      }

      id = R.id.ll_goods_info;
      LinearLayout llGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsInfo == null) {
        break missingId;
      }

      id = R.id.tv_logistices_type;
      TextView tvLogisticesType = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticesType == null) {
        break missingId;
      }

      id = R.id.tv_logistics_time;
      TextView tvLogisticsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is typed as a plain View, so a view of any type with id view_line satisfies the
      // lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView.
      return new ItemPlaceOrderLogisticsTypeGroupBinding((CardView) rootView, ivLogisticsType,
          llGoodsInfo, tvLogisticesType, tvLogisticsTime, viewLine);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
