/*
 * Holds typed references to the views of the item_my_commented_list layout. The row has a goods
 * image and name, a star rating, comment text and date, a divider, two text views and two frame
 * containers that host nested bindings. The static inflate and bind factories pass this layout id
 * to ViewDataBinding.inflateInternal or ViewDataBinding.bind, which return a concrete subclass
 * whose constructor fills every final field. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.imageview.RoundBorderImageView;
import com.elrotia.widgets.materialratingbar.MaterialRatingBar;

import net.elrotia.shop.R;

public abstract class ItemMyCommentedListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCommentImages;

  @NonNull
  public final FrameLayout flFollowUpComment;

  /**
   * Nested binding for the layout included inside flCommentImages. Its views are reached through
   * this object rather than directly on this class.
   */
  @NonNull
  public final ItemThreeImageLayoutBinding includeCommentImages;

  /**
   * Nested binding for the layout included inside flFollowUpComment.
   */
  @NonNull
  public final LayoutFollowUpCommentBinding includeFollowUpComment;

  @NonNull
  public final RoundBorderImageView ivGoodsImage;

  @NonNull
  public final MaterialRatingBar rbCommentStar;

  @NonNull
  public final TextView tvAdditionalReview;

  @NonNull
  public final TextView tvChangeReview;

  @NonNull
  public final TextView tvCommentDate;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final View viewDivider;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. The remaining
   * arguments are stored unchanged, so their order must match the order in which the implementing
   * constructor passes them.
   */
  public ItemMyCommentedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flCommentImages, FrameLayout flFollowUpComment,
      ItemThreeImageLayoutBinding includeCommentImages,
      LayoutFollowUpCommentBinding includeFollowUpComment, RoundBorderImageView ivGoodsImage,
      MaterialRatingBar rbCommentStar, TextView tvAdditionalReview, TextView tvChangeReview,
      TextView tvCommentDate, TextView tvContent, TextView tvGoodsName, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCommentImages = flCommentImages;
    this.flFollowUpComment = flFollowUpComment;
    this.includeCommentImages = includeCommentImages;
    this.includeFollowUpComment = includeFollowUpComment;
    this.ivGoodsImage = ivGoodsImage;
    this.rbCommentStar = rbCommentStar;
    this.tvAdditionalReview = tvAdditionalReview;
    this.tvChangeReview = tvChangeReview;
    this.tvCommentDate = tvCommentDate;
    this.tvContent = tvContent;
    this.tvGoodsName = tvGoodsName;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static ItemMyCommentedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload. When attachToRoot is true, root must be the parent
    // the row is added to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyCommentedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyCommentedListBinding>inflateInternal(inflater, R.layout.item_my_commented_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyCommentedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyCommentedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated row is detached and its own
    // layout params are not resolved against a parent.
    return ViewDataBinding.<ItemMyCommentedListBinding>inflateInternal(inflater, R.layout.item_my_commented_list, null, false, component);
  }

  public static ItemMyCommentedListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyCommentedListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind. This assumes the view was inflated from
    // item_my_commented_list, since the base class looks the binding up by that layout id.
    return (ItemMyCommentedListBinding)bind(component, view, R.layout.item_my_commented_list);
  }
}
