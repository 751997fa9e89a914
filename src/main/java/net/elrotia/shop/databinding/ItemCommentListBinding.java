/*
 * Holds typed references to the id-bearing views of the item_comment_list layout, among them a
 * rating bar, a RecyclerView, a ReviewThreeMoreVideoGridView and a checkbox, plus
 * includeFollowUpComment, a nested binding for an included layout. The static factories either
 * inflate the layout or wrap a view already inflated from it. The two-argument inflate,
 * one-argument inflate and one-argument bind supply DataBindingUtil's default component and
 * forward to the deprecated overloads. Those pass R.layout.item_comment_list to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which build the concrete binding for
 * the layout and return it as this abstract type. Callers then reach any view through the final
 * fields.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.materialratingbar.MaterialRatingBar;

import net.elrotia.shop.R;
import net.elrotia.shop.part.comment.widgets.ReviewThreeMoreVideoGridView;

public abstract class ItemCommentListBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox cbCommentLike;

  @NonNull
  public final FrameLayout flFollowUpComment;

  /**
   * A binding object rather than a View: views inside the included layout are reached through its
   * own fields, and its root is a separate view from this binding's root.
   */
  @NonNull
  public final LayoutFollowUpCommentBinding includeFollowUpComment;

  @NonNull
  public final ImageView ivCommentAvatar;

  @NonNull
  public final LinearLayout llCommentSellerReply;

  @NonNull
  public final MaterialRatingBar rbCommentStar;

  @NonNull
  public final RecyclerView rvCommentGrid;

  @NonNull
  public final ReviewThreeMoreVideoGridView threeMoreVideoView;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentDate;

  @NonNull
  public final TextView tvCommentGoodsSpec;

  @NonNull
  public final TextView tvCommentIcon;

  @NonNull
  public final TextView tvCommentNickname;

  @NonNull
  public final TextView tvCommentSellerReplyContent;

  @NonNull
  public final TextView tvPeopleFoundHelpful;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewGrayLine;

  /**
   * Parameters follow alphabetical order of the field names, from cbCommentLike to viewGrayLine,
   * regardless of where each view sits in the layout, so a subclass must supply them in exactly
   * this order. The included layout's binding is passed in like any view.
   */
  public ItemCommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbCommentLike, FrameLayout flFollowUpComment,
      LayoutFollowUpCommentBinding includeFollowUpComment, ImageView ivCommentAvatar,
      LinearLayout llCommentSellerReply, MaterialRatingBar rbCommentStar,
      RecyclerView rvCommentGrid, ReviewThreeMoreVideoGridView threeMoreVideoView,
      TextView tvCommentContent, TextView tvCommentDate, TextView tvCommentGoodsSpec,
      TextView tvCommentIcon, TextView tvCommentNickname, TextView tvCommentSellerReplyContent,
      TextView tvPeopleFoundHelpful, View viewBottomLine, View viewGrayLine) {
    // _localFieldCount goes to ViewDataBinding, which sizes its observable tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCommentLike = cbCommentLike;
    this.flFollowUpComment = flFollowUpComment;
    this.includeFollowUpComment = includeFollowUpComment;
    this.ivCommentAvatar = ivCommentAvatar;
    this.llCommentSellerReply = llCommentSellerReply;
    this.rbCommentStar = rbCommentStar;
    this.rvCommentGrid = rvCommentGrid;
    this.threeMoreVideoView = threeMoreVideoView;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentDate = tvCommentDate;
    this.tvCommentGoodsSpec = tvCommentGoodsSpec;
    this.tvCommentIcon = tvCommentIcon;
    this.tvCommentNickname = tvCommentNickname;
    this.tvCommentSellerReplyContent = tvCommentSellerReplyContent;
    this.tvPeopleFoundHelpful = tvPeopleFoundHelpful;
    this.viewBottomLine = viewBottomLine;
    this.viewGrayLine = viewGrayLine;
  }

  @NonNull
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lets LayoutInflater apply root's layout params while
    // leaving the view detached, as a RecyclerView adapter requires.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout_* attributes are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed to the library unchanged; attaching, if requested, is done by the
    // inflater.
    return ViewDataBinding.<ItemCommentListBinding>inflateInternal(inflater, R.layout.item_comment_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<ItemCommentListBinding>inflateInternal(inflater, R.layout.item_comment_list, null, false, component);
  }

  public static ItemCommentListBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_comment_list, since the library resolves the binding from
    // that layout id before the cast to this type.
    return (ItemCommentListBinding)bind(component, view, R.layout.item_comment_list);
  }
}
