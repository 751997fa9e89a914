/*
 * Gives code typed handles on the country-switching dialog's views (a content container and a
 * list), plus a slot for the dialog object. The inflate overloads without a component argument
 * supply the default component and forward to the deprecated forms, which call inflateInternal
 * with this layout's id. bind attaches to views already inflated from the same layout. Whatever is
 * passed to setView lands in mView and is returned by getView.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.dialogfragment.SwitchCountryDialogFragment;

/**
 * Binding for R.layout.dialog_fragment_swtich_country. Variables are stored for the layout; The Impl class maps the views by id.
 */
public abstract class DialogFragmentSwtichCountryBinding extends ViewDataBinding {
  /**
   * Container view for the dialog body, found by id when the binding is built.
   */
  @NonNull
  public final LinearLayout llContent;

  /**
   * Country list; the binding attaches no adapter to it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setView runs; bindable so a change can be reported to observers of this binding.
   */
  @Bindable
  protected SwitchCountryDialogFragment mView;

  protected DialogFragmentSwtichCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass also records a dirty bit and requests a rebind.
   */
  public abstract void setView(@Nullable SwitchCountryDialogFragment view);

  @Nullable
  public SwitchCountryDialogFragment getView() {
    return mView;
  }

  @NonNull
  public static DialogFragmentSwtichCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null root with attachToRoot set to true still returns an unattached view, because
    // LayoutInflater ignores attachToRoot when there is no parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentSwtichCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentSwtichCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentSwtichCountryBinding>inflateInternal(inflater, R.layout.dialog_fragment_swtich_country, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentSwtichCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form, with a null parent and no attaching.
    return ViewDataBinding.<DialogFragmentSwtichCountryBinding>inflateInternal(inflater, R.layout.dialog_fragment_swtich_country, null, false, component);
  }

  public static DialogFragmentSwtichCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentSwtichCountryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view was inflated from this layout.
    return (DialogFragmentSwtichCountryBinding)bind(component, view, R.layout.dialog_fragment_swtich_country);
  }
}
