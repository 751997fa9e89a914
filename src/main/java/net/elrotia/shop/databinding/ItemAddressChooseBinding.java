/*
 * Binding for the item_address_choose layout, which exposes no view fields. It carries three
 * bindable values: an Integer list position, an AddressAreaListInfo item and a presenter.
 * Subclasses store them through the abstract setters, and the getters return what was stored, or
 * null if nothing was. The inflate overloads build the view tree from the layout, and the bind
 * overloads attach to an existing root. Both go through the ViewDataBinding base with the default
 * component when none is passed.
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
import net.elrotia.shop.bean.AddressAreaListInfo;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

@SuppressWarnings("unused")
public abstract class ItemAddressChooseBinding extends ViewDataBinding {
  @Bindable
  protected Integer mItemPosition;

  /**
   * Address area entry shown by this row; null until setItemData is called.
   */
  @Bindable
  protected AddressAreaListInfo mItemData;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * No view references are taken because the layout exposes none to Java code; only the base is
   * set up.
   */
  public ItemAddressChooseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemPosition(@Nullable Integer itemPosition);

  public abstract void setItemData(@Nullable AddressAreaListInfo itemData);

  public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  @Nullable
  public AddressAreaListInfo getItemData() {
    return mItemData;
  }

  @Nullable
  public BaseBindingItemPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemAddressChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAddressChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddressChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_address_choose; root supplies layout params and is attached to only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemAddressChooseBinding>inflateInternal(inflater, R.layout.item_address_choose, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAddressChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the row is not attached and gets no container layout params.
    return ViewDataBinding.<ItemAddressChooseBinding>inflateInternal(inflater, R.layout.item_address_choose, null, false, component);
  }

  public static ItemAddressChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddressChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The base resolves the binding for this view under the item_address_choose layout id, and the
    // cast narrows it to this type.
    return (ItemAddressChooseBinding)bind(component, view, R.layout.item_address_choose);
  }
}
