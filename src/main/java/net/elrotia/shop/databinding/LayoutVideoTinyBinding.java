/*
 * Holds a typed reference to the single ImageView of the layout_video_tiny layout and offers
 * static factories to inflate or bind it. The overloads without a component substitute
 * DataBindingUtil's default component and forward. The overloads with a component call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, and a concrete
 * subclass supplies the view.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutVideoTinyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVideoTinyClose;

  /**
   * Stores the ImageView and passes the root and field count to the base class.
   */
  public LayoutVideoTinyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivVideoTinyClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVideoTinyClose = ivVideoTinyClose;
  }

  @NonNull
  public static LayoutVideoTinyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree joins root. Otherwise root, if present, only sets layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutVideoTinyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVideoTinyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVideoTinyBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.layout_video_tiny, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutVideoTinyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Matches the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<LayoutVideoTinyBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.layout_video_tiny, null, false, component);
  }

  public static LayoutVideoTinyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVideoTinyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view that is the root of a layout_video_tiny tree.
    return (LayoutVideoTinyBinding)bind(component, view, net.elrotia.shop.R.layout.layout_video_tiny);
  }
}
