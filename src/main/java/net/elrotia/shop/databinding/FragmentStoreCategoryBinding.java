/*
 * Exposes the single RecyclerView of fragment_store_category as a final field. It also provides
 * static methods that create the binding, either by inflating the layout or by wrapping an
 * existing view. The one-argument inflate ends up inflating with a null parent and no attach, so
 * the caller must place the result in a container.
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
 * Binding for R.layout.fragment_store_category. The Impl class maps the views by id.
 */
public abstract class FragmentStoreCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvStoreCategory;

  /**
   * The RecyclerView arrives already found; this class never looks up views itself.
   */
  protected FragmentStoreCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvStoreCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvStoreCategory = rvStoreCategory;
  }

  @NonNull
  public static FragmentStoreCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStoreCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoreCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreCategoryBinding>inflateInternal(inflater, R.layout.fragment_store_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentStoreCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreCategoryBinding>inflateInternal(inflater, R.layout.fragment_store_category, null, false, component);
  }

  /**
   * Use this when the view tree was built elsewhere. The view should be the root of
   * fragment_store_category, since that layout id is what gets passed to the library.
   */
  public static FragmentStoreCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoreCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStoreCategoryBinding)bind(component, view, R.layout.fragment_store_category);
  }
}
