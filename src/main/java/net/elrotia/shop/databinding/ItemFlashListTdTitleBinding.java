/*
 * Provides the ways to get a binding for the flash list title layout: inflate the layout fresh, or
 * bind a view that already holds it. Each public shortcut fills in DataBindingUtil's default
 * component and forwards to a deprecated overload that takes the component explicitly. All paths
 * end in one of two ViewDataBinding calls that receive this layout's id.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.item_flash_list_td_title. The Impl class maps the views by id.
 */
public abstract class ItemFlashListTdTitleBinding extends ViewDataBinding {
  /**
   * Protected, so only subclasses create instances; the local field count goes straight to
   * ViewDataBinding.
   */
  protected ItemFlashListTdTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters for the returned view.
   */
  @NonNull
  public static ItemFlashListTdTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFlashListTdTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFlashListTdTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFlashListTdTitleBinding>inflateInternal(inflater, R.layout.item_flash_list_td_title, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the returned root view is detached and gets no parent
   * layout parameters.
   */
  @Deprecated
  @NonNull
  public static ItemFlashListTdTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFlashListTdTitleBinding>inflateInternal(inflater, R.layout.item_flash_list_td_title, null, false, component);
  }

  public static ItemFlashListTdTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFlashListTdTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFlashListTdTitleBinding)bind(component, view, R.layout.item_flash_list_td_title);
  }
}
