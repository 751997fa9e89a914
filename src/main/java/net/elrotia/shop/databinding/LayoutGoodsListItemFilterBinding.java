/*
 * Wraps the layout_goods_list_item_filter layout and exposes a FlowLayout for filter content, a
 * "more" ImageView, a title TextView and a plain divider View as typed final fields. Static
 * factories inflate the layout or bind an existing view of it. The plain overloads add
 * DataBindingUtil's default component and defer to the deprecated ones, which call inflateInternal
 * or the static bind with this layout's id.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.flow.FlowLayout;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.layout_goods_list_item_filter. The Impl class maps the views by id.
 */
public abstract class LayoutGoodsListItemFilterBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flFilterContent;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Only subclasses call this, passing views already found in the tree. Each field is assigned
   * once here.
   */
  protected LayoutGoodsListItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flFilterContent,
      ImageView ivMore,
      TextView tvTitle,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFilterContent = flFilterContent;
    this.ivMore = ivMore;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static LayoutGoodsListItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGoodsListItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGoodsListItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodsListItemFilterBinding>inflateInternal(inflater, R.layout.layout_goods_list_item_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutGoodsListItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodsListItemFilterBinding>inflateInternal(inflater, R.layout.layout_goods_list_item_filter, null, false, component);
  }

  public static LayoutGoodsListItemFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoodsListItemFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding from the static bind. A view from another binding layout would
    // make this throw ClassCastException.
    return (LayoutGoodsListItemFilterBinding)bind(component, view, R.layout.layout_goods_list_item_filter);
  }
}
