/*
 * Ties the comment-details reply layout to a binding object with eight views. These are a like
 * CheckBox, an avatar ImageView, five TextViews (author, content, date, nickname and reply) and a
 * plain View used as a divider. inflate creates the views from the layout resource, and bind wraps
 * views already inflated from it. Overloads without a component forward with DataBindingUtil's
 * default component. Every view is set in the constructor and read through public final fields.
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
 * Binding for R.layout.item_comment_details_reply_list. The Impl class maps the views by id.
 */
public abstract class ItemCommentDetailsReplyListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbReviewLike;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReply;

  /**
   * Typed as a plain View, so only View methods such as visibility and layout are available
   * without a cast.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Views come in alphabetical field order. The five TextViews share a type, so the compiler would
   * not catch them being passed in the wrong positions.
   */
  protected ItemCommentDetailsReplyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbReviewLike,
      ImageView ivAvatar,
      TextView tvAuthor,
      TextView tvContent,
      TextView tvDate,
      TextView tvNickname,
      TextView tvReply,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbReviewLike = cbReviewLike;
    this.ivAvatar = ivAvatar;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvNickname = tvNickname;
    this.tvReply = tvReply;
    this.viewDivider = viewDivider;
  }

  /**
   * When attachToRoot is false, the view is not added to root, which only provides layout
   * parameters.
   */
  @NonNull
  public static ItemCommentDetailsReplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentDetailsReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentDetailsReplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentDetailsReplyListBinding>inflateInternal(inflater, R.layout.item_comment_details_reply_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCommentDetailsReplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the returned view carries no parent layout parameters.
    return ViewDataBinding.<ItemCommentDetailsReplyListBinding>inflateInternal(inflater, R.layout.item_comment_details_reply_list, null, false, component);
  }

  public static ItemCommentDetailsReplyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentDetailsReplyListBinding bind(@NonNull View view, @Nullable Object component) {
    // bind builds the binding for the item_comment_details_reply_list layout id, so the view must
    // come from that layout.
    return (ItemCommentDetailsReplyListBinding)bind(component, view, R.layout.item_comment_details_reply_list);
  }
}
