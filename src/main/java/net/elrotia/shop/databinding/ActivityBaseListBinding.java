/*
 * Declares the view handles for the activity_base_list layout and the static ways to inflate or
 * bind it. The constructor sets each public view field once. The bindable mView holds the
 * BaseListActivity that the layout refers to. The two simpler inflate overloads and the
 * one-argument bind pass DataBindingUtil's default component to the deprecated overloads. Those
 * overloads do the work through ViewDataBinding.inflateInternal or the bind lookup against
 * R.layout.activity_base_list.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseListActivity;
import net.elrotia.shop.view.recyclerView.RefreshRecyclerViewLayout;

public abstract class ActivityBaseListBinding extends ViewDataBinding {
  @NonNull
  public final RefreshRecyclerViewLayout recyclerView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only through setView, which the subclass implements; getView returns the last value
   * set, or null.
   */
  @Bindable
  protected BaseListActivity mView;

  /**
   * _localFieldCount goes to ViewDataBinding. The view arguments must be the matching views of the
   * layout, in this order, because each one is stored in the field of the same name.
   */
  public ActivityBaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RefreshRecyclerViewLayout recyclerView, RelativeLayout rlBottom, LinearLayout rlContent,
      RelativeLayout rlHead, Toolbar toolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rlBottom = rlBottom;
    this.rlContent = rlContent;
    this.rlHead = rlHead;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass decides whether setting the activity also schedules a rebind.
   */
  public abstract void setView(@Nullable BaseListActivity view);

  @Nullable
  public BaseListActivity getView() {
    return mView;
  }

  @NonNull
  public static ActivityBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep LayoutInflater's meaning: when attachToRoot is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityBaseListBinding>inflateInternal(inflater, R.layout.activity_base_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy.
    return ViewDataBinding.<ActivityBaseListBinding>inflateInternal(inflater, R.layout.activity_base_list, null, false, component);
  }

  public static ActivityBaseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast expects that view's layout to be
    // activity_base_list.
    return (ActivityBaseListBinding)bind(component, view, R.layout.activity_base_list);
  }
}
