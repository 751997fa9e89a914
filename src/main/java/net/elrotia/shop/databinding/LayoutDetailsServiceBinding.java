/*
 * Holds typed references to the service section of the product-details screen: a flow layout and
 * its title text. The bind methods wrap an existing tree and the inflate methods build one from
 * R.layout.layout_details_service. Each convenience overload fills in
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload that takes the
 * component explicitly.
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

import com.elrotia.widgets.flow.FlowLayout;

import net.elrotia.shop.R;

public abstract class LayoutDetailsServiceBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flServices;

  @NonNull
  public final TextView tvServiceTitle;

  /**
   * Stores the two views the subclass found; the final fields keep them fixed afterwards.
   */
  public LayoutDetailsServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flServices, TextView tvServiceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flServices = flServices;
    this.tvServiceTitle = tvServiceTitle;
  }

  public static LayoutDetailsServiceBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless one was registered.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDetailsServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDetailsServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding class, which makes the cast valid.
    return (LayoutDetailsServiceBinding)bind(component, view, R.layout.layout_details_service);
  }

  @NonNull
  public static LayoutDetailsServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDetailsServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutDetailsServiceBinding)inflateInternal(inflater, R.layout.layout_details_service, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutDetailsServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root comes back detached, for the caller to place.
    return (LayoutDetailsServiceBinding)inflateInternal(inflater, R.layout.layout_details_service, null, false, component);
  }
}
