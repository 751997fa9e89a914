/*
 * Binds item_details_promotions, a layout whose root is a single TextView, so the promotion name
 * field and the root field refer to the same view. inflate adds the root to the parent only on
 * request. bind does no id lookup at all, only a null check and a cast.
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

public final class ItemDetailsPromotionsBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvPromotionName;

  public ItemDetailsPromotionsBinding(@NonNull TextView rootView,
      @NonNull TextView tvPromotionName) {
    this.rootView = rootView;
    this.tvPromotionName = tvPromotionName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_details_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsPromotionsBinding bind(@NonNull View rootView) {
    // A null view is rejected here with the message "rootView", so it does not reach the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the promotion name view; a rootView that is not a TextView throws
    // ClassCastException here.
    TextView tvPromotionName = (TextView) rootView;

    return new ItemDetailsPromotionsBinding((TextView) rootView, tvPromotionName);
  }
}
