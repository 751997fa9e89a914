/*
 * Exposes the eight views of the goods comment layout as final fields: an image, a rating bar with
 * its text, the comment input with its hint and count, and the media box with its tip. It also
 * creates bindings for that layout. Factories without a component pass the default one to the
 * overloads that take it, and those call ViewDataBinding.inflateInternal or the inherited bind
 * with this layout id. A concrete subclass supplies the views through the protected constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.imagebox.KiliMediaBox;
import com.elrotia.widgets.materialratingbar.MaterialRatingBar;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.layout_item_goods_comment. The Impl class maps the views by id.
 */
public abstract class LayoutItemGoodsCommentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final KiliMediaBox mediaSelectorGridView;

  @NonNull
  public final MaterialRatingBar rbGoods;

  @NonNull
  public final TextView tvAddPhotosTips;

  @NonNull
  public final TextView tvCommitCount;

  @NonNull
  public final TextView tvEditHint;

  @NonNull
  public final TextView tvRatings;

  /**
   * Four TextView parameters sit side by side, so swapping two still compiles but binds the wrong
   * text views to the field names.
   */
  protected LayoutItemGoodsCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etComment,
      ImageView ivPic,
      KiliMediaBox mediaSelectorGridView,
      MaterialRatingBar rbGoods,
      TextView tvAddPhotosTips,
      TextView tvCommitCount,
      TextView tvEditHint,
      TextView tvRatings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etComment = etComment;
    this.ivPic = ivPic;
    this.mediaSelectorGridView = mediaSelectorGridView;
    this.rbGoods = rbGoods;
    this.tvAddPhotosTips = tvAddPhotosTips;
    this.tvCommitCount = tvCommitCount;
    this.tvEditHint = tvEditHint;
    this.tvRatings = tvRatings;
  }

  @NonNull
  public static LayoutItemGoodsCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutItemGoodsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the two-argument overload, which inflates with no parent, so the root view gets no
    // layout parameters from a container and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemGoodsCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemGoodsCommentBinding>inflateInternal(inflater, R.layout.layout_item_goods_comment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutItemGoodsCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemGoodsCommentBinding>inflateInternal(inflater, R.layout.layout_item_goods_comment, null, false, component);
  }

  public static LayoutItemGoodsCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemGoodsCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the returned binding belongs to this layout, which holds when view was
    // inflated from layout_item_goods_comment.
    return (LayoutItemGoodsCommentBinding)bind(component, view, R.layout.layout_item_goods_comment);
  }
}
