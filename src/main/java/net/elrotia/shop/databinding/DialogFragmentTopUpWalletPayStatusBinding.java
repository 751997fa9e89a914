/*
 * Gives typed access to the five views of the wallet pay status dialog layout, plus static ways to
 * create a binding. Every inflate overload ends in inflateInternal with this layout id, while the
 * bind overloads wrap a view that is already inflated. Overloads without a component pass
 * DataBindingUtil's default component. The Impl subclass reads the concrete views by id and passes
 * them to the protected constructor, which stores them in final fields.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.dialog_fragment_top_up_wallet_pay_status. The Impl class maps the views by id.
 */
public abstract class DialogFragmentTopUpWalletPayStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView btBack;

  @NonNull
  public final TextView btSuccess;

  @NonNull
  public final ImageView ivPayStatus;

  @NonNull
  public final TextView tvPayErrorInfo;

  @NonNull
  public final TextView tvPayInfo;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 0.
   * The views arrive already cast, so this constructor only stores them.
   */
  protected DialogFragmentTopUpWalletPayStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btBack,
      TextView btSuccess,
      ImageView ivPayStatus,
      TextView tvPayErrorInfo,
      TextView tvPayInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btBack = btBack;
    this.btSuccess = btSuccess;
    this.ivPayStatus = ivPayStatus;
    this.tvPayErrorInfo = tvPayErrorInfo;
    this.tvPayInfo = tvPayInfo;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
   * layout params, and the caller adds the returned root view itself.
   */
  @NonNull
  public static DialogFragmentTopUpWalletPayStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Defers to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentTopUpWalletPayStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentTopUpWalletPayStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The generic call types the result, so no cast is needed here.
    return ViewDataBinding.<DialogFragmentTopUpWalletPayStatusBinding>inflateInternal(inflater, R.layout.dialog_fragment_top_up_wallet_pay_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentTopUpWalletPayStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above, with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogFragmentTopUpWalletPayStatusBinding>inflateInternal(inflater, R.layout.dialog_fragment_top_up_wallet_pay_status, null, false, component);
  }

  /**
   * The view must be the root of this layout, already inflated by other means.
   */
  public static DialogFragmentTopUpWalletPayStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentTopUpWalletPayStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the general ViewDataBinding type.
    return (DialogFragmentTopUpWalletPayStatusBinding)bind(component, view, R.layout.dialog_fragment_top_up_wallet_pay_status);
  }
}
