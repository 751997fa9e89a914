/*
 * Plain view binding for item_coins_check_in, holding the root LinearLayout and four children
 * found by id. Both inflate overloads end in bind. bind walks the required ids in a fixed order
 * and either builds the holder or throws, naming the first absent id. No state is kept beyond the
 * final view references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class ItemCoinsCheckInBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckInType;

  @NonNull
  public final LinearLayout llCheckInBg;

  @NonNull
  public final TextView tvCheckInDays;

  @NonNull
  public final TextView tvCoinsCount;

  public ItemCoinsCheckInBinding(LinearLayout rootView, ImageView ivCheckInType,
      LinearLayout llCheckInBg, TextView tvCheckInDays,
      TextView tvCoinsCount) {
    this.rootView = rootView;
    this.ivCheckInType = ivCheckInType;
    this.llCheckInBg = llCheckInBg;
    this.tvCheckInDays = tvCheckInDays;
    this.tvCoinsCount = tvCoinsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinsCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinsCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to generate layout params, and the view
    // is added by hand below. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_coins_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinsCheckInBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block and report its id.
    int id;
    // id always holds the id being checked, so after a break it names exactly the missing view.
    // For example, if ll_check_in_bg is absent, iv_check_in_type was already found, and
    // tv_check_in_days and tv_coins_count are never looked up.
    missingId: {
      id = R.id.iv_check_in_type;
      ImageView ivCheckInType = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckInType == null) {
        break missingId;
      }

      id = R.id.ll_check_in_bg;
      LinearLayout llCheckInBg = ViewBindings.findChildViewById(rootView, id);
      if (llCheckInBg == null) {
        break missingId;
      }

      id = R.id.tv_check_in_days;
      TextView tvCheckInDays = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInDays == null) {
        break missingId;
      }

      id = R.id.tv_coins_count;
      TextView tvCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and any other root type fails here
      // with ClassCastException.
      return new ItemCoinsCheckInBinding((LinearLayout) rootView, ivCheckInType, llCheckInBg,
          tvCheckInDays, tvCoinsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
