/*
 * Abstract binding for the top comment item. It holds the comment's avatar, name, content text,
 * star rating, up to four rounded images with a player icon, an image group and two margin views
 * as public final fields set by a subclass through the constructor. The static bind and inflate
 * overloads without a component fill in DataBindingUtil.getDefaultComponent and delegate to
 * deprecated overloads that call ViewDataBinding.inflateInternal or the library bind with
 * R.layout.item_top_comment. Callers need only the layout-free inflate or bind entry points.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.imageview.RoundBorderImageView;
import com.elrotia.widgets.materialratingbar.MaterialRatingBar;

import net.elrotia.shop.R;

public abstract class ItemTopCommentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCommentImg1;
  /**
   * A constraint-layout Group, so changing its visibility applies to every view it references in
   * the layout.
   */
  @NonNull
  public final Group imageGroup;
  @NonNull
  public final ImageView ivCommentAvatar;
  @NonNull
  public final RoundBorderImageView ivCommentImg1;
  @NonNull
  public final RoundBorderImageView ivCommentImg2;
  @NonNull
  public final RoundBorderImageView ivCommentImg3;
  @NonNull
  public final RoundBorderImageView ivCommentImg4;
  @NonNull
  public final ImageView ivPlayer;
  @NonNull
  public final MaterialRatingBar rbCommentStar;
  @NonNull
  public final TextView tvCommentContent;
  @NonNull
  public final TextView tvCommentName;
  @NonNull
  public final View viewBottomMargin;
  @NonNull
  public final View viewTopMargin;
  /**
   * Thirteen views in alphabetical field order. A subclass must pass them in exactly this
   * sequence, so reordering fields here changes which view each argument becomes.
   */
  public ItemTopCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout flCommentImg1
      , Group imageGroup
      , ImageView ivCommentAvatar
      , RoundBorderImageView ivCommentImg1
      , RoundBorderImageView ivCommentImg2
      , RoundBorderImageView ivCommentImg3
      , RoundBorderImageView ivCommentImg4
      , ImageView ivPlayer
      , MaterialRatingBar rbCommentStar
      , TextView tvCommentContent
      , TextView tvCommentName
      , View viewBottomMargin
      , View viewTopMargin
  ) {
    // The base ViewDataBinding is initialised with the component, root and observed-field count
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.flCommentImg1 = flCommentImg1;
    this.imageGroup = imageGroup;
    this.ivCommentAvatar = ivCommentAvatar;
    this.ivCommentImg1 = ivCommentImg1;
    this.ivCommentImg2 = ivCommentImg2;
    this.ivCommentImg3 = ivCommentImg3;
    this.ivCommentImg4 = ivCommentImg4;
    this.ivPlayer = ivPlayer;
    this.rbCommentStar = rbCommentStar;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentName = tvCommentName;
    this.viewBottomMargin = viewBottomMargin;
    this.viewTopMargin = viewTopMargin;
  }
  public static ItemTopCommentBinding bind(@NonNull View view) {
    // Delegates with the default component, which gives the same result as calling the
    // two-argument bind explicitly.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemTopCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is resolved at call time, so a component set later through
    // DataBindingUtil affects later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemTopCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated view is added to root, so root must then be non-null.
    return ViewDataBinding.<ItemTopCommentBinding>inflateInternal(inflater, R.layout.item_top_comment, root, attachToRoot, component);
  }
  @NonNull
  public static ItemTopCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemTopCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached with a null parent, so no parent layout params are applied to the
    // returned root.
    return ViewDataBinding.<ItemTopCommentBinding>inflateInternal(inflater, R.layout.item_top_comment, null, false, component);
  }
  @Deprecated
  public static ItemTopCommentBinding bind(@NonNull View view, @Nullable Object component) {
  // The library resolves the binding for this view and layout id, and the cast assumes the view
  // came from item_top_comment.
  return (ItemTopCommentBinding)bind(component, view, R.layout.item_top_comment);}
}
