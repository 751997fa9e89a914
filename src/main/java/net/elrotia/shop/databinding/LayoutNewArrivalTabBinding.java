/*
 * Offers final fields for the new-arrival tab layout's sliding tab strip, title text and corner
 * image, plus static factories that inflate that layout or bind an already inflated one. Short
 * factories feed the default DataBindingUtil component into the overloads marked @Deprecated,
 * which call ViewDataBinding.inflateInternal or the inherited bind with this layout id. A concrete
 * subclass supplies the three views through the protected constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.tablayout.SlidingTabLayout;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.layout_new_arrival_tab. The Impl class maps the views by id.
 */
public abstract class LayoutNewArrivalTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTabCorner;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final TextView tvFlowTitle;

  /**
   * A subclass must pass the views in the order ivTabCorner, slidingTabLayout, tvFlowTitle, since
   * the fields are set straight from the parameters and cannot change later.
   */
  protected LayoutNewArrivalTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTabCorner,
      SlidingTabLayout slidingTabLayout,
      TextView tvFlowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTabCorner = ivTabCorner;
    this.slidingTabLayout = slidingTabLayout;
    this.tvFlowTitle = tvFlowTitle;
  }

  @NonNull
  public static LayoutNewArrivalTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; when it is not and attachToRoot is false, it only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNewArrivalTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNewArrivalTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNewArrivalTabBinding>inflateInternal(inflater, R.layout.layout_new_arrival_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutNewArrivalTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutNewArrivalTabBinding>inflateInternal(inflater, R.layout.layout_new_arrival_tab, null, false, component);
  }

  public static LayoutNewArrivalTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewArrivalTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNewArrivalTabBinding)bind(component, view, R.layout.layout_new_arrival_tab);
  }
}
