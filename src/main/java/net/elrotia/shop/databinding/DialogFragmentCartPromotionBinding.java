/*
 * Abstract binding for R.layout.dialog_fragment_cart_promotion that exposes one RecyclerView and
 * offers static inflate and bind methods. The public overloads fill in DataBindingUtil's default
 * component and call the deprecated ones. Those give the layout id to ViewDataBinding, which
 * builds the concrete binding, and the result is cast back to this type.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.dialog_fragment_cart_promotion. The Impl class maps the views by id.
 */
public abstract class DialogFragmentCartPromotionBinding extends ViewDataBinding {
  /**
   * Set once in the constructor. Its contents and adapter are left to callers.
   */
  @NonNull
  public final RecyclerView rvDiscounts;

  /**
   * _localFieldCount is the number of observed fields. DialogFragmentCartPromotionBindingImpl
   * passes 0.
   */
  protected DialogFragmentCartPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDiscounts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDiscounts = rvDiscounts;
  }

  @NonNull
  public static DialogFragmentCartPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentCartPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentCartPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root lends layout params. The tree is added to root only if attachToRoot is true.
    return ViewDataBinding.<DialogFragmentCartPromotionBinding>inflateInternal(inflater, R.layout.dialog_fragment_cart_promotion, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentCartPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument version with parent null and attachToRoot false.
    return ViewDataBinding.<DialogFragmentCartPromotionBinding>inflateInternal(inflater, R.layout.dialog_fragment_cart_promotion, null, false, component);
  }

  public static DialogFragmentCartPromotionBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentCartPromotionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of dialog_fragment_cart_promotion.
    return (DialogFragmentCartPromotionBinding)bind(component, view, R.layout.dialog_fragment_cart_promotion);
  }
}
