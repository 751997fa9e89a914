/*
 * Abstract binding for R.layout.dialog_fragment_cart_edit_goods_quality that exposes its two
 * mapped views, an EditText and a TextView, and provides static inflate and bind methods. The
 * public overloads fill in DataBindingUtil's default component and call the deprecated ones. Those
 * hand the layout id to ViewDataBinding, which builds the concrete binding, and cast the result
 * back to this type.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.dialog_fragment_cart_edit_goods_quality. The Impl class maps the views by id.
 */
public abstract class DialogFragmentCartEditGoodsQualityBinding extends ViewDataBinding {
  /**
   * Annotated non-null and final. Set once from the view the subclass mapped.
   */
  @NonNull
  public final TextView btOk;

  /**
   * Assigned once in the constructor. Its text is not bound here, so any reading or writing of it
   * happens in callers.
   */
  @NonNull
  public final EditText etCode;

  /**
   * _localFieldCount is the number of observed fields. The Impl passes 0. btOk comes before
   * etCode, and the subclass must pass its slots in this order.
   */
  protected DialogFragmentCartEditGoodsQualityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btOk,
      EditText etCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btOk = btOk;
    this.etCode = etCode;
  }

  @NonNull
  public static DialogFragmentCartEditGoodsQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentCartEditGoodsQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is not attached to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentCartEditGoodsQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params. The tree is attached to root only when attachToRoot is true.
    return ViewDataBinding.<DialogFragmentCartEditGoodsQualityBinding>inflateInternal(inflater, R.layout.dialog_fragment_cart_edit_goods_quality, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentCartEditGoodsQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<DialogFragmentCartEditGoodsQualityBinding>inflateInternal(inflater, R.layout.dialog_fragment_cart_edit_goods_quality, null, false, component);
  }

  public static DialogFragmentCartEditGoodsQualityBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentCartEditGoodsQualityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout. The cast assumes ViewDataBinding returns a binding of
    // this type.
    return (DialogFragmentCartEditGoodsQualityBinding)bind(component, view, R.layout.dialog_fragment_cart_edit_goods_quality);
  }
}
