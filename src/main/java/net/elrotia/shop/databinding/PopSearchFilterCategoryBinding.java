/*
 * The class is the data binding for the pop_search_filter_category layout. It exposes a content
 * LinearLayout and two RecyclerViews, one for categories and one for subcategories. It holds one
 * bindable variable: the popup that owns the view. Static factories either inflate the layout,
 * optionally into a parent, or wrap a view already inflated from it. The setter is abstract, so
 * change tracking belongs to the implementing class.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.part.search.pop.SearchFilterCategoryPop;

public abstract class PopSearchFilterCategoryBinding extends ViewDataBinding {
  /**
   * Popup bound to the layout. It is null until setView is called.
   */
  @Bindable
  protected SearchFilterCategoryPop mView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final RecyclerView recyclerViewSubCategory;

  /**
   * Views arrive already cast to their types, and this constructor only stores them in the final
   * fields.
   */
  public PopSearchFilterCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContent, RecyclerView recyclerViewCategory,
      RecyclerView recyclerViewSubCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.recyclerViewCategory = recyclerViewCategory;
    this.recyclerViewSubCategory = recyclerViewSubCategory;
  }

  public abstract void setView(@Nullable SearchFilterCategoryPop view);

  @Nullable
  public SearchFilterCategoryPop getView() {
    return this.mView;
  }

  @NonNull
  public static PopSearchFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params; the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopSearchFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, which gives a detached view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopSearchFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PopSearchFilterCategoryBinding)ViewDataBinding.<PopSearchFilterCategoryBinding>inflateInternal(inflater, R.layout.pop_search_filter_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopSearchFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PopSearchFilterCategoryBinding)ViewDataBinding.<PopSearchFilterCategoryBinding>inflateInternal(inflater, R.layout.pop_search_filter_category, null, false, component);
  }

  /**
   * Wraps a view already inflated from pop_search_filter_category instead of inflating a new one.
   */
  public static PopSearchFilterCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopSearchFilterCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopSearchFilterCategoryBinding)bind(component, view, R.layout.pop_search_filter_category);
  }
}
