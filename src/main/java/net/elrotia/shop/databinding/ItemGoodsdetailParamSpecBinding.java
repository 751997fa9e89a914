/*
 * Holds typed references to the views of the item_goodsdetail_param_spec layout: a RelativeLayout
 * root, a LinearLayout container and two TextViews. Either inflate overload creates the view tree
 * and hands its root to bind. bind looks up each child by id and builds the holder, so callers
 * reach the views through fields instead of repeated lookups.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class ItemGoodsdetailParamSpecBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSpecContainer;

  @NonNull
  public final TextView tvNameDesc;

  @NonNull
  public final TextView tvNameSpec;

  public ItemGoodsdetailParamSpecBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSpecContainer, @NonNull TextView tvNameDesc,
      @NonNull TextView tvNameSpec) {
    this.rootView = rootView;
    this.llSpecContainer = llSpecContainer;
    this.tvNameDesc = tvNameDesc;
    this.tvNameSpec = tvNameSpec;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsdetailParamSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsdetailParamSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params from it, but attaching is
    // always left to the addView below. With attachToParent true, a null parent fails there.
    View root = inflater.inflate(R.layout.item_goodsdetail_param_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsdetailParamSpecBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before testing, so a break leaves the id of the first
    // missing view. For example, if tvNameDesc is absent, id is R.id.tvNameDesc and the message
    // names that resource.
    missingId: {
      id = R.id.llSpecContainer;
      LinearLayout llSpecContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSpecContainer == null) {
        break missingId;
      }

      id = R.id.tvNameDesc;
      TextView tvNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDesc == null) {
        break missingId;
      }

      id = R.id.tvNameSpec;
      TextView tvNameSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSpec == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemGoodsdetailParamSpecBinding((RelativeLayout) rootView, llSpecContainer,
          tvNameDesc, tvNameSpec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
