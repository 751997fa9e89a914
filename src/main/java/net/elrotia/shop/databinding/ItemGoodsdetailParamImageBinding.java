/*
 * Wraps the item_goodsdetail_param_image layout, whose root is itself an ImageView, so the root is
 * the binding's only view. inflate inflates without attaching, adds the view to the parent when
 * asked, and then passes the root to bind.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.elrotia.shop.R;

public final class ItemGoodsdetailParamImageBinding implements ViewBinding {
  public final ImageView rootView;

  public ItemGoodsdetailParamImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsdetailParamImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsdetailParamImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goodsdetail_param_image, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsdetailParamImageBinding bind(@NonNull View rootView) {
    // The null check runs at runtime because the @NonNull annotation does not enforce anything; a
    // non-ImageView root fails later at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemGoodsdetailParamImageBinding((ImageView) rootView);
  }
}
