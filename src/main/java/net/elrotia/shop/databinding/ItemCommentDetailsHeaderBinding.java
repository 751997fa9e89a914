/*
 * Ties the comment-details header layout to a binding object. The object exposes an avatar
 * ImageView, a rating bar and TextViews for the content, date and nickname. inflate creates the
 * views from the layout resource, and bind wraps a tree already inflated from it. The overloads
 * without a component forward with DataBindingUtil's default component. All five views are set
 * once in the constructor and read directly through public final fields.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.materialratingbar.MaterialRatingBar;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.item_comment_details_header. The Impl class maps the views by id.
 */
public abstract class ItemCommentDetailsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final MaterialRatingBar rbStar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNickname;

  /**
   * The parameter order is alphabetical by field. The three TextViews share a type, so a subclass
   * must keep their positions right without help from the compiler.
   */
  protected ItemCommentDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar,
      MaterialRatingBar rbStar,
      TextView tvContent,
      TextView tvDate,
      TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.rbStar = rbStar;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvNickname = tvNickname;
  }

  /**
   * When attachToRoot is false, root only lends layout parameters and the view is returned
   * unattached.
   */
  @NonNull
  public static ItemCommentDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentDetailsHeaderBinding>inflateInternal(inflater, R.layout.item_comment_details_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCommentDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent, not attached: the returned view has no parent layout parameters.
    return ViewDataBinding.<ItemCommentDetailsHeaderBinding>inflateInternal(inflater, R.layout.item_comment_details_header, null, false, component);
  }

  public static ItemCommentDetailsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentDetailsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // bind builds the binding for the item_comment_details_header layout id, so the view must come
    // from that layout.
    return (ItemCommentDetailsHeaderBinding)bind(component, view, R.layout.item_comment_details_header);
  }
}
