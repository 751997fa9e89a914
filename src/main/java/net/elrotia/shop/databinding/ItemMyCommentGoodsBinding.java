/*
 * Declares the typed view fields for the item_my_comment_goods data-binding layout and the static
 * entry points that produce a concrete binding. The non-deprecated bind and inflate overloads
 * forward to the deprecated ones, using DataBindingUtil's default component. The deprecated ones
 * delegate to ViewDataBinding's bind and inflateInternal with this layout's id and cast the result
 * to this type. The concrete subclass supplies the bound views through the constructor.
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

import com.elrotia.widgets.imageview.RoundBorderImageView;

import net.elrotia.shop.R;

public abstract class ItemMyCommentGoodsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnReview;

  @NonNull
  public final RoundBorderImageView ivImage;

  @NonNull
  public final TextView tvGoodsName;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the shown subclass passes 0.
   */
  public ItemMyCommentGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnReview, RoundBorderImageView ivImage, TextView tvGoodsName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReview = btnReview;
    this.ivImage = ivImage;
    this.tvGoodsName = tvGoodsName;
  }

  public static ItemMyCommentGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyCommentGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyCommentGoodsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding ViewDataBinding returns for this layout id is of this
    // type.
    return (ItemMyCommentGoodsBinding)bind(component, view, R.layout.item_my_comment_goods);
  }

  @Deprecated
  @NonNull
  public static ItemMyCommentGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemMyCommentGoodsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_my_comment_goods, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyCommentGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyCommentGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so this form only builds a detached tree.
    return (ItemMyCommentGoodsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_my_comment_goods, null, false, component);
  }
}
