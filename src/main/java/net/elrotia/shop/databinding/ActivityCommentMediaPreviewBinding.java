/*
 * Gives typed access to the views of the activity_comment_media_preview layout and to one bindable
 * variable, the click proxy. It holds fourteen view references and the proxy field read by
 * getClickProxy. The static inflate and bind factories all end in ViewDataBinding's
 * inflateInternal or bind for this one layout id, using the default component when the caller
 * gives none. Setting the proxy is left abstract, so the subclass decides how a new proxy reaches
 * the views.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.elrotia.widgets.like.LikeView;
import com.elrotia.widgets.materialratingbar.MaterialRatingBar;
import com.youth.banner.Banner;

import net.elrotia.shop.R;
import net.elrotia.shop.part.comment.activity.CommentMediaPreviewActivity;

public abstract class ActivityCommentMediaPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivShowMore;

  @NonNull
  public final ImageView ivTurnOnOff;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final LinearLayout llReviewInfo;

  @NonNull
  public final Banner mediaBanner;

  @NonNull
  public final MaterialRatingBar rbReviewStar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPicPos;

  @NonNull
  public final TextView tvReviewInfo;

  @NonNull
  public final MaterialButton tvSavePic;

  /**
   * Null until setClickProxy runs. It is protected so the subclass's setter can write it, and
   * getClickProxy returns it unchanged.
   */
  @Bindable
  protected CommentMediaPreviewActivity.ClickProxy mClickProxy;

  /**
   * Each view argument is stored as given, in this parameter order. _localFieldCount is passed on
   * to ViewDataBinding as the number of observable fields it must track; the subclass passes 0.
   */
  public ActivityCommentMediaPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clToolbar, ImageView ivBack, ImageView ivComment,
      ImageView ivShowMore, ImageView ivTurnOnOff, LikeView likeView, LinearLayout llReviewInfo,
      Banner mediaBanner, MaterialRatingBar rbReviewStar, TextView tvComment, TextView tvLikeCount,
      TextView tvPicPos, TextView tvReviewInfo, MaterialButton tvSavePic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clToolbar = clToolbar;
    this.ivBack = ivBack;
    this.ivComment = ivComment;
    this.ivShowMore = ivShowMore;
    this.ivTurnOnOff = ivTurnOnOff;
    this.likeView = likeView;
    this.llReviewInfo = llReviewInfo;
    this.mediaBanner = mediaBanner;
    this.rbReviewStar = rbReviewStar;
    this.tvComment = tvComment;
    this.tvLikeCount = tvLikeCount;
    this.tvPicPos = tvPicPos;
    this.tvReviewInfo = tvReviewInfo;
    this.tvSavePic = tvSavePic;
  }

  /**
   * An implementation must store the proxy in mClickProxy and schedule a rebind; the subclass does
   * both and also notifies property observers.
   */
  public abstract void setClickProxy(@Nullable CommentMediaPreviewActivity.ClickProxy clickProxy);

  @Nullable
  public CommentMediaPreviewActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  /**
   * Uses the component set by DataBindingUtil.setDefaultComponent, which may be null, and ends in
   * the overload that inflates with no parent and attachToRoot false.
   */
  @NonNull
  public static ActivityCommentMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows LayoutInflater rules: root supplies layout parameters, and with attachToRoot true the
   * inflated tree is also added to root.
   */
  @NonNull
  public static ActivityCommentMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommentMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for its root view, cast
    // to this type.
    return ViewDataBinding.<ActivityCommentMediaPreviewBinding>inflateInternal(inflater, R.layout.activity_comment_media_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCommentMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommentMediaPreviewBinding>inflateInternal(inflater, R.layout.activity_comment_media_preview, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_comment_media_preview layout, because the
   * layout id below picks the binding class.
   */
  public static ActivityCommentMediaPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentMediaPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only because the layout id passed here is the one tied to this binding type.
    return (ActivityCommentMediaPreviewBinding)bind(component, view, R.layout.activity_comment_media_preview);
  }
}
