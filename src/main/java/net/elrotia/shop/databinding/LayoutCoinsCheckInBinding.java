/*
 * Wraps the layout_coins_check_in layout, whose root must be a ConstraintLayout and which exposes
 * no child views. Both inflate overloads funnel into the three-argument form, which inflates,
 * optionally attaches, and hands the new root to bind.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.elrotia.shop.R;

public final class LayoutCoinsCheckInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutCoinsCheckInBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoinsCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoinsCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params;
    // the view is added afterwards by addView, which keeps root as the layout's own view instead
    // of the parent.
    View root = inflater.inflate(R.layout.layout_coins_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoinsCheckInBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if bind is given a view that is not a ConstraintLayout.
    return new LayoutCoinsCheckInBinding((ConstraintLayout) rootView);
  }
}
