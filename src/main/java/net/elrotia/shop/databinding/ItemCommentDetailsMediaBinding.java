/*
 * Ties the comment-details media layout to a binding object with two ImageViews: an image and a
 * player icon. inflate builds views from the layout resource, and bind wraps an existing tree from
 * it. Overloads without a component forward using DataBindingUtil's default component. Both views
 * are assigned once and exposed as public final fields.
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

import net.elrotia.shop.R;

/**
 * Binding for R.layout.item_comment_details_media. The Impl class maps the views by id.
 */
public abstract class ItemCommentDetailsMediaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivPlayer;

  /**
   * Both parameters are ImageViews, so swapping them would compile. The subclass must pass ivImg
   * first and ivPlayer second.
   */
  protected ItemCommentDetailsMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg,
      ImageView ivPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.ivPlayer = ivPlayer;
  }

  /**
   * With attachToRoot false, root supplies only layout parameters and the view is not added to it.
   */
  @NonNull
  public static ItemCommentDetailsMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentDetailsMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentDetailsMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentDetailsMediaBinding>inflateInternal(inflater, R.layout.item_comment_details_media, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCommentDetailsMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the view is returned on its own, with no parent layout parameters.
    return ViewDataBinding.<ItemCommentDetailsMediaBinding>inflateInternal(inflater, R.layout.item_comment_details_media, null, false, component);
  }

  public static ItemCommentDetailsMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentDetailsMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // bind builds the binding for the item_comment_details_media layout id, so the view must come
    // from that layout.
    return (ItemCommentDetailsMediaBinding)bind(component, view, R.layout.item_comment_details_media);
  }
}
