/*
 * Holds the two child views of the flash sale countdown layout as public final fields and provides
 * the static ways to get an instance. Subclass constructors pass in the countdown view and the
 * text view already resolved, so callers reach them directly after any inflate or bind. Each
 * non-deprecated entry point fills in DataBindingUtil's default component and forwards to an
 * overload that takes it explicitly. That overload calls ViewDataBinding with this layout's id.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.textview.HMSCountDownTextView;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.item_flash_sale_count_down. The Impl class maps the views by id.
 */
public abstract class ItemFlashSaleCountDownBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned, so the same view object serves every
   * rebind of this binding.
   */
  @NonNull
  public final HMSCountDownTextView mhcvFlashSaleTime;

  @NonNull
  public final TextView tvCountdownText;

  /**
   * The views come in a fixed order, countdown view first and then the text view, and a subclass
   * must pass its resolved views in that order.
   */
  protected ItemFlashSaleCountDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HMSCountDownTextView mhcvFlashSaleTime,
      TextView tvCountdownText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mhcvFlashSaleTime = mhcvFlashSaleTime;
    this.tvCountdownText = tvCountdownText;
  }

  @NonNull
  public static ItemFlashSaleCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFlashSaleCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFlashSaleCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFlashSaleCountDownBinding>inflateInternal(inflater, R.layout.item_flash_sale_count_down, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFlashSaleCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached root view with no parent layout parameters; the
    // caller attaches it later.
    return ViewDataBinding.<ItemFlashSaleCountDownBinding>inflateInternal(inflater, R.layout.item_flash_sale_count_down, null, false, component);
  }

  public static ItemFlashSaleCountDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFlashSaleCountDownBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFlashSaleCountDownBinding)bind(component, view, R.layout.item_flash_sale_count_down);
  }
}
