/*
 * Holds the three text views of the order-details key-value layout and offers inflate and bind
 * entry points that all resolve to R.layout.layout_order_details_key_value. Overloads without a
 * component fetch DataBindingUtil's default component and delegate to the deprecated overloads
 * that take one, so both paths share one inflation call.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class LayoutOrderDetailsKeyValueBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  /**
   * Called by the concrete subclass with views it already found; they are stored as given and
   * never replaced.
   */
  public LayoutOrderDetailsKeyValueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCopy, TextView tvKey, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCopy = tvCopy;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @NonNull
  public static LayoutOrderDetailsKeyValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailsKeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no LayoutParams from its XML, so the caller must
    // supply them when adding it to a container.
    return ViewDataBinding.<LayoutOrderDetailsKeyValueBinding>inflateInternal(inflater, R.layout.layout_order_details_key_value, null, false, component);
  }

  @NonNull
  public static LayoutOrderDetailsKeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailsKeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the returned binding's root is already a child of root.
    return ViewDataBinding.<LayoutOrderDetailsKeyValueBinding>inflateInternal(inflater, R.layout.layout_order_details_key_value, root, attachToRoot, component);
  }

  public static LayoutOrderDetailsKeyValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailsKeyValueBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (LayoutOrderDetailsKeyValueBinding)bind(component, view, R.layout.layout_order_details_key_value);
  }
}
