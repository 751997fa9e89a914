/*
 * Holds a typed reference to the single WebView of R.layout.layout_x5_webview, and gives the
 * static entry points that inflate that layout or attach to one already inflated. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, using the caller's
 * component or DataBindingUtil.getDefaultComponent(). The concrete subclass finds the WebView and
 * passes it to the constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class LayoutX5WebviewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount is the number of observable fields the base class tracks, and
   * LayoutX5WebviewBindingImpl passes 0.
   */
  public LayoutX5WebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static LayoutX5WebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutX5WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutX5WebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the caller must add the view.
    return ViewDataBinding.<LayoutX5WebviewBinding>inflateInternal(inflater, R.layout.layout_x5_webview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutX5WebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives the caller a detached view to add itself.
    return ViewDataBinding.<LayoutX5WebviewBinding>inflateInternal(inflater, R.layout.layout_x5_webview, null, false, component);
  }

  public static LayoutX5WebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutX5WebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under the layout_x5_webview id. The cast assumes the result is
    // of this type.
    return (LayoutX5WebviewBinding)bind(component, view, R.layout.layout_x5_webview);
  }
}
