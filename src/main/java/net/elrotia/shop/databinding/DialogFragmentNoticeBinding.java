/*
 * Abstract binding for the dialog_fragment_notice layout. It has two view references and two
 * bindable variables: the notice text and the NoticeDialogFragment that owns the dialog. The
 * setters are abstract so the concrete class can mark its dirty bits and schedule a rebind on
 * every change. The getters return the protected fields that those setters write. Static inflate
 * and bind factories all pass the same layout id down to ViewDataBinding.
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
import net.elrotia.shop.widget.dialogfragment.NoticeDialogFragment;

public abstract class DialogFragmentNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNoticeText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bindable, so property-change listeners are told with BR.noticeContent when the setter runs;
   * null is accepted.
   */
  @Bindable
  protected String mNoticeContent;

  /**
   * Read by the click callback to dismiss the dialog; while it is null, that click does nothing.
   */
  @Bindable
  protected NoticeDialogFragment mView;

  /**
   * Only two views get public fields; the root and the clickable view are kept privately by the
   * subclass.
   */
  public DialogFragmentNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNoticeText, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNoticeText = tvNoticeText;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations must store the value in mNoticeContent, because getNoticeContent reads that
   * field.
   */
  public abstract void setNoticeContent(@Nullable String noticeContent);

  @Nullable
  public String getNoticeContent() {
    return mNoticeContent;
  }

  public abstract void setView(@Nullable NoticeDialogFragment view);

  @Nullable
  public NoticeDialogFragment getView() {
    return mView;
  }

  @NonNull
  public static DialogFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the view tree and builds the binding together; root and attachToRoot mean what they
    // mean for LayoutInflater.
    return ViewDataBinding.<DialogFragmentNoticeBinding>inflateInternal(inflater, R.layout.dialog_fragment_notice, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns the tree detached, for the caller to place.
    return ViewDataBinding.<DialogFragmentNoticeBinding>inflateInternal(inflater, R.layout.dialog_fragment_notice, null, false, component);
  }

  public static DialogFragmentNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, since the layout id decides which binding is built; the
    // cast narrows the general return type.
    return (DialogFragmentNoticeBinding)bind(component, view, R.layout.dialog_fragment_notice);
  }
}
