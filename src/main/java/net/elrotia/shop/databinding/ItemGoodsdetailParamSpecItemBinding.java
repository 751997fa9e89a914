/*
 * Binds the item_goodsdetail_param_spec_item layout, whose two TextViews are added straight into a
 * caller's parent rather than under a root of their own. inflate adds the views to parent and then
 * binds parent itself, so rootView is that parent and getRoot returns it.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class ItemGoodsdetailParamSpecItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvParamName;

  @NonNull
  public final TextView tvParamValue;

  public ItemGoodsdetailParamSpecItemBinding(@NonNull View rootView,
      @NonNull TextView tvParamName, @NonNull TextView tvParamValue) {
    this.rootView = rootView;
    this.tvParamName = tvParamName;
    this.tvParamValue = tvParamValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsdetailParamSpecItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the views are added into it and it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent. bind then searches parent
    // for them, not the value inflate returns.
    inflater.inflate(R.layout.item_goodsdetail_param_spec_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemGoodsdetailParamSpecItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup, so the exception after the block names the first missing
      // TextView.
      id = R.id.tvParamName;
      TextView tvParamName = ViewBindings.findChildViewById(rootView, id);
      if (tvParamName == null) {
        break missingId;
      }

      id = R.id.tvParamValue;
      TextView tvParamValue = ViewBindings.findChildViewById(rootView, id);
      if (tvParamValue == null) {
        break missingId;
      }

      return new ItemGoodsdetailParamSpecItemBinding(rootView, tvParamName, tvParamValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
