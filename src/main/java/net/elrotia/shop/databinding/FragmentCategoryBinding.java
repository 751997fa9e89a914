/*
 * Holds the search view, list and vertical pager of the layout, plus static factories that create
 * the binding through the data binding library. Inflation goes through
 * ViewDataBinding.inflateInternal and binding through the library's bind, both keyed by
 * R.layout.fragment_category. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The concrete binding for that layout resolves the three
 * views and passes them to the protected constructor.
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

import fr.castorflex.android.verticalviewpager.VerticalViewPager;
import net.elrotia.shop.R;
import net.elrotia.shop.part.main.widgets.HomeSearchView;

/**
 * Binding for R.layout.fragment_category. The Impl class maps the views by id.
 */
public abstract class FragmentCategoryBinding extends ViewDataBinding {
  @NonNull
  public final VerticalViewPager fragmentViewPage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HomeSearchView searchLayout;

  /**
   * The order is pager, list, search view, which is the reverse of the slot numbers the subclass
   * uses. The subclass therefore passes bindings[3], [2] and [1] in that sequence.
   */
  protected FragmentCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalViewPager fragmentViewPage,
      RecyclerView recyclerView,
      HomeSearchView searchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentViewPage = fragmentViewPage;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
  }

  /**
   * With attachToRoot false, root only supplies layout params and may be null.
   */
  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent, so the root element's layout_ attributes are not resolved against one.
   */
  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards the component unchanged; null means none.
   */
  @Deprecated
  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryBinding>inflateInternal(inflater, R.layout.fragment_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryBinding>inflateInternal(inflater, R.layout.fragment_category, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_category layout.
   */
  public static FragmentCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the library returning the binding registered for R.layout.fragment_category.
    return (FragmentCategoryBinding)bind(component, view, R.layout.fragment_category);
  }
}
