/*
 * Typed holder for the close image, loading layout and KiliBanner of the dialog_fragment_advert
 * layout, built on ViewDataBinding with no bindable variables. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with this layout id. The shorter overloads
 * supply DataBindingUtil's default component, and the parentless inflate forms return a view that
 * is not attached to any container.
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

import com.elrotia.widgets.base.KiliBanner;
import com.elrotia.widgets.loading.LoadingPartLayout;

import net.elrotia.shop.R;

public abstract class DialogFragmentAdvertBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoadingPartLayout loading;

  @NonNull
  public final KiliBanner popUpBanner;

  /**
   * The fields are final and set once here, from views the subclass has already located.
   * _localFieldCount goes straight to the superclass.
   */
  public DialogFragmentAdvertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LoadingPartLayout loading, KiliBanner popUpBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.loading = loading;
    this.popUpBanner = popUpBanner;
  }

  @NonNull
  public static DialogFragmentAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding is built. The returned binding's views belong to the
    // dialog layout whether or not it was attached to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_advert, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the caller places the returned root itself.
    return ViewDataBinding.<DialogFragmentAdvertBinding>inflateInternal(inflater, R.layout.dialog_fragment_advert, null, false, component);
  }

  public static DialogFragmentAdvertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentAdvertBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from dialog_fragment_advert.
    return (DialogFragmentAdvertBinding)bind(component, view, R.layout.dialog_fragment_advert);
  }
}
