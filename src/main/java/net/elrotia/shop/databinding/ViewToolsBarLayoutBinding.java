/*
 * Declares the typed handle for the toolbar layout: six final view references set once in the
 * constructor, and one bindable ToolsBarLayout variable that receives the click events. Each
 * static bind and inflate overload ends in the library's bind or inflateInternal with
 * R.layout.view_tools_bar_layout and casts the result to this type. setView is abstract, so the
 * subclass decides how the variable is stored and whether a rebind follows, while getView reads
 * the protected field.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.ToolsBarLayout;

public abstract class ViewToolsBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeftImage;

  @NonNull
  public final ImageView ivRightRight;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvToolbar;

  /**
   * Written through setView and may be null, in which case clicks on the bound views have no
   * target.
   */
  @Bindable
  protected ToolsBarLayout mView;

  public ViewToolsBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeftImage, ImageView ivRightRight, RelativeLayout rlTitle, Toolbar toolbar,
      TextView tvRightText, TextView tvToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftImage = ivLeftImage;
    this.ivRightRight = ivRightRight;
    this.rlTitle = rlTitle;
    this.toolbar = toolbar;
    this.tvRightText = tvRightText;
    this.tvToolbar = tvToolbar;
  }

  public static ViewToolsBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewToolsBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Callers without a component get DataBindingUtil's default component. The cast relies on the
    // view coming from view_tools_bar_layout.
    return (ViewToolsBarLayoutBinding)bind(component, view, R.layout.view_tools_bar_layout);
  }

  @NonNull
  public static ViewToolsBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewToolsBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewToolsBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewToolsBarLayoutBinding)inflateInternal(inflater, R.layout.view_tools_bar_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewToolsBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a hierarchy.
    return (ViewToolsBarLayoutBinding)inflateInternal(inflater, R.layout.view_tools_bar_layout, null, false, component);
  }

  @Nullable
  public ToolsBarLayout getView() {
    return mView;
  }

  public abstract void setView(@Nullable ToolsBarLayout view);
}
