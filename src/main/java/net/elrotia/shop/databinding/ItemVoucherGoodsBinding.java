/*
 * Declares the view fields and bindable variables of the voucher goods item layout: a
 * VoucherGoodsListBean, its position and a presenter. It also provides static factories for
 * R.layout.item_voucher_goods. Factories without a component use DataBindingUtil's default one and
 * reach inflateInternal or ViewDataBinding.bind. The concrete subclass implements the setters and
 * the binding logic. None of the bindable variables feeds recyclerView, so it is exposed for code
 * outside the binding to configure.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.VoucherGoodsListBean;
import net.elrotia.shop.view.TextViewNotPaddingView;
import net.elrotia.shop.widget.FloatRatingBar;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemVoucherGoodsBinding extends ViewDataBinding {
  /**
   * The subclass passes these in already located, and they stay fixed for the life of the binding.
   */
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final FloatRatingBar rating;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvMinPrice;

  @NonNull
  public final TextViewNotPaddingView tvTitle;

  /**
   * Protected so the subclass's setters can write it; the getter returns the last value, or null
   * until one is set.
   */
  @Bindable
  protected VoucherGoodsListBean mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * The subclass passes 0 local observable fields, because it never registers the bean for change
   * callbacks.
   */
  public ItemVoucherGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, FloatRatingBar rating, RecyclerView recyclerView, TextView tvDiscountPrice,
      TextView tvMinPrice, TextViewNotPaddingView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.rating = rating;
    this.recyclerView = recyclerView;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvMinPrice = tvMinPrice;
    this.tvTitle = tvTitle;
  }

  public abstract void setItemData(@Nullable VoucherGoodsListBean itemData);

  @Nullable
  public VoucherGoodsListBean getItemData() {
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

  /**
   * root supplies the layout parameters, and attachToRoot decides whether the inflated view is
   * added to it.
   */
  @NonNull
  public static ItemVoucherGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVoucherGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVoucherGoodsBinding>inflateInternal(inflater, R.layout.item_voucher_goods, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attachment, so the caller adds getRoot() to its container itself.
   */
  @NonNull
  public static ItemVoucherGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVoucherGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVoucherGoodsBinding>inflateInternal(inflater, R.layout.item_voucher_goods, null, false, component);
  }

  /**
   * Wraps an already inflated view; the cast assumes it came from item_voucher_goods.
   */
  public static ItemVoucherGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoucherGoodsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemVoucherGoodsBinding)bind(component, view, R.layout.item_voucher_goods);
  }
}
