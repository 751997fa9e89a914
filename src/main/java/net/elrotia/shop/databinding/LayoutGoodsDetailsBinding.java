/*
 * Declares typed references to the goods details layout's views: a specification list, its label
 * text, a plain divider-style View and an X5ViewWebView. It also offers static factories that
 * produce the concrete binding. The short inflate and bind overloads fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those pass this layout's resource id
 * to ViewDataBinding's inflateInternal or bind and cast the result to this type.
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
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.X5ViewWebView;

public abstract class LayoutGoodsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewSpecification;
  @NonNull
  public final TextView tvItemSpecification;
  /**
   * This field is typed as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View view;
  @NonNull
  public final X5ViewWebView webView;

  /**
   * The concrete subclass finds these views by index in the inflated hierarchy and passes them in
   * here; localFieldCount goes to the ViewDataBinding base.
   */
  public LayoutGoodsDetailsBinding(Object bindingComponent, View selection0, int localFieldCount,
      RecyclerView recyclerViewSpecification, TextView tvItemSpecification, View view,
      X5ViewWebView webView) {
    super(bindingComponent, selection0, localFieldCount);
    this.recyclerViewSpecification = recyclerViewSpecification;
    this.tvItemSpecification = tvItemSpecification;
    this.view = view;
    this.webView = webView;
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static LayoutGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static LayoutGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean addToParent) {
    // Passing addToParent as true attaches the inflated root to parent, so parent must be non-null
    // in that case.
    return inflate(inflater, parent, addToParent, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutGoodsDetailsBinding bind(@NonNull View selection0) {
    return bind(selection0, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean addToParent, @Nullable Object bindingComponent) {
    // The cast holds only when the binding created for this resource id is a subclass of this
    // type.
    return (LayoutGoodsDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_goods_details, parent, addToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates detached, with no parent for layout parameters.
    return (LayoutGoodsDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_goods_details, null, false, bindingComponent);
  }

  @Deprecated
  public static LayoutGoodsDetailsBinding bind(@NonNull View selection0, @Nullable Object bindingComponent) {
    // Gets the binding for a view that is already inflated, keyed by this layout's resource id.
    return (LayoutGoodsDetailsBinding)bind(bindingComponent, selection0, R.layout.layout_goods_details);
  }
}
