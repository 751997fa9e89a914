/*
 * Exposes the four views of the dialog_fragment_order_cancel_abort layout as final fields: a close
 * icon, a title, a content text and a confirm text. It declares no bindable variables, so these
 * fields are the only access the class gives to the views. The inflate overloads funnel into
 * inflateInternal and the bind overloads into ViewDataBinding.bind, both keyed by the layout id,
 * so each returns the concrete subclass built for this layout.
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

public abstract class DialogFragmentOrderCancelAbortBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive already located by the subclass and are stored once, so the references never
   * change afterwards.
   */
  public DialogFragmentOrderCancelAbortBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, TextView tvConfirm, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogFragmentOrderCancelAbortBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component, then inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentOrderCancelAbortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; a null root leaves nothing to
    // attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentOrderCancelAbortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the view tree and builds the binding in one step; root and attachToRoot keep their
    // LayoutInflater meaning.
    return ViewDataBinding.<DialogFragmentOrderCancelAbortBinding>inflateInternal(inflater, R.layout.dialog_fragment_order_cancel_abort, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogFragmentOrderCancelAbortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns the tree detached, for the caller to place.
    return ViewDataBinding.<DialogFragmentOrderCancelAbortBinding>inflateInternal(inflater, R.layout.dialog_fragment_order_cancel_abort, null, false, component);
  }

  public static DialogFragmentOrderCancelAbortBinding bind(@NonNull View view) {
    // The view must have been inflated from this layout, since the layout id picks the binding
    // class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentOrderCancelAbortBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the base bind returns.
    return (DialogFragmentOrderCancelAbortBinding)bind(component, view, R.layout.dialog_fragment_order_cancel_abort);
  }
}
