/*
 * Holds the two views of the layout, a Banner and a RecyclerView, plus the static factories that
 * create the binding through the data binding library. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in the library's bind, both keyed by
 * R.layout.fragment_category_all_sub. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The library builds the concrete binding, which resolves
 * both views and hands them to the protected constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.fragment_category_all_sub. The Impl class maps the views by id.
 */
public abstract class FragmentCategoryAllSubBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView rvSecondCategory;

  /**
   * Argument order follows the fields: banner first, then rvSecondCategory. The subclass passes 0
   * observed local fields.
   */
  protected FragmentCategoryAllSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner,
      RecyclerView rvSecondCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.rvSecondCategory = rvSecondCategory;
  }

  /**
   * With attachToRoot false, root only supplies layout params and may be null.
   */
  @NonNull
  public static FragmentCategoryAllSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCategoryAllSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component through unchanged; null means none.
   */
  @Deprecated
  @NonNull
  public static FragmentCategoryAllSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryAllSubBinding>inflateInternal(inflater, R.layout.fragment_category_all_sub, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCategoryAllSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryAllSubBinding>inflateInternal(inflater, R.layout.fragment_category_all_sub, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_category_all_sub layout.
   */
  public static FragmentCategoryAllSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryAllSubBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout id.
    return (FragmentCategoryAllSubBinding)bind(component, view, R.layout.fragment_category_all_sub);
  }
}
