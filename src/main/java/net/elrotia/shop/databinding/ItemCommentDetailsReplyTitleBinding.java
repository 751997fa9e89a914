/*
 * Holds typed references to the three id-bearing views of the item_comment_details_reply_title
 * layout and offers static factories that either inflate that layout or wrap a view already
 * inflated from it. The two-argument inflate, one-argument inflate and one-argument bind fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, which produce the concrete
 * binding for that layout, returned here as this abstract type.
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

public abstract class ItemCommentDetailsReplyTitleBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Views arrive in alphabetical order of their field names (tvEmpty, tvTitle, viewDivider), not
   * in layout order, so a subclass must pass them in exactly this order. The fields are final, so
   * each reference is fixed for the binding's lifetime.
   */
  public ItemCommentDetailsReplyTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvEmpty, TextView tvTitle, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static ItemCommentDetailsReplyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, LayoutInflater applies root's layout params to
    // the new view without adding it to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentDetailsReplyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentDetailsReplyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentDetailsReplyTitleBinding>inflateInternal(inflater, R.layout.item_comment_details_reply_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCommentDetailsReplyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout_* attributes on the XML root are not resolved against any
    // parent.
    return ViewDataBinding.<ItemCommentDetailsReplyTitleBinding>inflateInternal(inflater, R.layout.item_comment_details_reply_title, null, false, component);
  }

  public static ItemCommentDetailsReplyTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentDetailsReplyTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of item_comment_details_reply_title, since the library resolves
    // the binding from that layout id before the cast.
    return (ItemCommentDetailsReplyTitleBinding)bind(component, view, R.layout.item_comment_details_reply_title);
  }
}
