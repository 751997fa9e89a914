/*
 * Declares the typed binding for the dialog_net_loading layout. It holds the progress frame, the
 * loading indicator and the bindable config bean, which the concrete subclass turns into screen
 * content. The static inflate overloads create that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.loading.LoadingIndicatorView;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.LoadingDialogConfigBean;

public abstract class DialogNetLoadingBinding extends ViewDataBinding {
  @Bindable
  protected LoadingDialogConfigBean mData;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final LoadingIndicatorView loading;

  public DialogNetLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flProgress, LoadingIndicatorView loading) {
    // _localFieldCount sets how many observable slots the subclass may register; the views arrive
    // already resolved from the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.flProgress = flProgress;
    this.loading = loading;
  }

  public abstract void setData(@Nullable LoadingDialogConfigBean data);

  @Nullable
  public LoadingDialogConfigBean getData() {
    return mData;
  }

  @NonNull
  public static DialogNetLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNetLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNetLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads end here, so every inflate path uses this one layout id.
    return ViewDataBinding.<DialogNetLoadingBinding>inflateInternal(inflater, R.layout.dialog_net_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogNetLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container and is not attached
    // anywhere.
    return ViewDataBinding.<DialogNetLoadingBinding>inflateInternal(inflater, R.layout.dialog_net_loading, null, false, component);
  }

  public static DialogNetLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNetLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated dialog_net_loading layout, because the
    // layout id chooses which binding is built for it.
    return (DialogNetLoadingBinding)bind(component, view, R.layout.dialog_net_loading);
  }
}
