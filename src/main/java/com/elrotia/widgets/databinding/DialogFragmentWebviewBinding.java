/*
 * Holds the close image and web view of the web view dialog layout, along with the nullable
 * isLoading value and factories that inflate or bind that layout. setIsLoading is left to the
 * subclass, which stores the value in mIsLoading and schedules the rebind that shows or hides the
 * progress bar. getIsLoading just returns what was stored. The inflate and bind overloads without
 * a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.R;

/**
 * Binding for R.layout.dialog_fragment_webview. Variables are stored for the layout; The Impl class maps the views by id.
 */
public abstract class DialogFragmentWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final WebView webView;

  /**
   * Stays null until it is set; the subclass hides the progress bar for null just as for false.
   */
  @Bindable
  protected Boolean mIsLoading;

  protected DialogFragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.webView = webView;
  }

  /**
   * An implementation has to store the value and request a rebind, or the progress bar keeps its
   * old visibility.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static DialogFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentWebviewBinding>inflateInternal(inflater, R.layout.dialog_fragment_webview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false create the view detached from any container.
    return ViewDataBinding.<DialogFragmentWebviewBinding>inflateInternal(inflater, R.layout.dialog_fragment_webview, null, false, component);
  }

  public static DialogFragmentWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result for R.layout.dialog_fragment_webview to this binding type.
    return (DialogFragmentWebviewBinding)bind(component, view, R.layout.dialog_fragment_webview);
  }
}
