/*
 * Gives callers typed handles to the four views of the home tab layout, plus static factories that
 * inflate it or attach to it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_home_tab, and every bind overload ends in ViewDataBinding.bind, so the layout id
 * is fixed here and callers never pass it. Overloads without a component fill it in from
 * DataBindingUtil.getDefaultComponent(), and a subclass such as LayoutHomeTabBindingImpl hands the
 * views to the constructor.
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

public abstract class LayoutHomeTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTabCorner;

  @NonNull
  public final ImageView ivTabShadow;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final TextView tvFlowTitle;

  /**
   * Each view is stored once in a final field, so a binding keeps pointing at the same view
   * objects for its whole life.
   */
  public LayoutHomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTabCorner, ImageView ivTabShadow, SlidingTabLayout slidingTabLayout,
      TextView tvFlowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTabCorner = ivTabCorner;
    this.ivTabShadow = ivTabShadow;
    this.slidingTabLayout = slidingTabLayout;
    this.tvFlowTitle = tvFlowTitle;
  }

  @NonNull
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, and no layout parameters from
    // a parent are applied to it.
    return ViewDataBinding.<LayoutHomeTabBinding>inflateInternal(inflater, R.layout.layout_home_tab, null, false, component);
  }

  @NonNull
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a root lets its layout parameters apply to the inflated view; attachToRoot true also
    // adds the view to that root.
    return ViewDataBinding.<LayoutHomeTabBinding>inflateInternal(inflater, R.layout.layout_home_tab, root, attachToRoot, component);
  }

  public static LayoutHomeTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeTabBinding)bind(component, view, R.layout.layout_home_tab);
  }
}
