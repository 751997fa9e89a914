/*
 * Binds the dialog_update_apk layout to an UpdateApkDialogFragment held in the bindable mView
 * field, and exposes its tvUpdate text view. Each static bind or inflate call passes the default
 * DataBindingUtil component to a component-taking overload. That overload hands the layout id to
 * ViewDataBinding and casts the result, while concrete subclasses implement setView.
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
import net.elrotia.shop.widget.dialogfragment.UpdateApkDialogFragment;

public abstract class DialogUpdateApkBinding extends ViewDataBinding {

  /**
   * The View.
   */
  @Bindable
  protected UpdateApkDialogFragment mView;
  /**
   * The Tv update.
   */
  @NonNull
  public final TextView tvUpdate;

  /**
   * Instantiates a new Dialog update apk binding.
   *
   * @param _bindingComponent the binding component
   * @param _root the root
   * @param _localFieldCount the local field count
   * @param tvUpdate the tv update
   */
  public DialogUpdateApkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUpdate = tvUpdate;
  }

  public static DialogUpdateApkBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; the cast in the overload below assumes it came from
    // dialog_update_apk.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUpdateApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Gets view.
   *
   * @return the view
   */
  @Nullable
  public UpdateApkDialogFragment getView() {
    // Returns null until a subclass's setView has stored a fragment.
    return mView;
  }

  /**
   * Sets view.
   *
   * @param view the view
   */
  public abstract void setView(@Nullable UpdateApkDialogFragment view);

  @Deprecated
  public static DialogUpdateApkBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogUpdateApkBinding)bind(component, view, R.layout.dialog_update_apk);
  }

  @Deprecated
  @NonNull
  public static DialogUpdateApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; a non-null root with false
    // still supplies layout parameters.
    return (DialogUpdateApkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update_apk, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpdateApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUpdateApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root belongs to no container
    // and the caller must add it.
    return (DialogUpdateApkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update_apk, null, false, component);
  }
}
