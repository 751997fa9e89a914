/*
 * Declares the typed binding for the R.layout.tab_goods_categroty tab, which carries a
 * GoodsSubCategoryBean, the tab's position and a BaseBindingItemPresenter notified on clicks.
 * Values are written through abstract setters that TabGoodsCategrotyBindingImpl implements to
 * store the value and schedule a rebind, and read back through plain getters on the protected
 * fields. An instance comes from an inflate overload, which creates the layout, or from bind,
 * which wraps an existing view tree of that layout.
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
import net.elrotia.shop.bean.GoodsSubCategoryBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class TabGoodsCategrotyBinding extends ViewDataBinding {
  /**
   * Tab data; its selected flag and name drive the indicator, the text and the text colour in the
   * subclass.
   */
  @Bindable
  protected GoodsSubCategoryBean mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * _localFieldCount sets how many observables ViewDataBinding can watch;
   * TabGoodsCategrotyBindingImpl passes 0.
   */
  public TabGoodsCategrotyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemData(@Nullable GoodsSubCategoryBean itemData);

  @Nullable
  public GoodsSubCategoryBean getItemData() {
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
  public static TabGoodsCategrotyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabGoodsCategrotyBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is neither parented nor attached; the caller must add the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabGoodsCategrotyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate paths end here, handing R.layout.tab_goods_categroty to
    // ViewDataBinding.inflateInternal.
    return ViewDataBinding.<TabGoodsCategrotyBinding>inflateInternal(inflater, R.layout.tab_goods_categroty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TabGoodsCategrotyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TabGoodsCategrotyBinding>inflateInternal(inflater, R.layout.tab_goods_categroty, null, false, component);
  }

  public static TabGoodsCategrotyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabGoodsCategrotyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree from R.layout.tab_goods_categroty; the cast assumes the view came from
    // that layout.
    return (TabGoodsCategrotyBinding)bind(component, view, R.layout.tab_goods_categroty);
  }
}
