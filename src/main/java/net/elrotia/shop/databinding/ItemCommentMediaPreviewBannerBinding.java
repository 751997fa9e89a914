/*
 * Declares the four views of the comment media preview banner layout as public final fields: a
 * PhotoView, a LoadingPartLayout, a CommentPlayerControllerView and a bottom divider View. It also
 * offers the static inflate and bind entry points for item_comment_media_preview_banner. All of
 * them end in ViewDataBinding with that layout id, which creates the binding registered for the
 * layout and fills these fields through the constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.elrotia.widgets.loading.LoadingPartLayout;

import net.elrotia.shop.R;
import net.elrotia.shop.part.comment.widgets.CommentPlayerControllerView;

public abstract class ItemCommentMediaPreviewBannerBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView commentsImg;

  @NonNull
  public final LoadingPartLayout progressBarPreview;

  @NonNull
  public final CommentPlayerControllerView reviewVideoController;

  @NonNull
  public final View viewBottomLine;

  /**
   * Views are stored in this parameter order with no null checks, so the caller must pass them in
   * exactly this order.
   */
  public ItemCommentMediaPreviewBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PhotoView commentsImg, LoadingPartLayout progressBarPreview,
      CommentPlayerControllerView reviewVideoController, View viewBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsImg = commentsImg;
    this.progressBarPreview = progressBarPreview;
    this.reviewVideoController = reviewVideoController;
    this.viewBottomLine = viewBottomLine;
  }

  /**
   * root may be null only when attachToRoot is false.
   */
  @NonNull
  public static ItemCommentMediaPreviewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentMediaPreviewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentMediaPreviewBannerBinding>inflateInternal(inflater, R.layout.item_comment_media_preview_banner, root, attachToRoot, component);
  }

  /**
   * Inflates detached with the default component, so the caller must add the root to a container.
   */
  @NonNull
  public static ItemCommentMediaPreviewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentMediaPreviewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommentMediaPreviewBannerBinding>inflateInternal(inflater, R.layout.item_comment_media_preview_banner, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ItemCommentMediaPreviewBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentMediaPreviewBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCommentMediaPreviewBannerBinding)bind(component, view, R.layout.item_comment_media_preview_banner);
  }
}
