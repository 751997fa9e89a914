/*
 * Exposes the views of the item_message_system row as final fields and holds its three bindable
 * variables: the message, its position and the presenter. Callers get an instance through inflate
 * or bind, which pass R.layout.item_message_system to inflateInternal or to the base bind. The
 * concrete subclass supplies the setters, and the getters here return whatever those setters
 * stored. Overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads that take one explicitly.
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

import net.elrotia.shop.R;
import net.elrotia.shop.bean.MessageSystemListBean;
import net.elrotia.shop.widget.ShadowLayoutView;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemMessageSystemBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayoutView cardView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewPoint;

  /**
   * Read when the views are filled and again when a row click is handled, so a null here reaches
   * the presenter as is.
   */
  @Bindable
  protected MessageSystemListBean mItemData;

  /**
   * Boxed so that it can be null, and handed unchanged to the presenter on click.
   */
  @Bindable
  protected Integer mItemPosition;

  /**
   * Receives the row click; while it is null, clicks on the row do nothing.
   */
  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * Takes views already located in the inflated tree; _localFieldCount sizes the observation slots
   * the base class keeps, and the subclass passes 0 because nothing here is observed.
   */
  public ItemMessageSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayoutView cardView, ImageView ivAvatar, TextView tvTime, TextView tvTitle,
      View viewPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivAvatar = ivAvatar;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewPoint = viewPoint;
  }

  public abstract void setItemData(@Nullable MessageSystemListBean itemData);

  @Nullable
  public MessageSystemListBean getItemData() {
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
  public static ItemMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMessageSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works on a view that is already inflated, so the view is expected to come from
   * item_message_system.
   */
  public static ItemMessageSystemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_message_system and creates the matching binding for
    // it in one call.
    return ViewDataBinding.<ItemMessageSystemBinding>inflateInternal(inflater, R.layout.item_message_system, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageSystemBinding>inflateInternal(inflater, R.layout.item_message_system, null, false, component);
  }

  @Deprecated
  public static ItemMessageSystemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMessageSystemBinding)bind(component, view, R.layout.item_message_system);
  }
}
