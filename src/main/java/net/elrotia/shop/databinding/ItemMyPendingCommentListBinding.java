/*
 * Holds typed references to the views of the item_my_pending_comment_list layout: a store-name
 * text, a LinearLayout container and a text view used as a button. Callers get an instance through
 * the static inflate or bind factories. These pass this layout id to ViewDataBinding, which builds
 * the concrete subclass that fills the three final fields.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class ItemMyPendingCommentListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnReview;

  @NonNull
  public final LinearLayout llGoodsContainer;

  @NonNull
  public final TextView tvStoreName;

  /**
   * Stores the three views as given. The implementing constructor must pass them in this same
   * order.
   */
  public ItemMyPendingCommentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnReview, LinearLayout llGoodsContainer,
      TextView tvStoreName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReview = btnReview;
    this.llGoodsContainer = llGoodsContainer;
    this.tvStoreName = tvStoreName;
  }

  @NonNull
  public static ItemMyPendingCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. If attachToRoot is true, root must be non-null so the
    // row can be added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyPendingCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is delegated to the base class, which looks up the binding class for this layout
    // id.
    return ViewDataBinding.<ItemMyPendingCommentListBinding>inflateInternal(inflater, R.layout.item_my_pending_comment_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyPendingCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyPendingCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller is responsible for adding the
    // row to a container.
    return ViewDataBinding.<ItemMyPendingCommentListBinding>inflateInternal(inflater, R.layout.item_my_pending_comment_list, null, false, component);
  }

  public static ItemMyPendingCommentListBinding bind(@NonNull View view) {
    // The view must be the root of an item_my_pending_comment_list inflation, since the cast below
    // depends on the layout id match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyPendingCommentListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyPendingCommentListBinding)bind(component, view, R.layout.item_my_pending_comment_list);
  }
}
