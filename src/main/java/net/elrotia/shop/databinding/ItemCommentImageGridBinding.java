/*
 * Holds typed references to the two views of item_comment_image_grid: a RoundBorderImageView and a
 * second ImageView. The static factories either inflate the layout or wrap a view already inflated
 * from it. The two-argument inflate, one-argument inflate and one-argument bind supply
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, which produce the concrete
 * binding returned here as this abstract type.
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

import com.elrotia.widgets.imageview.RoundBorderImageView;

import net.elrotia.shop.R;

public abstract class ItemCommentImageGridBinding extends ViewDataBinding {

  @NonNull
  public final RoundBorderImageView ivCommentPic;

  @NonNull
  public final ImageView ivPlayer;

  /**
   * Views come in alphabetical order of their field names, ivCommentPic then ivPlayer, which a
   * subclass must follow.
   */
  public ItemCommentImageGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundBorderImageView ivCommentPic, ImageView ivPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCommentPic = ivCommentPic;
    this.ivPlayer = ivPlayer;
  }

  @NonNull
  public static ItemCommentImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false gives the view root's layout params without adding
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the XML root's layout_* attributes are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed to the library unchanged.
    return ViewDataBinding.<ItemCommentImageGridBinding>inflateInternal(inflater, R.layout.item_comment_image_grid, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCommentImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<ItemCommentImageGridBinding>inflateInternal(inflater, R.layout.item_comment_image_grid, null, false, component);
  }

  public static ItemCommentImageGridBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentImageGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_comment_image_grid, since the library resolves the binding
    // from that layout id.
    return (ItemCommentImageGridBinding)bind(component, view, R.layout.item_comment_image_grid);
  }
}
