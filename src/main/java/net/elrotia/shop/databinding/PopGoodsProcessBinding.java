/*
 * The class is the data binding for the pop_goods_process layout. It exposes the root LinearLayout
 * as llShipped, plus three bindable variables: a list of process steps, a delivery record and the
 * popup window that owns the view. Static factories inflate the layout or wrap an existing view of
 * it. The abstract setters leave change tracking and view updates to the implementing class.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsDetailsInfo;
import net.elrotia.shop.bean.GoodsDetailsProcessListBean;
import net.elrotia.shop.part.goods.popwindow.GoodsProcessPopupWindow;

public abstract class PopGoodsProcessBinding extends ViewDataBinding {
  /**
   * Steps shown in the popup. The implementing class reads only positions 0 to 3, and each missing
   * position passes null to its step row.
   */
  @Bindable
  protected List<GoodsDetailsProcessListBean> mProcessList;

  /**
   * Supplies isInternational, which chooses both the shipping label text and its color. Null
   * counts as not international.
   */
  @Bindable
  protected GoodsDetailsInfo.DeliveryBean mData;

  /**
   * Popup that a tap on llShipped dismisses. It is read at tap time.
   */
  @Bindable
  protected GoodsProcessPopupWindow mView;

  @NonNull
  public final LinearLayout llShipped;

  /**
   * llShipped is the view at binding index 0, the root of the layout.
   */
  public PopGoodsProcessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llShipped) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llShipped = llShipped;
  }

  public abstract void setProcessList(@Nullable List<GoodsDetailsProcessListBean> processList);

  @Nullable
  public List<GoodsDetailsProcessListBean> getProcessList() {
    return this.mProcessList;
  }

  public abstract void setData(@Nullable GoodsDetailsInfo.DeliveryBean data);

  @Nullable
  public GoodsDetailsInfo.DeliveryBean getData() {
    return this.mData;
  }

  public abstract void setView(@Nullable GoodsProcessPopupWindow view);

  @Nullable
  public GoodsProcessPopupWindow getView() {
    return this.mView;
  }

  @NonNull
  public static PopGoodsProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both short inflate overloads use the default binding component registered with
    // DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopGoodsProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopGoodsProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PopGoodsProcessBinding)ViewDataBinding.<PopGoodsProcessBinding>inflateInternal(inflater, R.layout.pop_goods_process, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopGoodsProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PopGoodsProcessBinding)ViewDataBinding.<PopGoodsProcessBinding>inflateInternal(inflater, R.layout.pop_goods_process, null, false, component);
  }

  /**
   * Wraps a view already inflated from pop_goods_process instead of inflating a new one.
   */
  public static PopGoodsProcessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopGoodsProcessBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopGoodsProcessBinding)bind(component, view, R.layout.pop_goods_process);
  }
}
