/*
 * Gives typed access to the prepayment dialog layout. The static inflate and bind methods create
 * or attach a binding for that one layout, and the subclass fills in the view field and implements
 * setView. Each overload without a component argument forwards with the library's default
 * component, so every creation path ends in inflateInternal or the base bind call with the same
 * layout id. The dialog object passed to setView is kept in mView, which getView returns and which
 * the subclass reads when it wires click handling.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.dialogfragment.PrepaymentDialogFragment;

/**
 * Binding for R.layout.dialog_fragment_prepayment. Variables are stored for the layout; The Impl class maps the views by id.
 */
public abstract class DialogFragmentPrepaymentBinding extends ViewDataBinding {
  /**
   * Text view found by id when the binding is built; final, so it stays tied to the view tree this
   * binding was made for.
   */
  @NonNull
  public final TextView textContent;

  /**
   * Bindable so a change can be reported to property-change listeners; null until setView runs.
   */
  @Bindable
  protected PrepaymentDialogFragment mView;

  protected DialogFragmentPrepaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textContent = textContent;
  }

  /**
   * The subclass also marks the binding dirty and schedules a rebind, so the click handlers pick
   * up the new dialog.
   */
  public abstract void setView(@Nullable PrepaymentDialogFragment view);

  @Nullable
  public PrepaymentDialogFragment getView() {
    return mView;
  }

  @NonNull
  public static DialogFragmentPrepaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component; with a null root the view is not attached, whatever
    // attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentPrepaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentPrepaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentPrepaymentBinding>inflateInternal(inflater, R.layout.dialog_fragment_prepayment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentPrepaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates the view with no parent and no attaching, so the caller places it, for example as a
    // dialog's content view.
    return ViewDataBinding.<DialogFragmentPrepaymentBinding>inflateInternal(inflater, R.layout.dialog_fragment_prepayment, null, false, component);
  }

  public static DialogFragmentPrepaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentPrepaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view was inflated from this layout id.
    return (DialogFragmentPrepaymentBinding)bind(component, view, R.layout.dialog_fragment_prepayment);
  }
}
