/*
 * Exposes the close button and the zoomable PhotoView of the activity_picture_preview layout,
 * along with static factories that create the binding. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload reaches
 * ViewDataBinding.bind with it.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import net.elrotia.shop.R;

public abstract class ActivityPicturePreviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final PhotoView photoView;

    /**
     * Stores the two views after the parent constructor runs. Both are final, so the binding keeps
     * the same views for its whole lifetime.
     */
    public ActivityPicturePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivClose, PhotoView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.photoView = photoView;
    }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPicturePreviewBinding>inflateInternal(inflater, R.layout.activity_picture_preview, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false for attachToRoot, leaving it to the caller to decide where the
   * root view goes.
   */
  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPicturePreviewBinding>inflateInternal(inflater, R.layout.activity_picture_preview, null, false, component);
  }

  /**
   * Wraps an already inflated preview layout using the default component and casts the library's
   * result to this type.
   */
  public static ActivityPicturePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicturePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPicturePreviewBinding)bind(component, view, R.layout.activity_picture_preview);
  }
}
