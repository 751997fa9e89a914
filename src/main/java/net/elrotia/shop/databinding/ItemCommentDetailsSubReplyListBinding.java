/*
 * Holds typed references to the nine id-bearing views of the item_comment_details_sub_reply_list
 * layout: text views, an avatar ImageView, a MaterialCheckBox and a plain background View. The
 * static factories either inflate that layout or wrap a view already inflated from it. The
 * two-argument inflate, one-argument inflate and one-argument bind fill in DataBindingUtil's
 * default component and forward to the deprecated overloads. Those pass the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which produce the concrete binding for
 * that layout, returned here as this abstract type.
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

import com.google.android.material.checkbox.MaterialCheckBox;

import net.elrotia.shop.R;

public abstract class ItemCommentDetailsSubReplyListBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnExpand;

  @NonNull
  public final MaterialCheckBox cbReviewLike;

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

  @NonNull
  public final View viewReplyBg;

  /**
   * Parameters follow alphabetical order of the field names (btnExpand through viewReplyBg), not
   * their order in the layout, so a subclass must map each slot to the matching parameter
   * position. _localFieldCount goes to ViewDataBinding, which sizes its observable tracking from
   * it.
   */
  public ItemCommentDetailsSubReplyListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnExpand, MaterialCheckBox cbReviewLike, ImageView ivAvatar,
      TextView tvAuthor, TextView tvContent, TextView tvDate, TextView tvNickname, TextView tvReply,
      View viewReplyBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExpand = btnExpand;
    this.cbReviewLike = cbReviewLike;
    this.ivAvatar = ivAvatar;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvNickname = tvNickname;
    this.tvReply = tvReply;
    this.viewReplyBg = viewReplyBg;
  }

  @NonNull
  public static ItemCommentDetailsSubReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false makes LayoutInflater apply root's layout params
    // while leaving the view detached, as a RecyclerView adapter requires.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentDetailsSubReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout_* attributes are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentDetailsSubReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through to the library unchanged; the default is whatever
    // DataBindingUtil currently holds.
    return ViewDataBinding.<ItemCommentDetailsSubReplyListBinding>inflateInternal(inflater, R.layout.item_comment_details_sub_reply_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCommentDetailsSubReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<ItemCommentDetailsSubReplyListBinding>inflateInternal(inflater, R.layout.item_comment_details_sub_reply_list, null, false, component);
  }

  public static ItemCommentDetailsSubReplyListBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating, for example a view inflated without data
    // binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentDetailsSubReplyListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of item_comment_details_sub_reply_list, since the library resolves
    // the binding from that layout id before the cast.
    return (ItemCommentDetailsSubReplyListBinding)bind(component, view, R.layout.item_comment_details_sub_reply_list);
  }
}
