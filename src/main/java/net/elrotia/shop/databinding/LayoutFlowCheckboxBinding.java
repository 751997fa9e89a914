/*
 * Wraps a layout whose root is a single RadioButton and gives typed access to it. The inflate
 * overloads build the view from the layout resource and, if asked, attach it to a parent. bind
 * then checks the root for null and casts it into a new binding.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.elrotia.shop.R;

public final class LayoutFlowCheckboxBinding implements ViewBinding {
  @NonNull
  public final RadioButton rootView;

  public LayoutFlowCheckboxBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static LayoutFlowCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static LayoutFlowCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout parameters.
    // Attaching is left to the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.layout_flow_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlowCheckboxBinding bind(@NonNull View rootView) {
    // Null is checked by hand because the @NonNull annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the given root is not a RadioButton.
    return new LayoutFlowCheckboxBinding((RadioButton) rootView);
  }
}
