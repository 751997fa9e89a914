/*
 * Holds the root view of the divider line layout and creates that holder either from an existing
 * view or by inflating the layout.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.elrotia.shop.R;

public final class LayoutDividerLineBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LayoutDividerLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDividerLineBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView rather than later on use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutDividerLineBinding(rootView);
  }

  @NonNull
  public static LayoutDividerLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDividerLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the returned root is the
    // inflated view itself; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_divider_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
