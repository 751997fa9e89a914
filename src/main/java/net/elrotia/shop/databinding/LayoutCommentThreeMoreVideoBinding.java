/*
 * Declares the typed view fields of the layout_comment_three_more_video layout: three picture
 * images, a video thumbnail with a play icon, a media count text and a background view. The fields
 * are set only through the constructor, by a subclass that has already located the views. Each
 * non-deprecated inflate and bind forwards to its deprecated counterpart with DataBindingUtil's
 * default component. Those in turn hand off to ViewDataBinding, which inflates or looks up the
 * layout resource and returns the binding registered for it.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.imageview.RoundBorderImageView;

import net.elrotia.shop.R;

public abstract class LayoutCommentThreeMoreVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPictureTwo;

  @NonNull
  public final FrameLayout flReviewVideo;

  @NonNull
  public final RoundBorderImageView ivPictureOne;

  @NonNull
  public final RoundBorderImageView ivPictureTwo;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final RoundBorderImageView ivVideo;

  @NonNull
  public final TextView tvTotalMedia;

  @NonNull
  public final View viewThreeMoreBg;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass in this
   * package passes 0. The view arguments are stored as given.
   */
  public LayoutCommentThreeMoreVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flPictureTwo, FrameLayout flReviewVideo,
      RoundBorderImageView ivPictureOne, RoundBorderImageView ivPictureTwo, ImageView ivPlayer,
      RoundBorderImageView ivVideo, TextView tvTotalMedia, View viewThreeMoreBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPictureTwo = flPictureTwo;
    this.flReviewVideo = flReviewVideo;
    this.ivPictureOne = ivPictureOne;
    this.ivPictureTwo = ivPictureTwo;
    this.ivPlayer = ivPlayer;
    this.ivVideo = ivVideo;
    this.tvTotalMedia = tvTotalMedia;
    this.viewThreeMoreBg = viewThreeMoreBg;
  }

  @NonNull
  public static LayoutCommentThreeMoreVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide component from DataBindingUtil.getDefaultComponent, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCommentThreeMoreVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no root and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCommentThreeMoreVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommentThreeMoreVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns its binding; when
    // attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<LayoutCommentThreeMoreVideoBinding>inflateInternal(inflater, R.layout.layout_comment_three_more_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCommentThreeMoreVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the inflated views get no layout params from a parent.
    return ViewDataBinding.<LayoutCommentThreeMoreVideoBinding>inflateInternal(inflater, R.layout.layout_comment_three_more_video, null, false, component);
  }

  @Deprecated
  public static LayoutCommentThreeMoreVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for view using this layout's id; the cast assumes view was inflated
    // from layout_comment_three_more_video.
    return (LayoutCommentThreeMoreVideoBinding)bind(component, view, R.layout.layout_comment_three_more_video);
  }
}
