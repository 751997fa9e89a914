/*
 * Declares the typed views of the view_avatar data-binding layout and the static ways to obtain a
 * binding for it. Every bind and inflate overload funnels into the ViewDataBinding helpers bind or
 * inflateInternal with the view_avatar layout id. Overloads without a component argument use
 * DataBindingUtil's default component. The result is cast to this type. No binding variables are
 * declared, so a binding only exposes the four views.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.view.TextViewNotPaddingView;

public abstract class ViewAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextViewNotPaddingView tvName;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields to track;
   * the concrete subclass passes 0.
   */
  public ViewAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, RelativeLayout rlAvatar, RelativeLayout rlContent,
      TextViewNotPaddingView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.rlAvatar = rlAvatar;
    this.rlContent = rlContent;
    this.tvName = tvName;
  }

  public static ViewAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding created for this view is not a
    // ViewAvatarBinding, for example when the view came from another layout.
    return (ViewAvatarBinding)bind(component, view, R.layout.view_avatar);
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment; the result's root must be added to a hierarchy by
    // the caller.
    return (ViewAvatarBinding)inflateInternal(inflater, R.layout.view_avatar, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Non-deprecated inflate overloads reach this path with the default component filled in.
    return (ViewAvatarBinding)inflateInternal(inflater, R.layout.view_avatar, root, attachToRoot, component);
  }
}
