/*
 * View binding for a layout whose root is itself a MaterialCheckBox, so rootView and timeSelectCbx
 * refer to the same object. inflate creates the layout detached, attaches it on request and calls
 * bind, which casts the root directly without any child lookup.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import net.elrotia.shop.R;

public final class ItemTimeSelectCheckboxBinding implements ViewBinding {
  @NonNull
  public final MaterialCheckBox rootView;

  @NonNull
  public final MaterialCheckBox timeSelectCbx;

  public ItemTimeSelectCheckboxBinding(@NonNull MaterialCheckBox rootView,
      @NonNull MaterialCheckBox timeSelectCbx) {
    this.rootView = rootView;
    this.timeSelectCbx = timeSelectCbx;
  }

  @Override
  @NonNull
  public MaterialCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeSelectCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeSelectCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the checkbox itself. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_time_select_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeSelectCheckboxBinding bind(@NonNull View rootView) {
    // Explicit check so a null root fails with a message naming the argument, instead of failing
    // later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done. The cast throws ClassCastException if the view passed in is not a
    // MaterialCheckBox.
    MaterialCheckBox timeSelectCbx = (MaterialCheckBox) rootView;
    return new ItemTimeSelectCheckboxBinding((MaterialCheckBox) rootView, timeSelectCbx);
  }
}
