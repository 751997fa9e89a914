/*
 * Holds the six named views of layout dialog_fragment_pay_channels, among them a LoadingPartLayout
 * and a payment-methods LinearLayout. It also offers static factories that inflate that layout or
 * bind a root already inflated from it. Each factory passes the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. That builds the concrete subclass,
 * which locates the views and hands them up through the protected constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.loading.LoadingPartLayout;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.dialog_fragment_pay_channels. The Impl class maps the views by id.
 */
public abstract class DialogFragmentPayChannelsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPayNow;

  @NonNull
  public final LinearLayout llPaymentMethods;

  @NonNull
  public final LoadingPartLayout loading;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are in alphabetical order of field name, so a subclass must line its found views up
   * with these positions, not with layout order.
   */
  protected DialogFragmentPayChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPayNow,
      LinearLayout llPaymentMethods,
      LoadingPartLayout loading,
      TextView tvAmount,
      TextView tvOrderId,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPayNow = btnPayNow;
    this.llPaymentMethods = llPaymentMethods;
    this.loading = loading;
    this.tvAmount = tvAmount;
    this.tvOrderId = tvOrderId;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogFragmentPayChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless one was installed, and
    // keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentPayChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the tree comes back detached, and its root's layout_ attributes
    // are not resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentPayChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentPayChannelsBinding>inflateInternal(inflater, R.layout.dialog_fragment_pay_channels, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentPayChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentPayChannelsBinding>inflateInternal(inflater, R.layout.dialog_fragment_pay_channels, null, false, component);
  }

  public static DialogFragmentPayChannelsBinding bind(@NonNull View view) {
    // The view should be the root of an inflated dialog_fragment_pay_channels layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentPayChannelsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFragmentPayChannelsBinding)bind(component, view, R.layout.dialog_fragment_pay_channels);
  }
}
