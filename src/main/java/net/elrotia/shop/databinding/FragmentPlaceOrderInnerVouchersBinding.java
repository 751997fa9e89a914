/*
 * Gives typed access to the LoadPage and RecyclerView of fragment_place_order_inner_vouchers, plus
 * the static methods that create that access. The inflate overloads without a component pass
 * DataBindingUtil's default component on to the forms that take one. Those forms inflate the
 * layout through ViewDataBinding.inflateInternal. bind instead wraps a view tree that already
 * holds this layout. Both fields are final and set once by the subclass constructor, so callers
 * can read them straight after creation without null checks.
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

import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.fragment_place_order_inner_vouchers. The Impl class maps the views by id.
 */
public abstract class FragmentPlaceOrderInnerVouchersBinding extends ViewDataBinding {
  @NonNull
  public final LoadPage loadPage;

  @NonNull
  public final RecyclerView rvVouchers;

  /**
   * Receives views that the subclass has already found. localFieldCount is the number of observed
   * fields the base class must track.
   */
  protected FragmentPlaceOrderInnerVouchersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadPage loadPage,
      RecyclerView rvVouchers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadPage = loadPage;
    this.rvVouchers = rvVouchers;
  }

  @NonNull
  public static FragmentPlaceOrderInnerVouchersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlaceOrderInnerVouchersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaceOrderInnerVouchersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlaceOrderInnerVouchersBinding>inflateInternal(inflater, R.layout.fragment_place_order_inner_vouchers, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned hierarchy is unattached
   * and the caller must add getRoot() to a container itself.
   */
  @Deprecated
  @NonNull
  public static FragmentPlaceOrderInnerVouchersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlaceOrderInnerVouchersBinding>inflateInternal(inflater, R.layout.fragment_place_order_inner_vouchers, null, false, component);
  }

  public static FragmentPlaceOrderInnerVouchersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaceOrderInnerVouchersBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlaceOrderInnerVouchersBinding)bind(component, view, R.layout.fragment_place_order_inner_vouchers);
  }
}
