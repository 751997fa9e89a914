/*
 * Holds the four views of the order-details store-info layout, including a HomeRecyclerView for
 * the goods list, and offers static inflate and bind entry points for
 * R.layout.layout_order_details_store_info. Calls without a component read DataBindingUtil's
 * default component and forward to the deprecated overloads. Those overloads hand the layout id to
 * ViewDataBinding so it can build the matching subclass, which assigns these fields once.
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

import net.elrotia.shop.R;
import net.elrotia.shop.part.main.widgets.HomeRecyclerView;

public abstract class LayoutOrderDetailsStoreInfoBinding extends ViewDataBinding {
  /**
   * Typed as the custom HomeRecyclerView, so the subclass cast succeeds only if the layout
   * declares that class at this position.
   */
  @NonNull
  public final HomeRecyclerView rvGoodsList;

  @NonNull
  public final TextView tvChatSeller;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final View viewDivider;

  /**
   * The subclass supplies the views in this parameter order; the fields are final and keep these
   * views for the binding's lifetime.
   */
  public LayoutOrderDetailsStoreInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HomeRecyclerView rvGoodsList, TextView tvChatSeller,
      TextView tvStoreName, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGoodsList = rvGoodsList;
    this.tvChatSeller = tvChatSeller;
    this.tvStoreName = tvStoreName;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static LayoutOrderDetailsStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, with the component DataBindingUtil currently holds as its
    // default.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailsStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailsStoreInfoBinding>inflateInternal(inflater, R.layout.layout_order_details_store_info, null, false, component);
  }

  @NonNull
  public static LayoutOrderDetailsStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the container lets LayoutInflater build the root's LayoutParams from it even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailsStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailsStoreInfoBinding>inflateInternal(inflater, R.layout.layout_order_details_store_info, root, attachToRoot, component);
  }

  public static LayoutOrderDetailsStoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailsStoreInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view that is the root of this layout, as the cast requires.
    return (LayoutOrderDetailsStoreInfoBinding)bind(component, view, R.layout.layout_order_details_store_info);
  }
}
