/*
 * Declares typed references to the follow-up comment layout's views, including a nested binding
 * for an included three-image layout. It also offers static factories that produce the concrete
 * binding. The short inflate and bind overloads fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads. Those pass this layout's resource id to ViewDataBinding's
 * inflateInternal or bind and cast the result to this type.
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

public abstract class LayoutFollowUpCommentBinding extends ViewDataBinding {
  @NonNull
  public final ItemThreeImageLayoutBinding includeFollowUpImages;
  @NonNull
  public final LinearLayout llFollowUpComment;
  @NonNull
  public final TextView tvFollowUpContent;
  @NonNull
  public final TextView tvFollowUpTitle;

  /**
   * The concrete subclass finds the views in the inflated hierarchy and hands them in here;
   * localFieldCount goes to the ViewDataBinding base, which uses it to size its field tracking.
   */
  public LayoutFollowUpCommentBinding(Object bindingComponent, View selection0, int localFieldCount,
      ItemThreeImageLayoutBinding includeFollowUpImages, LinearLayout llFollowUpComment, TextView tvFollowUpContent,
      TextView tvFollowUpTitle) {
    super(bindingComponent, selection0, localFieldCount);
    this.includeFollowUpImages = includeFollowUpImages;
    this.llFollowUpComment = llFollowUpComment;
    this.tvFollowUpContent = tvFollowUpContent;
    this.tvFollowUpTitle = tvFollowUpTitle;
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static LayoutFollowUpCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static LayoutFollowUpCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean addToParent) {
    return inflate(inflater, parent, addToParent, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutFollowUpCommentBinding bind(@NonNull View selection0) {
    return bind(selection0, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFollowUpCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean addToParent, @Nullable Object bindingComponent) {
    // The cast holds only when the binding created for this resource id is a subclass of this
    // type.
    return (LayoutFollowUpCommentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_follow_up_comment, parent, addToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutFollowUpCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates detached, with no parent to size the root against.
    return (LayoutFollowUpCommentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_follow_up_comment, null, false, bindingComponent);
  }

  @Deprecated
  public static LayoutFollowUpCommentBinding bind(@NonNull View selection0, @Nullable Object bindingComponent) {
    // Gets the binding for a view that is already inflated, keyed by this layout's resource id and
    // using the given component.
    return (LayoutFollowUpCommentBinding)bind(bindingComponent, selection0, R.layout.layout_follow_up_comment);
  }
}
