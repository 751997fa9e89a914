/*
 * Gives typed access to the flash-sale countdown layout: a LinearLayout root and four TextViews
 * for hour, minute, second and a tip. inflate always inflates without attaching, attaches by hand
 * if asked, and hands the root to bind. bind looks up each required view and builds the binding
 * only if all four are present. Otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class LayoutHomeFlashSaleTimeBinding implements ViewBinding {
  /**
   * Set from the cast root in bind, and returned by getRoot.
   */
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvHomeFlashSaleTimeHour;

  @NonNull
  public final TextView tvHomeFlashSaleTimeMin;

  @NonNull
  public final TextView tvHomeFlashSaleTimeSec;

  @NonNull
  public final TextView tvHomeFlashSaleTimeTip;

  public LayoutHomeFlashSaleTimeBinding(LinearLayout rootView,
      TextView tvHomeFlashSaleTimeHour, TextView tvHomeFlashSaleTimeMin,
      TextView tvHomeFlashSaleTimeSec, TextView tvHomeFlashSaleTimeTip) {
    this.rootView = rootView;
    this.tvHomeFlashSaleTimeHour = tvHomeFlashSaleTimeHour;
    this.tvHomeFlashSaleTimeMin = tvHomeFlashSaleTimeMin;
    this.tvHomeFlashSaleTimeSec = tvHomeFlashSaleTimeSec;
    this.tvHomeFlashSaleTimeTip = tvHomeFlashSaleTimeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFlashSaleTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFlashSaleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root. It is then
    // attached by hand; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_home_flash_sale_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFlashSaleTimeBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: a missing view breaks to the error path below, and reaching the return means
    // all four lookups succeeded.
    missingId: {
      id = R.id.tv_home_flash_sale_time_hour;
      // findChildViewById searches the children of rootView, not rootView itself.
      TextView tvHomeFlashSaleTimeHour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFlashSaleTimeHour == null) {
        break missingId;
      }

      id = R.id.tv_home_flash_sale_time_min;
      TextView tvHomeFlashSaleTimeMin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFlashSaleTimeMin == null) {
        break missingId;
      }

      id = R.id.tv_home_flash_sale_time_sec;
      TextView tvHomeFlashSaleTimeSec = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFlashSaleTimeSec == null) {
        break missingId;
      }

      id = R.id.tv_home_flash_sale_time_tip;
      TextView tvHomeFlashSaleTimeTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFlashSaleTimeTip == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout; a root of any other type throws ClassCastException.
      return new LayoutHomeFlashSaleTimeBinding((LinearLayout) rootView, tvHomeFlashSaleTimeHour,
          tvHomeFlashSaleTimeMin, tvHomeFlashSaleTimeSec, tvHomeFlashSaleTimeTip);
    }
    // Example: if the hour view exists but the minute view does not, id is
    // tv_home_flash_sale_time_min when the block exits, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
