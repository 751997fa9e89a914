/*
 * Ties the comment-details goods layout to a binding object that holds four views: a like
 * CheckBox, a goods ImageView and two TextViews for the name and spec. inflate builds a new view
 * tree from the layout resource, and bind wraps one that is already inflated. The overloads
 * without a component fetch DataBindingUtil's default component and forward. The views are fixed
 * at construction and exposed as public final fields, so callers use them directly.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.item_comment_details_goods. The Impl class maps the views by id.
 */
public abstract class ItemCommentDetailsGoodsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox ckLike;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsSpec;

  /**
   * Views arrive in alphabetical field order, not layout order. The two TextViews share a type, so
   * passing them in the wrong order would still compile.
   */
  protected ItemCommentDetailsGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox ckLike,
      ImageView ivGoods,
      TextView tvGoodsName,
      TextView tvGoodsSpec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ckLike = ckLike;
    this.ivGoods = ivGoods;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsSpec = tvGoodsSpec;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is left
   * unattached.
   */
  @NonNull
  public static ItemCommentDetailsGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentDetailsGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentDetailsGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentDetailsGoodsBinding>inflateInternal(inflater, R.layout.item_comment_details_goods, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCommentDetailsGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view has no parent layout parameters.
    return ViewDataBinding.<ItemCommentDetailsGoodsBinding>inflateInternal(inflater, R.layout.item_comment_details_goods, null, false, component);
  }

  public static ItemCommentDetailsGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentDetailsGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // bind builds the binding for the item_comment_details_goods layout id, so the view must come
    // from that layout.
    return (ItemCommentDetailsGoodsBinding)bind(component, view, R.layout.item_comment_details_goods);
  }
}
