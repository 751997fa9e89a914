/*
 * Declares the binding for the item_shopping_fee_details layout. Static inflate and bind overloads
 * create a binding or attach one to an existing view. The @Bindable fields hold the row's string,
 * position and presenter: a subclass assigns them through the abstract setters, and the getters
 * return them. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemShoppingFeeDetailsBinding extends ViewDataBinding {
  @NonNull
  public static ItemShoppingFeeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShoppingFeeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShoppingFeeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_shopping_fee_details, attaching it to parent only
    // when attachToParent is true, and returns the binding typed to this class.
    return ViewDataBinding.<ItemShoppingFeeDetailsBinding>inflateInternal(inflater, R.layout.item_shopping_fee_details, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemShoppingFeeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShoppingFeeDetailsBinding>inflateInternal(inflater, R.layout.item_shopping_fee_details, null, false, component);
  }

  public static ItemShoppingFeeDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShoppingFeeDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view by this layout's id and casts it to this
    // type.
    return (ItemShoppingFeeDetailsBinding)bind(component, view, R.layout.item_shopping_fee_details);
  }

  @Nullable
  public String getItemData() {
    return mItemData;
  }

  public abstract void setItemData(@Nullable String itemData);

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  public abstract void setItemPosition(@Nullable Integer itemPosition);

  @Nullable
  public BaseBindingItemPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);

  /**
   * _localFieldCount is the number of observed local fields and goes straight to ViewDataBinding.
   */
  public ItemShoppingFeeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Holds the row's text. The subclass's bindings read it and getItemData returns it; null is
   * allowed.
   */
  @Bindable
  protected String mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;
}
