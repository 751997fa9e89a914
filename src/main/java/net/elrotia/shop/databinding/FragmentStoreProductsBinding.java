/*
 * Holds final, non-null references to six views of fragment_store_products, including a
 * SmartRefreshLayout and rvGoodsList, so fragment code can reach them without looking them up.
 * Instances come from the static methods: inflate builds the hierarchy from the layout id, bind
 * wraps a hierarchy that already exists. The overloads without a component argument supply
 * DataBindingUtil's default. The constructor only stores what the subclass found; it does no
 * lookup or validation.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.loading.LoadPage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.fragment_store_products. The Impl class maps the views by id.
 */
public abstract class FragmentStoreProductsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkBoxGridLine;

  @NonNull
  public final ConstraintLayout clSearchFilterContainer;

  @NonNull
  public final LoadPage loadPage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGoodsList;

  @NonNull
  public final TextView tvSortType;

  /**
   * The parameters are in alphabetical order of field name. The subclass maps its array slots onto
   * this order.
   */
  protected FragmentStoreProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkBoxGridLine,
      ConstraintLayout clSearchFilterContainer,
      LoadPage loadPage,
      SmartRefreshLayout refreshLayout,
      RecyclerView rvGoodsList,
      TextView tvSortType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxGridLine = checkBoxGridLine;
    this.clSearchFilterContainer = clSearchFilterContainer;
    this.loadPage = loadPage;
    this.refreshLayout = refreshLayout;
    this.rvGoodsList = rvGoodsList;
    this.tvSortType = tvSortType;
  }

  @NonNull
  public static FragmentStoreProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStoreProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root, attachToRoot has no effect and the layout params declared on the XML root
   * are not applied.
   */
  @Deprecated
  @NonNull
  public static FragmentStoreProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreProductsBinding>inflateInternal(inflater, R.layout.fragment_store_products, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentStoreProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreProductsBinding>inflateInternal(inflater, R.layout.fragment_store_products, null, false, component);
  }

  public static FragmentStoreProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the layout id lets the library match the view to this layout, and the cast narrows the
   * general ViewDataBinding result to this type.
   */
  @Deprecated
  public static FragmentStoreProductsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStoreProductsBinding)bind(component, view, R.layout.fragment_store_products);
  }
}
