/*
 * Exposes ten views of fragment_web_view as final fields, among them an X5WebView, a ProgressBar,
 * a TextView, four ImageViews and three FrameLayouts. Instances are created through the static
 * inflate and bind methods, which hand the layout id to the data binding base class. The overloads
 * without a component use DataBindingUtil's default. The constructor stores the views it receives
 * and nothing else, so which view lands in which field depends entirely on the order the subclass
 * passes them.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.X5WebView;

/**
 * Binding for R.layout.fragment_web_view. The Impl class maps the views by id.
 */
public abstract class FragmentWebViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout customViewContainer;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final FrameLayout flWebviewContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final X5WebView webView;

  /**
   * Three FrameLayout parameters and four ImageView parameters sit side by side, so the compiler
   * cannot catch a swap among them. The subclass must pass them in this alphabetical order.
   */
  protected FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout customViewContainer,
      FrameLayout flToolbar,
      FrameLayout flWebviewContainer,
      ImageView ivBack,
      ImageView ivClose,
      ImageView ivRefresh,
      ImageView ivShare,
      ProgressBar progressBar,
      TextView tvTitle,
      X5WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customViewContainer = customViewContainer;
    this.flToolbar = flToolbar;
    this.flWebviewContainer = flWebviewContainer;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivRefresh = ivRefresh;
    this.ivShare = ivShare;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, root, attachToRoot, component);
  }

  /**
   * Same as inflating with no parent and attachToRoot false, using the given component.
   */
  @Deprecated
  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, null, false, component);
  }

  /**
   * Forwards with the default component to the deprecated overload, which casts the base class
   * result.
   */
  public static FragmentWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWebViewBinding)bind(component, view, R.layout.fragment_web_view);
  }
}
