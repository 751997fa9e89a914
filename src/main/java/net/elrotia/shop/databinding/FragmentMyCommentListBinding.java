/*
 * Exposes the three views of the fragment_my_comment_list layout as non-null fields and provides
 * static inflate and bind methods keyed by that layout id. When no component is given, these
 * methods default it to DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.elrotia.shop.R;

public abstract class FragmentMyCommentListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvTips;

  /**
   * Views are stored exactly as passed. The caller must supply them in this order: the list, the
   * refresh layout, then the tips text.
   */
  public FragmentMyCommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview, SmartRefreshLayout smartRefreshLayout, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvTips = tvTips;
  }

  @NonNull
  public static FragmentMyCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentMyCommentListBinding>inflateInternal(inflater, R.layout.fragment_my_comment_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMyCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view with no parent layout parameters.
    return ViewDataBinding.<FragmentMyCommentListBinding>inflateInternal(inflater, R.layout.fragment_my_comment_list, null, false, component);
  }

  public static FragmentMyCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyCommentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_my_comment_list, the layout id the superclass
    // uses to find the binding.
    return (FragmentMyCommentListBinding)bind(component, view, R.layout.fragment_my_comment_list);
  }
}
