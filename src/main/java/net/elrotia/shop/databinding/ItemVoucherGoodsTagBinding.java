/*
 * The class is the data binding for the item_voucher_goods_tag layout. It holds a reference to the
 * layout's one TextView and three bindable variables: a voucher, a position and a presenter.
 * Static factories either inflate the layout or wrap a view that was already inflated from it. The
 * setters are abstract, so the implementing class decides which variable changes lead to a rebind.
 * The getters return the last value stored in each field.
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
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean;
import net.elrotia.shop.view.GoodsVoucherView;

public abstract class ItemVoucherGoodsTagBinding extends ViewDataBinding {
  /**
   * Voucher whose amount becomes the tag text. It may be null; the implementing class then uses an
   * amount of zero.
   */
  @Bindable
  protected VoucherCenterBean mItemData;

  @Bindable
  protected Integer mItemPosition;

  /**
   * Receiver for taps on the tag. The click callback reads this field at tap time, not at bind
   * time.
   */
  @Bindable
  protected GoodsVoucherView mPresenter;

  @NonNull
  public final TextView tvVoucherText1;

  /**
   * Views arrive already cast to their types, and this constructor only stores them. The
   * implementing class passes zero for _localFieldCount because it observes no fields.
   */
  public ItemVoucherGoodsTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvVoucherText1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvVoucherText1 = tvVoucherText1;
  }

  public abstract void setItemData(@Nullable VoucherCenterBean itemData);

  @Nullable
  public VoucherCenterBean getItemData() {
    return this.mItemData;
  }

  public abstract void setItemPosition(@Nullable Integer itemPosition);

  @Nullable
  public Integer getItemPosition() {
    return this.mItemPosition;
  }

  public abstract void setPresenter(@Nullable GoodsVoucherView presenter);

  @Nullable
  public GoodsVoucherView getPresenter() {
    return this.mPresenter;
  }

  @NonNull
  public static ItemVoucherGoodsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both short inflate overloads fall back to the default binding component registered with
    // DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVoucherGoodsTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVoucherGoodsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemVoucherGoodsTagBinding)ViewDataBinding.<ItemVoucherGoodsTagBinding>inflateInternal(inflater, R.layout.item_voucher_goods_tag, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemVoucherGoodsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemVoucherGoodsTagBinding)ViewDataBinding.<ItemVoucherGoodsTagBinding>inflateInternal(inflater, R.layout.item_voucher_goods_tag, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_voucher_goods_tag instead of inflating a new one.
   */
  public static ItemVoucherGoodsTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoucherGoodsTagBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVoucherGoodsTagBinding)bind(component, view, R.layout.item_voucher_goods_tag);
  }
}
