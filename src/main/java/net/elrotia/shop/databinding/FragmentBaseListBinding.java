/*
 * Holds the three views of the fragment_base_list layout: the llContent container, a
 * RefreshRecyclerViewLayout and the recyclerViewHead RelativeLayout. It declares no bindable
 * variables, so callers reach views only through these final fields. Every static bind and inflate
 * overload ends in a ViewDataBinding call with R.layout.fragment_base_list and casts the result.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.view.recyclerView.RefreshRecyclerViewLayout;

public abstract class FragmentBaseListBinding extends ViewDataBinding {

  /**
   * The Ll content.
   */
  @NonNull
  public final LinearLayout llContent;
  /**
   * The Recycler view.
   */
  @NonNull
  public final RefreshRecyclerViewLayout recyclerView;
  /**
   * The Recycler view head.
   */
  @NonNull
  public final RelativeLayout recyclerViewHead;

  /**
   * Instantiates a new Fragment base list binding.
   *
   * @param _bindingComponent the binding component
   * @param _root the root
   * @param _localFieldCount the local field count
   * @param llContent the ll content
   * @param recyclerView the recycler view
   * @param recyclerViewHead the recycler view head
   */
  public FragmentBaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, RefreshRecyclerViewLayout recyclerView,
      RelativeLayout recyclerViewHead) {
    // Views are stored as given; they are marked NonNull, so a subclass must supply all three.
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.recyclerViewHead = recyclerViewHead;
  }

  public static FragmentBaseListBinding bind(@NonNull View view) {
    // The view must have been inflated from fragment_base_list, since the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBaseListBinding)bind(component, view, R.layout.fragment_base_list);
  }

  @Deprecated
  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentBaseListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which DataBindingUtil.setDefaultComponent can change.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root itself.
    return (FragmentBaseListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_list, null, false, component);
  }
}
