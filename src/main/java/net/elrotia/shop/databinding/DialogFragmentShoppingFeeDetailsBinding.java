/*
 * Gives typed access to the shopping-fee details dialog: a title, a list, and the dialog object
 * held in mView. Creation goes through the static inflate or bind methods, each of which ends with
 * this screen's layout id; the overloads without a component supply the default one. The subclass
 * supplies setView and the listener wiring. This class only stores the dialog reference, which
 * getView returns and which stays null until setView runs.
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
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.dialogfragment.ShoppingFeeDetailsDialogFragment;

/**
 * Binding for R.layout.dialog_fragment_shopping_fee_details. Variables are stored for the layout; The Impl class maps the views by id.
 */
public abstract class DialogFragmentShoppingFeeDetailsBinding extends ViewDataBinding {
  /**
   * List of fee rows; the binding sets no adapter on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Title text view; no binding expression writes to it.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Read by the subclass when the OK text view is clicked; protected so that only subclasses
   * assign it.
   */
  @Bindable
  protected ShoppingFeeDetailsDialogFragment mView;

  protected DialogFragmentShoppingFeeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the value, flags a rebind and notifies property listeners.
   */
  public abstract void setView(@Nullable ShoppingFeeDetailsDialogFragment view);

  @Nullable
  public ShoppingFeeDetailsDialogFragment getView() {
    // Returns the last value passed to setView, or null before any call.
    return mView;
  }

  @NonNull
  public static DialogFragmentShoppingFeeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentShoppingFeeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is created detached and the layout params from its root element are
    // not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentShoppingFeeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentShoppingFeeDetailsBinding>inflateInternal(inflater, R.layout.dialog_fragment_shopping_fee_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentShoppingFeeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentShoppingFeeDetailsBinding>inflateInternal(inflater, R.layout.dialog_fragment_shopping_fee_details, null, false, component);
  }

  public static DialogFragmentShoppingFeeDetailsBinding bind(@NonNull View view) {
    // Uses the default component; the cast in the two-argument form holds only for views inflated
    // from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentShoppingFeeDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFragmentShoppingFeeDetailsBinding)bind(component, view, R.layout.dialog_fragment_shopping_fee_details);
  }
}
