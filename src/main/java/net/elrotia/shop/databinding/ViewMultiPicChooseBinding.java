/*
 * Declares the typed API for the view_multi_pic_choose layout. The layout holds one RecyclerView
 * and two bindable variables, an adapter and a layout manager. The static inflate and bind
 * overloads all end in ViewDataBinding's inflateInternal or bind, which create the concrete
 * subclass; the overloads without a component pass the default one. Callers set the adapter and
 * layout manager through the abstract setters. The subclass records the values in mAdapter and
 * mLayoutManager and applies them to recyclerView on the next binding pass.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;

public abstract class ViewMultiPicChooseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected RecyclerView.LayoutManager mLayoutManager;

  public ViewMultiPicChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind, so the RecyclerView
   * changes only when bindings run.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager);

  @Nullable
  public RecyclerView.LayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  @NonNull
  public static ViewMultiPicChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMultiPicChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a view_multi_pic_choose layout, since binding is resolved by that
   * layout ID.
   */
  public static ViewMultiPicChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMultiPicChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMultiPicChooseBinding>inflateInternal(inflater, R.layout.view_multi_pic_choose, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewMultiPicChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMultiPicChooseBinding>inflateInternal(inflater, R.layout.view_multi_pic_choose, null, false, component);
  }

  @Deprecated
  public static ViewMultiPicChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches the type that DataBindingUtil builds for R.layout.view_multi_pic_choose.
    return (ViewMultiPicChooseBinding)bind(component, view, R.layout.view_multi_pic_choose);
  }
}
