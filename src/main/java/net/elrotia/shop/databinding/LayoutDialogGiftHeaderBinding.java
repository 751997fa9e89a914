/*
 * Wraps the gift header layout, whose only bound child is a LinearLayout container, and gives
 * static bind and inflate methods for it. Overloads without a component argument pass
 * DataBindingUtil's default component to the ones that take it. Those give the layout id to the
 * base class, which builds the matching binding, so the cast to this type holds.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class LayoutDialogGiftHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llGiftContainer;

  /**
   * Stores the single container view; _localFieldCount is passed on for the base class's
   * observable field tracking.
   */
  public LayoutDialogGiftHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llGiftContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGiftContainer = llGiftContainer;
  }

  public static LayoutDialogGiftHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogGiftHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutDialogGiftHeaderBinding)bind(component, view, R.layout.layout_dialog_gift_header);
  }

  @NonNull
  public static LayoutDialogGiftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDialogGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when not null, gives layout parameters, and attachToRoot decides whether the new tree
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutDialogGiftHeaderBinding)inflateInternal(inflater, R.layout.layout_dialog_gift_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutDialogGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (LayoutDialogGiftHeaderBinding)inflateInternal(inflater, R.layout.layout_dialog_gift_header, null, false, component);
  }
}
