/*
 * Holds the four views of the dialog_fragment_order_cancel_reasons layout: a toolbar frame, a
 * close icon, a RecyclerView of reasons and a cancel text. It declares no bindable variables, so
 * the RecyclerView's adapter and any click handlers have to be set on these fields by the owning
 * code. Static inflate overloads create the view tree and the binding together through
 * inflateInternal, while the bind overloads wrap a view already inflated from this layout. All of
 * them pass the same layout id.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;

public abstract class DialogFragmentOrderCancelReasonsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final TextView tvCancel;

  /**
   * The views arrive already located and are stored once in final fields; _localFieldCount is the
   * number of observable fields the base class should watch.
   */
  public DialogFragmentOrderCancelReasonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flToolbar, ImageView ivClose, RecyclerView rvReasons,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flToolbar = flToolbar;
    this.ivClose = ivClose;
    this.rvReasons = rvReasons;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogFragmentOrderCancelReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component, then inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentOrderCancelReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; with a null root attachToRoot has
    // no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentOrderCancelReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the view tree and builds the binding in one step; root and attachToRoot keep their
    // LayoutInflater meaning.
    return ViewDataBinding.<DialogFragmentOrderCancelReasonsBinding>inflateInternal(inflater, R.layout.dialog_fragment_order_cancel_reasons, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogFragmentOrderCancelReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns the tree detached, so the caller decides where it goes.
    return ViewDataBinding.<DialogFragmentOrderCancelReasonsBinding>inflateInternal(inflater, R.layout.dialog_fragment_order_cancel_reasons, null, false, component);
  }

  public static DialogFragmentOrderCancelReasonsBinding bind(@NonNull View view) {
    // The view must come from this layout, because the layout id passed down picks the binding
    // class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentOrderCancelReasonsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the base bind to this layout's
    // type.
    return (DialogFragmentOrderCancelReasonsBinding)bind(component, view, R.layout.dialog_fragment_order_cancel_reasons);
  }
}
