/*
 * Declares the views of the comment list header as public final fields and offers the static
 * inflate and bind entry points for layout item_comment_list_header. The views are a score and
 * total score text, a star rating bar, a ratings count, two rows of radio-button filters, a
 * hide-default-reviews toggle and a LoadPage. Each entry point ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, which creates the binding
 * registered for the layout and runs its constructor to fill these fields. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.loading.LoadPage;
import com.elrotia.widgets.materialratingbar.MaterialRatingBar;

import net.elrotia.shop.R;

public abstract class ItemCommentListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHideDefaultReviews;

  @NonNull
  public final LinearLayout llFilterOne;

  @NonNull
  public final LinearLayout llFilterTwo;

  @NonNull
  public final LinearLayout llHideDefaultReviews;

  @NonNull
  public final LoadPage loadPageList;

  @NonNull
  public final RadioButton rbReview1Star;

  @NonNull
  public final RadioButton rbReview2Star;

  @NonNull
  public final RadioButton rbReview3Star;

  @NonNull
  public final RadioButton rbReview4Star;

  @NonNull
  public final RadioButton rbReview5Star;

  @NonNull
  public final RadioButton rbReviewAll;

  @NonNull
  public final RadioButton rbReviewLatest;

  /**
   * Despite the rb prefix this is a MaterialRatingBar, not one of the RadioButton filters.
   */
  @NonNull
  public final MaterialRatingBar rbReviewStar;

  @NonNull
  public final RadioButton rbWithComment;

  @NonNull
  public final RadioButton rbWithPhotos;

  @NonNull
  public final TextView tvReviewRatingsNum;

  @NonNull
  public final TextView tvReviewScore;

  @NonNull
  public final TextView tvTotalScore;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed fields. Each view
   * is stored as given with no null check, so callers must pass the eighteen views in exactly this
   * order.
   */
  public ItemCommentListHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHideDefaultReviews, LinearLayout llFilterOne,
      LinearLayout llFilterTwo, LinearLayout llHideDefaultReviews, LoadPage loadPageList,
      RadioButton rbReview1Star, RadioButton rbReview2Star, RadioButton rbReview3Star,
      RadioButton rbReview4Star, RadioButton rbReview5Star, RadioButton rbReviewAll,
      RadioButton rbReviewLatest, MaterialRatingBar rbReviewStar, RadioButton rbWithComment,
      RadioButton rbWithPhotos, TextView tvReviewRatingsNum, TextView tvReviewScore,
      TextView tvTotalScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHideDefaultReviews = ivHideDefaultReviews;
    this.llFilterOne = llFilterOne;
    this.llFilterTwo = llFilterTwo;
    this.llHideDefaultReviews = llHideDefaultReviews;
    this.loadPageList = loadPageList;
    this.rbReview1Star = rbReview1Star;
    this.rbReview2Star = rbReview2Star;
    this.rbReview3Star = rbReview3Star;
    this.rbReview4Star = rbReview4Star;
    this.rbReview5Star = rbReview5Star;
    this.rbReviewAll = rbReviewAll;
    this.rbReviewLatest = rbReviewLatest;
    this.rbReviewStar = rbReviewStar;
    this.rbWithComment = rbWithComment;
    this.rbWithPhotos = rbWithPhotos;
    this.tvReviewRatingsNum = tvReviewRatingsNum;
    this.tvReviewScore = tvReviewScore;
    this.tvTotalScore = tvTotalScore;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; root may be null only when
   * attachToRoot is false.
   */
  @NonNull
  public static ItemCommentListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation but with an explicit binding component, which may be null.
   */
  @Deprecated
  @NonNull
  public static ItemCommentListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentListHeaderBinding>inflateInternal(inflater, R.layout.item_comment_list_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container.
   */
  @NonNull
  public static ItemCommentListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so layout params tied to a parent are not resolved here.
   */
  @Deprecated
  @NonNull
  public static ItemCommentListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommentListHeaderBinding>inflateInternal(inflater, R.layout.item_comment_list_header, null, false, component);
  }

  /**
   * For a view already inflated from item_comment_list_header. The result of the component
   * overload is returned as is.
   */
  public static ItemCommentListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed along so the library knows which layout the view came from.
    return (ItemCommentListHeaderBinding)bind(component, view, R.layout.item_comment_list_header);
  }
}
