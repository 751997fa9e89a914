/*
 * Declares the binding for the grid-type item layout. It holds the title text view, the nested
 * RecyclerView, and three bindable inputs whose setters a concrete subclass implements. The static
 * inflate and bind overloads all end in ViewDataBinding with R.layout.item_grid_type. They either
 * inflate a new view tree or attach to an existing one, and use the default data binding component
 * when none is given.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.CommonGridBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemGridTypeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected CommonGridBean mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * The views arrive already located and cast by the subclass. _localFieldCount is the number of
   * observable fields the subclass may register.
   */
  public ItemGridTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  public abstract void setItemData(@Nullable CommonGridBean itemData);

  @Nullable
  public CommonGridBean getItemData() {
    return mItemData;
  }

  public abstract void setItemPosition(@Nullable Integer itemPosition);

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);

  @Nullable
  public BaseBindingItemPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemGridTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers without a custom DataBindingComponent use
    // this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGridTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters, as with LayoutInflater;
    // with true, the new tree is added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_grid_type, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGridTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root view gets no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_grid_type, null, false, component);
  }

  public static ItemGridTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGridTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from item_grid_type, since the library looks up the binding
    // by that layout id.
    return (ItemGridTypeBinding)bind(component, view, R.layout.item_grid_type);
  }
}
