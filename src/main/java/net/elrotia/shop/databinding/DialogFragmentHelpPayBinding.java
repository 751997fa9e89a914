/*
 * Holds the grid, close icon, amount text and share text of layout dialog_fragment_help_pay, and
 * offers static factories that inflate that layout or bind a root already inflated from it. Each
 * factory reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id,
 * which builds the concrete subclass. The subclass finds the four views and hands them to the
 * protected constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.dialog_fragment_help_pay. The Impl class maps the views by id.
 */
public abstract class DialogFragmentHelpPayBinding extends ViewDataBinding {
  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvShare;

  /**
   * Parameters come in alphabetical order of field name, not layout order, so a subclass must pass
   * each found view in its matching position.
   */
  protected DialogFragmentHelpPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gridView,
      ImageView ivClose,
      TextView tvAmount,
      TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
    this.ivClose = ivClose;
    this.tvAmount = tvAmount;
    this.tvShare = tvShare;
  }

  @NonNull
  public static DialogFragmentHelpPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent(), which is null unless a default component was
    // installed, and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentHelpPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentHelpPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentHelpPayBinding>inflateInternal(inflater, R.layout.dialog_fragment_help_pay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentHelpPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentHelpPayBinding>inflateInternal(inflater, R.layout.dialog_fragment_help_pay, null, false, component);
  }

  /**
   * The view should be the root of an inflated dialog_fragment_help_pay layout, since the lookup
   * is keyed on that id.
   */
  public static DialogFragmentHelpPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentHelpPayBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFragmentHelpPayBinding)bind(component, view, R.layout.dialog_fragment_help_pay);
  }
}
