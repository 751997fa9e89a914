/*
 * Declares the typed binding for the item_discount_goods_tag layout: it exposes the voucher text
 * view and holds three bindable variables, item data, position and presenter, whose setters a
 * subclass implements. The getters only return the stored fields and trigger no rebind. The static
 * inflate and bind methods resolve that layout through ViewDataBinding and cast the result. The
 * overloads without a component pass DataBindingUtil's default component.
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

import net.elrotia.shop.R;
import net.elrotia.shop.bean.PromotionsItemBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemDiscountGoodsTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvVoucherText1;

  @Bindable
  protected PromotionsItemBean mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  public ItemDiscountGoodsTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvVoucherText1) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored once; the subclass supplies the view it cast from its bindings array.
    this.tvVoucherText1 = tvVoucherText1;
  }

  public abstract void setItemData(@Nullable PromotionsItemBean itemData);

  @Nullable
  public PromotionsItemBean getItemData() {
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
  public static ItemDiscountGoodsTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiscountGoodsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<ItemDiscountGoodsTagBinding>inflateInternal(inflater, R.layout.item_discount_goods_tag, null, false, component);
  }

  @NonNull
  public static ItemDiscountGoodsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiscountGoodsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<ItemDiscountGoodsTagBinding>inflateInternal(inflater, R.layout.item_discount_goods_tag, root, attachToRoot, component);
  }

  public static ItemDiscountGoodsTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscountGoodsTagBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the layout id yields, so the view is expected to come from
    // item_discount_goods_tag.
    return (ItemDiscountGoodsTagBinding)bind(component, view, R.layout.item_discount_goods_tag);
  }
}
