/*
 * Wraps the layout_goods_list_category_list layout, whose one named view is the RecyclerView
 * exposed as rvCategoryList. Static methods inflate the layout or bind an existing view of it. The
 * non-deprecated overloads add DataBindingUtil's default component and delegate to the deprecated
 * ones, which call inflateInternal or the static bind with this layout's id.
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

import net.elrotia.shop.R;

/**
 * Binding for R.layout.layout_goods_list_category_list. The Impl class maps the views by id.
 */
public abstract class LayoutGoodsListCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCategoryList;

  /**
   * Subclasses pass in the RecyclerView found while mapping the tree. The field is final and set
   * only here.
   */
  protected LayoutGoodsListCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCategoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCategoryList = rvCategoryList;
  }

  @NonNull
  public static LayoutGoodsListCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGoodsListCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the two-argument overload passes a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGoodsListCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodsListCategoryListBinding>inflateInternal(inflater, R.layout.layout_goods_list_category_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutGoodsListCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodsListCategoryListBinding>inflateInternal(inflater, R.layout.layout_goods_list_category_list, null, false, component);
  }

  public static LayoutGoodsListCategoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoodsListCategoryListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; a binding of another type would
    // fail here with ClassCastException.
    return (LayoutGoodsListCategoryListBinding)bind(component, view, R.layout.layout_goods_list_category_list);
  }
}
