/*
 * Declares the typed binding for the dialog_system_message_text layout. It exposes the close image
 * and holds two bindable values, the message bean whose text fills the dialog and the
 * SystemMessageTextDialogFragment that the close click dismisses. The subclass implements both
 * setters, while the static inflate and bind overloads create or wrap this layout, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsSystemMessageBean;
import net.elrotia.shop.widget.dialogfragment.SystemMessageTextDialogFragment;

public abstract class DialogSystemMessageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @Bindable
  protected GoodsSystemMessageBean mData;

  @Bindable
  protected SystemMessageTextDialogFragment mView;

  public DialogSystemMessageTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    // ivClose is the only view exposed publicly; the subclass keeps the root and the two text
    // views private.
    this.ivClose = ivClose;
  }

  public abstract void setData(@Nullable GoodsSystemMessageBean data);

  @Nullable
  public GoodsSystemMessageBean getData() {
    return mData;
  }

  public abstract void setView(@Nullable SystemMessageTextDialogFragment view);

  @Nullable
  public SystemMessageTextDialogFragment getView() {
    return mView;
  }

  @NonNull
  public static DialogSystemMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSystemMessageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSystemMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads end here with this layout id.
    return ViewDataBinding.<DialogSystemMessageTextBinding>inflateInternal(inflater, R.layout.dialog_system_message_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSystemMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent gives a detached root view with no container layout parameters.
    return ViewDataBinding.<DialogSystemMessageTextBinding>inflateInternal(inflater, R.layout.dialog_system_message_text, null, false, component);
  }

  public static DialogSystemMessageTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSystemMessageTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated dialog_system_message_text layout, because the
    // layout id decides which binding is built.
    return (DialogSystemMessageTextBinding)bind(component, view, R.layout.dialog_system_message_text);
  }
}
