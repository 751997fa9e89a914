/*
 * Declares the binding for an unsupported chat message row. It exposes the avatar, error icon,
 * text and time views as final fields and holds three bindable variables: itemData, itemPosition
 * and presenter. The setters are abstract and are implemented by ItemChatNotSupportBindingImpl,
 * while the getters return the stored fields. The static inflate and bind methods create or attach
 * a binding for the item_chat_not_support layout, and the shorter overloads fill in the default
 * DataBindingComponent.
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
import net.elrotia.shop.bean.ChatListBean;
import net.elrotia.shop.view.AvatarView;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemChatNotSupportBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView icMineAvatar;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  /**
   * Protected so the implementing class assigns it directly; the getter returns the last value
   * set, or null before any set.
   */
  @Bindable
  protected ChatListBean mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * The view arguments are pulled out of the mapped bindings array by the implementing class and
   * stored here as given.
   */
  public ItemChatNotSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView icMineAvatar, ImageView ivError, TextView tvText, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icMineAvatar = icMineAvatar;
    this.ivError = ivError;
    this.tvText = tvText;
    this.tvTime = tvTime;
  }

  public abstract void setItemData(@Nullable ChatListBean itemData);

  @Nullable
  public ChatListBean getItemData() {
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
  public static ItemChatNotSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatNotSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root view is not added to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatNotSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach leave adding the root view to a parent up to the caller.
    return ViewDataBinding.<ItemChatNotSupportBinding>inflateInternal(inflater, R.layout.item_chat_not_support, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemChatNotSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag are passed through unchanged along with the given component.
    return ViewDataBinding.<ItemChatNotSupportBinding>inflateInternal(inflater, R.layout.item_chat_not_support, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an item_chat_not_support layout for the cast to the binding type
   * to hold.
   */
  public static ItemChatNotSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatNotSupportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChatNotSupportBinding)bind(component, view, R.layout.item_chat_not_support);
  }
}
