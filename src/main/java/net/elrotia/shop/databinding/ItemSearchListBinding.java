/*
 * Declares the typed binding for the R.layout.item_search_list row, holding a MultiPicChooseBean,
 * the row's position and a BaseBindingItemPresenter for clicks. Setting a value goes through the
 * abstract setters that ItemSearchListBindingImpl supplies, which also schedule the rebind;
 * reading one just returns the protected field. Instances come from the inflate overloads, which
 * build the layout, or from bind, which wraps a view tree already made from it.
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
import net.elrotia.shop.bean.MultiPicChooseBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemSearchListBinding extends ViewDataBinding {
  /**
   * Row item; the subclass also registers it as an observable, so changes inside the bean can
   * trigger a rebind.
   */
  @Bindable
  protected MultiPicChooseBean mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * _localFieldCount sizes the set of watched observables in ViewDataBinding;
   * ItemSearchListBindingImpl passes 1, for the item.
   */
  public ItemSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemData(@Nullable MultiPicChooseBean itemData);

  @Nullable
  public MultiPicChooseBean getItemData() {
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
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, passing R.layout.item_search_list and the parent and attach
    // choice to ViewDataBinding.inflateInternal.
    return ViewDataBinding.<ItemSearchListBinding>inflateInternal(inflater, R.layout.item_search_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchListBinding>inflateInternal(inflater, R.layout.item_search_list, null, false, component);
  }

  public static ItemSearchListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree built from R.layout.item_search_list; the cast depends on the view coming
    // from that layout.
    return (ItemSearchListBinding)bind(component, view, R.layout.item_search_list);
  }
}
