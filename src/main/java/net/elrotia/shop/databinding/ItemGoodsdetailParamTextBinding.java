/*
 * Wraps the item_goodsdetail_param_text layout, whose root is itself a single TextView, so bind
 * has no child lookups and the only field is that TextView.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.elrotia.shop.R;

public final class ItemGoodsdetailParamTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemGoodsdetailParamTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsdetailParamTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsdetailParamTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_goodsdetail_param_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsdetailParamTextBinding bind(@NonNull View rootView) {
    // Without this check, a null rootView would pass the cast and produce a binding whose root is
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a TextView; other types throw ClassCastException.
    return new ItemGoodsdetailParamTextBinding((TextView) rootView);
  }
}
