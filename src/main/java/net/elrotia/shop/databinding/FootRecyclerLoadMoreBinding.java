package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.FootLoadMoreBean;

/**
 * Binding for the foot_recycler_load_more layout. llContent is also the root view, since the
 * concrete subclass fills it from slot 0.
 */
public abstract class FootRecyclerLoadMoreBinding extends ViewDataBinding {

  /**
   * The Ll content.
   */
  @NonNull
  public final LinearLayout llContent;
  /**
   * The Tv foot state dec.
   */
  @NonNull
  public final TextView tvFootStateDec;
  /**
   * The View line.
   */
  @NonNull
  public final View viewLine;
  /**
   * The Item data.
   */
  @Bindable
  protected FootLoadMoreBean mItemData;

  /**
   * Instantiates a new Foot recycler load more binding.
   *
   * @param _bindingComponent the binding component
   * @param _root the root
   * @param _localFieldCount the local field count
   * @param llContent the ll content
   * @param tvFootStateDec the tv foot state dec
   * @param viewLine the view line
   */
  public FootRecyclerLoadMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContent, TextView tvFootStateDec, View viewLine) {
    // The concrete subclass passes 1 as the local field count, for the observed itemData.
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.tvFootStateDec = tvFootStateDec;
    this.viewLine = viewLine;
  }

  /**
   * Binds an already inflated view, using the default binding component.
   */
  public static FootRecyclerLoadMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FootRecyclerLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Gets item data.
   *
   * @return the item data
   */
  @Nullable
  public FootLoadMoreBean getItemData() {
    // Returns the last value given to setItemData, which may be null.
    return mItemData;
  }

  /**
   * Sets item data.
   *
   * @param itemData the item data
   */
  public abstract void setItemData(@Nullable FootLoadMoreBean itemData);

  @Deprecated
  public static FootRecyclerLoadMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view was inflated from foot_recycler_load_more.
    return (FootRecyclerLoadMoreBinding)bind(component, view, R.layout.foot_recycler_load_more);
  }

  @Deprecated
  @NonNull
  public static FootRecyclerLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FootRecyclerLoadMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.foot_recycler_load_more, root, attachToRoot, component);
  }

  @NonNull
  public static FootRecyclerLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FootRecyclerLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned unattached, so the caller must add it to a parent.
    return (FootRecyclerLoadMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.foot_recycler_load_more, null, false, component);
  }
}
