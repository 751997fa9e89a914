/*
 * Typed handle for the item_comment_details_follow_up layout, exposing two TextViews for a title
 * and its content. Static factories wrap ViewDataBinding.bind and ViewDataBinding.inflateInternal
 * for this layout id. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class ItemCommentDetailsFollowUpBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFollowUpContent;

  @NonNull
  public final TextView tvFollowUpTitle;

  public ItemCommentDetailsFollowUpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvFollowUpContent, TextView tvFollowUpTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFollowUpContent = tvFollowUpContent;
    this.tvFollowUpTitle = tvFollowUpTitle;
  }

  public static ItemCommentDetailsFollowUpBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout. The returned object is whatever the
    // data-binding mapper registered for it, cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentDetailsFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentDetailsFollowUpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Deprecated variant that lets the caller choose the binding component instead of the default
    // one.
    return (ItemCommentDetailsFollowUpBinding)bind(component, view, R.layout.item_comment_details_follow_up);
  }

  @Deprecated
  @NonNull
  public static ItemCommentDetailsFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCommentDetailsFollowUpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_comment_details_follow_up, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentDetailsFollowUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentDetailsFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent, so container layout params are not applied until the
    // caller adds it.
    return (ItemCommentDetailsFollowUpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_comment_details_follow_up, null, false, component);
  }
}
