/*
 * Declares the typed views of the view_flash_progress data-binding layout, a progress bar and a
 * percentage text view, along with the static ways to obtain a binding for it. Every bind and
 * inflate overload ends in the ViewDataBinding helpers bind or inflateInternal with the
 * view_flash_progress layout id. Overloads without a component argument use DataBindingUtil's
 * default component. Each result is cast to this type.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class ViewFlashProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvPercent;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields the binding
   * tracks.
   */
  public ViewFlashProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, TextView tvPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.tvPercent = tvPercent;
  }

  public static ViewFlashProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFlashProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding produced for this view is not a
    // ViewFlashProgressBinding.
    return (ViewFlashProgressBinding)bind(component, view, R.layout.view_flash_progress);
  }

  @NonNull
  public static ViewFlashProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFlashProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFlashProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root to a
    // hierarchy.
    return (ViewFlashProgressBinding)inflateInternal(inflater, R.layout.view_flash_progress, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ViewFlashProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The non-deprecated three-argument inflate reaches this overload with the default component
    // filled in.
    return (ViewFlashProgressBinding)inflateInternal(inflater, R.layout.view_flash_progress, root, attachToRoot, component);
  }
}
