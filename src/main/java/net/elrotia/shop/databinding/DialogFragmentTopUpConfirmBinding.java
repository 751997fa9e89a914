/*
 * Exposes four text views of the top-up confirmation dialog layout: a content line, a secondary
 * line, and the negative and positive actions. The static inflate methods create the views; the
 * overloads without a component supply the default and forward to the forms that call
 * inflateInternal with this layout's id. bind wraps views already inflated from it. The layout has
 * no variables, so text and click handling come from whatever code holds the binding.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.dialog_fragment_top_up_confirm. The Impl class maps the views by id.
 */
public abstract class DialogFragmentTopUpConfirmBinding extends ViewDataBinding {
  /**
   * Second text view next to the main content; the binding writes no text into it.
   */
  @NonNull
  public final TextView tvContentSub;

  @NonNull
  public final TextView tvDialogContent;

  /**
   * The binding sets no listener here; click handling is attached by the code holding the binding.
   */
  @NonNull
  public final TextView tvDialogNegative;

  @NonNull
  public final TextView tvDialogPositive;

  protected DialogFragmentTopUpConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContentSub,
      TextView tvDialogContent,
      TextView tvDialogNegative,
      TextView tvDialogPositive) {
    // The base constructor runs first, then the view fields are assigned in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContentSub = tvContentSub;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogNegative = tvDialogNegative;
    this.tvDialogPositive = tvDialogPositive;
  }

  @NonNull
  public static DialogFragmentTopUpConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component; the view is attached only when root is non-null and
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentTopUpConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentTopUpConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentTopUpConfirmBinding>inflateInternal(inflater, R.layout.dialog_fragment_top_up_confirm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentTopUpConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, as suits a dialog's content view.
    return ViewDataBinding.<DialogFragmentTopUpConfirmBinding>inflateInternal(inflater, R.layout.dialog_fragment_top_up_confirm, null, false, component);
  }

  public static DialogFragmentTopUpConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentTopUpConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (DialogFragmentTopUpConfirmBinding)bind(component, view, R.layout.dialog_fragment_top_up_confirm);
  }
}
