/*
 * Gives typed access to the close icon and two text views of the update version dialog layout. It
 * also holds two layout variables, an UpdateDialogFragment and an AppUpdateNetBean. The getters
 * read the protected fields directly. The setters are abstract and implemented by the Impl, which
 * stores the value, sets its dirty bit and requests a rebind. Creation goes through the inflate
 * and bind overloads, which all resolve to this layout id. The Impl maps the views and passes them
 * to the protected constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.part.main.bean.AppUpdateNetBean;
import net.elrotia.shop.widget.dialogfragment.UpdateDialogFragment;

/**
 * Binding for R.layout.dialog_fragment_update_version. Variables are stored for the layout; The Impl class maps the views by id.
 */
public abstract class DialogFragmentUpdateVersionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRight;

  @Bindable
  protected UpdateDialogFragment mView;

  @Bindable
  protected AppUpdateNetBean mData;

  /**
   * Receives views already cast by the Impl, in the order close icon, message, right text.
   */
  protected DialogFragmentUpdateVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView tvMessage,
      TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
    this.tvRight = tvRight;
  }

  /**
   * A null value is accepted and simply stored.
   */
  public abstract void setView(@Nullable UpdateDialogFragment view);

  @Nullable
  public UpdateDialogFragment getView() {
    // Returns the last value passed to setView, or null before the first call.
    return mView;
  }

  public abstract void setData(@Nullable AppUpdateNetBean data);

  @Nullable
  public AppUpdateNetBean getData() {
    // Returns the last value passed to setData, or null before the first call.
    return mData;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller attaches the view.
   */
  @NonNull
  public static DialogFragmentUpdateVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentUpdateVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The generic call types the result, so no cast is needed here.
    return ViewDataBinding.<DialogFragmentUpdateVersionBinding>inflateInternal(inflater, R.layout.dialog_fragment_update_version, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentUpdateVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentUpdateVersionBinding>inflateInternal(inflater, R.layout.dialog_fragment_update_version, null, false, component);
  }

  public static DialogFragmentUpdateVersionBinding bind(@NonNull View view) {
    // The view must be the root of this layout; it is bound with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentUpdateVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns ViewDataBinding.
    return (DialogFragmentUpdateVersionBinding)bind(component, view, R.layout.dialog_fragment_update_version);
  }
}
